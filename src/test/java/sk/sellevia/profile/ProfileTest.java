package sk.sellevia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;

/** Profiles as the navigator opens them (code 3), against the stand-in. */
public class ProfileTest extends SelleviaTestBase {

    private static ProfilActivity open(int userId, String nick) {
        Profile profile = new Profile();
        profile.setUserId(userId);
        profile.setNick(nick);
        Intent intent = new Intent(app(), ProfilActivity.class).putExtras(BundleArgs.ProfileNewArgs(profile, false, false, false));
        return Robolectric.buildActivity(ProfilActivity.class, intent).setup().get();
    }

    /** The friend button's icon once the profile is loaded. */
    private static int friendIcon(ProfilActivity profil) throws InterruptedException {
        ImageView button = profil.findViewById(R.id.add_friend);
        waitFor(() -> button.getDrawable() != null);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsAnotherUsersProfileAndMakesHerAFriend() throws Exception {
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        assertEquals(R.drawable.ic_add_friend, friendIcon(profil));
        assertTrue(((TextView) profil.findViewById(R.id.user_asl)).getText().toString().contains("24"));

        profil.findViewById(R.id.add_friend).performClick();
        waitFor(() -> shadowOf(((ImageView) profil.findViewById(R.id.add_friend)).getDrawable()).getCreatedFromResId() == R.drawable.ic_remove_friend);
        assertEquals(R.drawable.ic_remove_friend, friendIcon(open(1002, "zuzka")));
    }
}
