/*
 * Builds the intent that passes a signed user to the gate action. It carries the OtherApp flag,
 * the trimmed Base64 login and the target URI, which are the keys HandlerOtherApp.showLogin reads
 * back. The signed user must have a non-null login64.
 */
package sk.evlenex.sellevia.roomcore.handler;

import android.content.Intent;

import sk.evlenex.sellevia.roomcore.model.SignedUser;

public class HandlerSelleviaInit {

    public HandlerSelleviaInit() {
    }


    /**
     * return Intent from data
     */
    public Intent getIntentForSellevia(SignedUser signedUser, String uri) {
        Intent iNetnt = new Intent();
        iNetnt.setAction(HandlerConstants.SelleviaAction);
        iNetnt.setType("text/plain");
        iNetnt.putExtra(HandlerConstants.OtherApp, true);
        iNetnt.putExtra(HandlerConstants.loginName, signedUser.getLoginData().getLogin64().trim());
        iNetnt.putExtra(HandlerConstants.URI, uri);

        return iNetnt;
    }


}
