package sk.evlenex.sellevia.rest.model;

import java.io.Serializable;
import java.util.List;

public class TableData implements Serializable {

    public int id;
    public String name;

    public long level;
    public long idOrder;

    /**
     * Search for name of data by ID that has been received from server.
     *
     * @param objects List of database items
     * @param id
     * @return found name or null in case of not found
     */
    public static String searchForNameById(List<TableData> objects, long id) {
        TableData found = searchById(objects, id);
        if (found != null) return found.name;
        return null;
    }

    /**
     * Search for ID that has been received from server by name of data.
     *
     * @param objects List of database items
     * @param name
     * @return found ID; throws NullPointerException when not found
     */
    public static long searchForIdByName(List<TableData> objects, String name) {
        // Unboxing the null Integer throws NullPointerException when no name matches, so callers
        // must know the name exists.
        TableData found = searchByName(objects, name);
        Integer i = (found != null) ? found.id : null;
        return i;
    }

    /**
     * Returns the first item with this id, or null. The int id is widened to long for the
     * comparison.
     */
    public static TableData searchById(List<TableData> objects, long id) {
        TableData found = null;
        for (TableData item : objects) {
            if (item.id == id) {
                found = item;
                break;
            }
        }
        return found;
    }

    /**
     * First exact, case-sensitive name match. An item with a null name reached during the scan
     * throws NullPointerException. A null name argument never matches.
     */
    public static TableData searchByName(List<TableData> objects, String name) {
        TableData found = null;
        for (TableData item : objects) {
            if (item.name.equals(name)) {
                found = item;
                break;

            }
        }
        return found;
    }

    @Override
    public String toString() {
        // May return null.
        return name;
    }
}
