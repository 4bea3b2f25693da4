/*
 * Contract for requesting a photo-upload dialog for a given type string.
 */
package sk.evlenex.sellevia.profile.screen;

public interface RootProfileActionReceiver{
    void showUploadPhotoDialog(String type);
}
