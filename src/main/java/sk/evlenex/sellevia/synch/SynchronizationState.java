/*
 * Outcomes sent to IListener; Synchronizator reports SYNCHRO_FAIL on server errors.
 */
package sk.evlenex.sellevia.synch;

public enum SynchronizationState {
    SYNCHRO_LOCAL,
    SYNCHRO_SERVER,
    SYNCHRO_DEFAULT,
    SYNCHRO_FAIL
}
