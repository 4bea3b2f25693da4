/*
 * Holds one optional IListener and forwards synchronization results to it. With no listener set,
 * results are dropped.
 */
package sk.evlenex.sellevia.synch;

public class SynchronizationListener {
    private IListener listener = null;
    private SynchronizationState synchroState = SynchronizationState.SYNCHRO_DEFAULT;

    public SynchronizationListener(SynchronizationState synchroState) {
        this.synchroState = synchroState;
    }

    public void setChangeListener(IListener listener) {
        this.listener = listener;
    }

    public void synchronizationResult(SynchronizationState synchroState) {
        if (null != listener) listener.onChangeSynchronizationState(synchroState);
    }

    public interface IListener {
        void onChangeSynchronizationState(SynchronizationState synchroState);
    }

}
