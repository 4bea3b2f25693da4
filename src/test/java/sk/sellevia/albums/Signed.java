/*
 * Base for the area's tests. in() signs in through ScreenTest.signIn and checks that this leads to
 * the home page under the expected login. Small helpers open the settings and album screens with
 * their extras, find a dialog's button by its text and test whether a view is shown.
 */
package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.GalleriesActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.profile.ScreenTest;

/** The area's tests: a seeded user signed in through the login screen, as a user would, and the screens they open. */
abstract class Signed extends ScreenTest {

    void in(String nick, String password) throws Exception {
        assertEquals(HomePageActivity.class.getName(), signIn(nick, password).getComponent().getClassName());
        assertEquals(nick, SignedSelleviaUser.get(app()).getAzetLogin());
    }

    SettingsActivity settings(int type) {
        // type goes under BUNDLE_SETTINGS_OPEN. The tests pass 0, 1 or 2 to open a section.
        return start(SettingsActivity.class, new Intent(app(), SettingsActivity.class).putExtra(SettingsActivity.BUNDLE_SETTINGS_OPEN, type));
    }

    GalleriesActivity albums(Bundle args) {
        return start(GalleriesActivity.class, new Intent(app(), GalleriesActivity.class).putExtras(args));
    }

    /** The button showing this text in the dialog the activity shows, or null. */
    static View inDialog(FragmentActivity activity, String text) {
        // Only the first DialogFragment that has a dialog is searched; a later dialog is never
        // looked at. The result is null when that dialog has no button with this text.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return find(((DialogFragment) f).getDialog().getWindow().getDecorView(), Button.class, text);
            }
        }
        return null;
    }

    static boolean shown(View v) {
        // A view missing from the layout, and so null, counts as not shown.
        return v != null && v.isShown();
    }
}
