/*
 * Declares an empty class with no fields or methods.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting;

public class EmptyNewUserHolder {
}
