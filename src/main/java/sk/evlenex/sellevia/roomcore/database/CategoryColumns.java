/*
 * Constants naming the categories table and its columns. BaseColumns adds the standard _ID and
 * _COUNT names.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.provider.BaseColumns;

public class CategoryColumns  implements BaseColumns {
        
        /**
         * The class holds only constants, and the private constructor prevents instantiation.
         */
        private CategoryColumns() { }
             
        public static final String TABLE_NAME = "categories";
        
        
    
        public static final String COLUMN_STRING_NAME = "name";
        
        
        
        public static final String COLUMN_INT_ORDER = "orderCategory";
        public static final String COLUMN_INT_LISTPOSITION = "listPosition";
        
       
}
