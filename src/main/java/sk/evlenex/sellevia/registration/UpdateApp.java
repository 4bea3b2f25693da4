/*
 * Lets callers ask the host to show update or service dialogs.
 */
package sk.evlenex.sellevia.registration;

public interface UpdateApp {
    void showServiceDialogAPP();

    void showUpdateDialogAPI();

    void showUpdateDialogAPP();
}
