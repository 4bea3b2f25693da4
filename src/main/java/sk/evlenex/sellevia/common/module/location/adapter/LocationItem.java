package sk.evlenex.sellevia.common.module.location.adapter;

/**
 * Minimal id-and-name view of a location entry for adapter code.
 */
public interface LocationItem {
    /**
     * Method that returns id of location
     * @return Location ID
     */
     int getId();

    /**
     * Method that returns name of location
     * @return Location Name
     */
    String getName();
}
