package sk.evlenex.sellevia.users.dialog;

/**
 * Opens the location picker for a filter dialog.
 */
public interface LocationViewHandler {

    void showLocationView(LocationReceiver receiver, String locationName);

    interface LocationReceiver {

        void locationReceived(String location);
    }
}
