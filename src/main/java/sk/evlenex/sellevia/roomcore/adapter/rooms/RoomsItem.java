/*
 * Holds one adapter entry: an untyped object plus an int type tag.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

public class RoomsItem {
    public Object item;
    public int type;
}
