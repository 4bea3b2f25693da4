/*
 * Writes the categories and rooms held by a Rooms object into the database through the shared
 * DBHelper. The two-argument constructor does all the saving at construction time: it names the
 * favorites category and marks its rooms for grid layout, then saves it and every other category
 * with its rooms.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.content.Context;

import sk.evlenex.sellevia.roomcore.logs.LogManager;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.model.Rooms;

public class RoomsHandler {
    private DBHelper dbHelper = null;
    private static final String debugTag = RoomsHandler.class.getName();

    /**
     * Only marks favorite rooms as grid layout; dbHelper stays null, so saveCategory on such an
     * object catches the resulting exception and returns false.
     */
    public RoomsHandler(Rooms rooms) {
        for (Room room : rooms.getFavoriteRooms().getRooms().values()) {
            room.setGridLayout(true);
        }
    }

    public RoomsHandler(Rooms rooms, Context context) {
        dbHelper = DBHelper.getDatabaseHelper(context);
        rooms.getFavoriteRooms().setName("Ob\u013e\u00faben\u00e9");
        for(Room room : rooms.getFavoriteRooms().getRooms().values()){
            room.setGridLayout(true);
        }
        this.saveCategory(rooms.getFavoriteRooms());
        for(Category category : rooms.getCategories().values()){
            this.saveCategory(category);
        }
    }

    /**
     * True only means no exception escaped; duplicate rows come back from the insert methods as
     * false, which this method does not check.
     */
    public boolean saveCategory(Category c) {
        try {
            dbHelper.insertIntoCategory(c);
            for(Room room : c.getRooms().values()){
                dbHelper.insertIntoRoom(room);
                dbHelper.insertIntoCategoryRoom(c.getId(),room.getId());
            }
            return true;
        } catch (Exception e) {
            LogManager.e(debugTag, new Object[]{"saveCategory", e});
            return false;
        }
    }
}
