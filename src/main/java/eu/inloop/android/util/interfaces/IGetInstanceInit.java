package eu.inloop.android.util.interfaces;

public interface IGetInstanceInit {
    /**
     * This method should make sure that your object should initialized first if needed and after that
     * makes sure that your object should be accessed by creating a new thread or the UI (main) thread.
     */
    void getInstanceInit();
}
