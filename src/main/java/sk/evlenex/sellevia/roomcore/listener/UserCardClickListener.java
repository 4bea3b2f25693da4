/*
 * Routes clicks on a user card's views to actions on the owning UserCardFragment. Most actions
 * first record a click event under one fixed category through the application's GATracker. The
 * same rp_or_edit button either opens a quick-mail conversation or profile editing, depending on
 * the myProfile flag, which the caller must set before clicks arrive. Cancel and the base view
 * only dismiss the card and are not tracked.
 */
package sk.evlenex.sellevia.roomcore.listener;

import android.view.View;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;

/**
 * Zakladne spravanie click listeneru
 */
public class UserCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.rp_or_edit) {

            // myProfile defaults to false, so unless setMyProfile(true) was called this button
            // opens a conversation.
            if (!isMyProfile()) {
                trackClick(GACategory, "rýchla-pošta");
                userCardFragment.runSelleviaRpConversation();
            } else {
                trackClick(GACategory, "edit-profile");
                userCardFragment.runSelleviaEditProfil();

            }

        } else if (id == R.id.profile) {
            trackClick(GACategory, "profil");
            userCardFragment.runSelleviaProfil();
        } else if (id == R.id.photos) {
            trackClick(GACategory, "fotoalbum");
            userCardFragment.runSelleviaPhotos();
        } else if (id == R.id.cancel) {
            userCardFragment.dismiss();
        } else if (id == R.id.baseView) {
            userCardFragment.dismiss();
        } else if (id == R.id.profile_photo) {
            trackClick(GACategory, "profilova-fotka");
            userCardFragment.runSelleviaProfil();
        }


    }


    private UserCardFragment userCardFragment;
    private String GACategory = "Minivizitka";
    private boolean myProfile = false;

    public UserCardClickListener(UserCardFragment userCardFragment) {
        this.userCardFragment = userCardFragment;
    }

    public boolean isMyProfile() {
        return myProfile;
    }

    public void setMyProfile(boolean myProfile) {
        this.myProfile = myProfile;
    }

    public void trackClick(String category, String label) {
        // Needs the fragment to be attached to an activity whose Application implements GATracker;
        // a detached fragment or another Application type makes this line throw.
        GATracker gaTracker = (GATracker) (userCardFragment.getActivity().getApplication());
        gaTracker.trackClick(category, label, null);
    }
}
