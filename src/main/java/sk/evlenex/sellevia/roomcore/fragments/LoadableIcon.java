/*
 * Callbacks to load an icon and to hide an item picker for a category and position.
 */
package sk.evlenex.sellevia.roomcore.fragments;

public interface LoadableIcon {
    public void loadIcon();
    public void hideItemPicker(int categoryId,int position);
}
