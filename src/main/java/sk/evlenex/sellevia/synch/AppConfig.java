/*
 * Implements AppConfigProvider on top of its own Synchronizator, which gets no listener, so server
 * errors during a fallback load notify no one. The user agent is saved as its toString text, and
 * checkUserAgent compares the current text with the saved one.
 */
package sk.evlenex.sellevia.synch;

import android.content.Context;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.android.core.config.AppConfigProvider;
import sk.evlenex.sellevia.android.core.config.UserAgent;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;

/**
 * Each setter reloads the saved config (from the server only when none is saved), changes one
 * field and saves it with confirmSynchronization(false), which skips clearing notifications.
 * Getters read App's copy, which a load or save must have set first.
 */
public class AppConfig implements AppConfigProvider {
    Synchronizator synchronizator;
    UserAgent userAgent;

    public AppConfig(Context context, UserAgent userAgent, PushApiRepository pushApiRepository) {
        this.synchronizator = new Synchronizator(pushApiRepository);
        // With a null listener, the SYNCHRO_FAIL report in Synchronizator's error path is skipped.
        this.synchronizator.setListener(null);
        this.synchronizator.setContext(context);
        this.userAgent = userAgent;
    }

    @Override
    public void setUserFilterGpsOn(boolean isUserFilterGpsOn) {
        // Passing false leaves the synchronization flag untouched after a successful local load.
        synchronizator.loadFirstFromLocal(false);
        synchronizator.getConfigApp().setUserFilterGpsOn(isUserFilterGpsOn);
        synchronizator.confirmSynchronization(false);
    }

    @Override
    public boolean isUserFilterGpsOn() {
        return App.getConfigApp().isUserFilterGpsOn();
    }

    @Override
    public void setCheckSexRoom(boolean checkSexRoom) {
        synchronizator.loadFirstFromLocal(false);
        synchronizator.getConfigApp().setSexCheckRoom(checkSexRoom);
        synchronizator.confirmSynchronization(false);
    }

    @Override
    public boolean getCheckexRoom() {
        return App.getConfigApp().isSexCheckRoom();
    }

    @Override
    public void saveUserAgent() {
        synchronizator.loadFirstFromLocal(false);
        synchronizator.getConfigApp().setHashAgent(userAgent.toString());
        synchronizator.confirmSynchronization(false);
    }

    @Override
    public boolean checkUserAgent() {
        // Returns false whenever the saved text differs from the current agent's text, for example
        // when saveUserAgent has not run since the agent changed.
        return App.getConfigApp().getHashAgent().equals(userAgent.toString());
    }

    @Override
    public UserAgent getUserAgent() {
        return userAgent;
    }
}
