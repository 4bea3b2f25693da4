/*
 * Constants naming the chatUsers table and its profile columns, such as sex, nick, age, level,
 * region, city and photo URL.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.provider.BaseColumns;

public class ChatUserColumns implements BaseColumns {
        
        private ChatUserColumns() { }
             
        public static final String TABLE_NAME = "chatUsers";
        
        
        public static final String COLUMN_INT_PLUS = "plus";
        
        public static final String COLUMN_INT_SEX = "sex";
        
        public static final String COLUMN_STRING_NICK = "nick";
        
        /**
         * The int publicAge column is kept separate from the text age column below.
         */
        public static final String COLUMN_INT_PUBLIC_AGE = "publicAge";
        
        public static final String COLUMN_STRING_AGE = "age";
        
        public static final String COLUMN_INT_LEVEL = "level";
        
        public static final String COLUMN_STRING_IDREGION = "idRegion";
        
		public static final String COLUMN_INT_IDCITY = "idCity";

		public static final String COLUMN_STRING_PHOTO_URL = "profilePhotoUrl";		
        
}
