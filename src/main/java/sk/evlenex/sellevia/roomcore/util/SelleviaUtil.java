/*
 * Builds an implicit text/plain intent for the sk.evlenex.sellevia.GATE action, carrying a URI
 * plus the signed-in user's login, sex and photo, and marked as coming from another app.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import sk.evlenex.sellevia.roomcore.model.SignedUser;

public class SelleviaUtil {

    static public Intent createIntentForSellevia(String uri) {


        Intent pintent = new Intent();


        SignedUser signedUser = SignedUser.getInstanceSignedUser();
        //INTENT LISTENER
        pintent.setAction("sk.evlenex.sellevia.GATE");
        pintent.setType("text/plain");


        //OZNACI, ZE DANY INTENT NIE JE Z SELLEVIA, ALE Z INEJ APLIKACIE
        pintent.putExtra("OTHER_APP", true);
        // Starts the receiving activity in a fresh task after clearing any existing task for it.
        pintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pintent.putExtra("LOGIN_NAME", signedUser.getLoginData().getLogin());

        //INTENT PAYLOAD
        pintent.putExtra("URI", uri);

        //PRIDANIE PARAMETROV DO INTENTU
        pintent.putExtra("SELLEVIA_USER_SEX", signedUser.getUserSex());
        pintent.putExtra("USER_PHOTO", signedUser.getUserPhoto());


        return pintent;
    }

    /**
     * Returns true for every activity; the argument is not read.
     */
    public static boolean checkVersion(FragmentActivity fragmentActivity) {

        boolean resultVersion = true;



        return resultVersion;
    }

}
