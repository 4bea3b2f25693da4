/*
 * Every row item provides an int id, Comparable matching and a public clone.
 */
package sk.evlenex.sellevia.users.model;

public interface UserRowItem extends Comparable, Cloneable {

	int getId();

	UserRowItem clone();

}
