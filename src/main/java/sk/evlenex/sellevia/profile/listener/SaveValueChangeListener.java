package sk.evlenex.sellevia.profile.listener;

/**
 * Interface to show save button when is value in edit fragment changed
 */
public interface SaveValueChangeListener {

    /**
     * Method to change value in root edit fragment for showing save button
     */
    void onExistSaveValue(boolean show);
}
