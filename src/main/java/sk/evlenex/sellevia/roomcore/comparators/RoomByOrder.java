/*
 * Sorts Room objects ascending by getOrder(), comparing the int values with Ints.compare.
 */
package sk.evlenex.sellevia.roomcore.comparators;

import com.google.common.primitives.Ints;

import java.util.Comparator;

import sk.evlenex.sellevia.roomcore.model.Room;

public class RoomByOrder implements Comparator<Room> {

    @Override
    public int compare(Room r1, Room r2) {

        return Ints.compare(r1.getOrder(), r2.getOrder());
    }
}
