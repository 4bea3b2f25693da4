package sk.evlenex.sellevia.newpokec.push.api.observer;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.CrashlyticsTracker;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.io.prefs.FirebasePrefs;

/**
 * Saves the registration state locally once the server accepts the given token.
 */
public class PushRegistrationObserver extends DisposableObserver<PushRegResponseData> {

    private String token;

    public PushRegistrationObserver(String token) {
        this.token = token;
    }

    @Override
    public void onNext(PushRegResponseData pushRegResponseData) {
        // Nothing is stored if no user is signed in, even though the server call succeeded, nor
        // if the server refused the token.
        SignedSelleviaUser selleviaUser = SignedSelleviaUser.get(App.getInstance());
        if (selleviaUser != null && pushRegResponseData.modules.pushToken.result) {
            selleviaUser.setPushRegistered(true);
            selleviaUser.save(App.getInstance());
            // The token stored is the one passed in, not one read from the response.
            FirebasePrefs.getInstance(App.getInstance()).saveActualToken(token);
            FirebasePrefs.getInstance(App.getsInstance()).saveLastTokenUpdate(System.currentTimeMillis());
        }
    }

    @Override
    public void onError(Throwable e) {
        CrashlyticsTracker.recordException(e);
        // Drops the saved token so that local state does not claim a registration that failed.
        FirebasePrefs.getInstance(App.getsInstance()).clearActualToken();
    }

    @Override
    public void onComplete() {

    }
}
