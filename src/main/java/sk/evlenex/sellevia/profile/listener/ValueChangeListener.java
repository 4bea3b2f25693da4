package sk.evlenex.sellevia.profile.listener;

/**
 * Shared callback for the checkbox, radio, spinner and text listeners. isChecked is true only from
 * the checkbox listener.
 */
public interface ValueChangeListener {
    /**
     *
     * @param id - option id
     * @param value - value to send
     * @param displayedValue - show value in layout
     * @param isCheckBox - if click on checkBox
     * @param isCustomValue - if is it from edittext
     * @param isChecked - checked state of the checkBox
     */
    void onValueChanged(String id, String value, String displayedValue, boolean isCheckBox, boolean isCustomValue, boolean isChecked);
}
