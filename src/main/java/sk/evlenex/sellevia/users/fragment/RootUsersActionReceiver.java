/*
 * Receives requests to show the photo-upload prompt with its texts.
 */
package sk.evlenex.sellevia.users.fragment;

public interface RootUsersActionReceiver {

    void showUploadPhoto(String title, String content);
}
