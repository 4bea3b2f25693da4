/*
 * Table and column names for the pins table built by DBHelper, which holds an integer login column
 * and a text pin column.
 */
package sk.evlenex.sellevia.persistence;

import android.provider.BaseColumns;

public class PinContract implements BaseColumns {

    public static final String TABLE_NAME = "pins";

    /**
     * Unique index
     * */
    public static final String COLUMN_STRING_LOGIN = "login";
    public static final String COLUMN_STRING_PIN = "pin";
}
