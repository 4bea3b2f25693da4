/*
 * Lets a host enable its create button and show or hide an item picker.
 */
package sk.evlenex.sellevia.roomcore.fragments;

public interface ItemPicker {
    public void allowCreateBtn();

    public void disableCreateBtn();

    public boolean getItemPicker();

    public void setItemPicker(boolean visible);
}
