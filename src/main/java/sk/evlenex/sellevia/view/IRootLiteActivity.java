package sk.evlenex.sellevia.view;

/**
 * Common method signatures for activities used as root activities.
 */
public interface IRootLiteActivity {

    /**
     * @return Name of the current section
     */
    String getCurrentSectionName();

    /**
     * @return refreshed userID
     */
    Integer getRefreshedUserID();

    /**
     * Performs the log-off operation.
     *
     * @param cleanData      true if data should be cleaned
     * @param refreshSession true if session should be reset
     */
    void logOff(boolean cleanData, boolean refreshSession);
}
