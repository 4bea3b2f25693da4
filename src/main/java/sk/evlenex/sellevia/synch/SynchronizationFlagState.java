/*
 * States of the persisted synchronization flag, stored in preferences as the constant names.
 * Synchronizator writes FAIL when a sync starts and OK when it completes.
 */
package sk.evlenex.sellevia.synch;

public enum SynchronizationFlagState {
    SYNCHRO_FLAG_OK,
    SYNCHRO_FLAG_SAVING,
    SYNCHRO_FLAG_INIT,
    SYNCHRO_FLAG_FAIL;

    public static SynchronizationFlagState getSynchronizationState(String synchronizationFlag) {
        // Unknown text, including the empty string, maps to FAIL; a null argument would throw
        // here, so callers pass "" instead.
        switch (synchronizationFlag) {
            case "SYNCHRO_FLAG_FAIL":
                return SYNCHRO_FLAG_FAIL;
            case "SYNCHRO_FLAG_INIT":
                return SYNCHRO_FLAG_INIT;
            case "SYNCHRO_FLAG_SAVING":
                return SYNCHRO_FLAG_SAVING;
            case "SYNCHRO_FLAG_OK":
                return SYNCHRO_FLAG_OK;
            default:
                return SYNCHRO_FLAG_FAIL;
        }
    }
}
