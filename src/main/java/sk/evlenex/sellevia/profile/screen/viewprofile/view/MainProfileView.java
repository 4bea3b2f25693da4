/*
 * Declares the calls a presenter makes on the profile screen: showing a full user, similar
 * profiles, characteristics, messages and errors, switching theme and friend state, and opening
 * related screens such as albums, photo, editing, settings and rooms. It adds these to
 * PresentView, and each implementation decides how every call is shown.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.view;

import android.view.View;

import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.mvp.view.PresentView;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfiles;

/**
 * User profile new presentation (MVP) view
 */

public interface MainProfileView extends PresentView {

    void showProfile(UserFull user);

    void showSimilarUsers(SimilarProfiles similarUsers);

    void navigateBack();

    void handleMeetVoted(boolean isMeet, boolean voted);

    void toggleVoteIcon(boolean visible);

    void showMessage(String message);

    void setTheme(int themeId);

    void friendStatusChanged(boolean isFriend);

    void showCharacteristics(String characteristics, ProfileCharacteristics user);

    void showError(String error, View.OnClickListener listener);

    void showUploadPhotoDialog(String profilePhotoUrl);

    void openAlbums();
    void openPhoto();

    void openEditProfile();

    void openRp(boolean isUSer);

    void openSettings();

    void openRooms(int id, String loginName, int age);

    /**
     * Tells the caller whether the view can still take calls; what counts as valid is decided by
     * the implementation.
     */
    boolean isValid();
}
