/*
 * Lets a caller ask whatever implements it to open a photo-choosing dialog.
 */
package sk.evlenex.sellevia.android.core;

public interface PhotoChooserActivity {
    void showPhotoChooserDialog();
}
