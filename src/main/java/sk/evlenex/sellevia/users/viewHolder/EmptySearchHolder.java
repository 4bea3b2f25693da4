/*
 * Declares no members and no supertype beyond Object.
 */
package sk.evlenex.sellevia.users.viewHolder;

public class EmptySearchHolder {
}
