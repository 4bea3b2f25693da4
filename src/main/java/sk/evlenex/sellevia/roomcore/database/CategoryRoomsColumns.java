/*
 * Constants for the categoryRooms table, where each row links a category id to a room id.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.provider.BaseColumns;

public class CategoryRoomsColumns  implements BaseColumns  {
    
    private CategoryRoomsColumns() { }
         
    public static final String TABLE_NAME = "categoryRooms";
    
    public static final String COLUMN_INT_CATEGORY_ID = "categoryId";
    
    public static final String COLUMN_INT_ROOM_ID = "roomId";
    
}
