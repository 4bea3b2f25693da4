/*
 * Loads and saves a per-user ConfigApp in Prefs, alongside a flag that records whether the last
 * synchronization finished. A server sync writes the flag as FAIL before it starts and as OK in
 * confirmSynchronization, so an interrupted sync leaves FAIL and the next loadConfig goes back to
 * the server. The server path fetches the push privacy setting asynchronously, and onComplete then
 * saves the config, publishes it to App and may clear notifications. setContext must be called
 * before any method that touches Prefs.
 */
package sk.evlenex.sellevia.synch;

import android.content.Context;
import android.util.Base64;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushSyncResponseData;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;
import sk.evlenex.sellevia.newpokec.push.api.usecase.GetPushSyncUseCase;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.persistence.dao.NotificationsDao;

public class Synchronizator {
    private ConfigApp configApp;
    private String prefsKeyConfigApp = "configApp";
    private String DebugTag = "SynchronizatorDebug";
    private String prefsKeySynchronizationFlag = "PrefsSynchronizationFlag";
    private Context context = null;
    private SynchronizationListener.IListener listener = null;
    private boolean loadSucces;
    /**
     * Read when the object is built, so both keys stay bound to the nick signed in at that moment.
     */
    private String userHash = SignedSelleviaUser.getNick();

    private GetPushSyncUseCase syncUseCase;

    public Synchronizator(PushApiRepository apiRepository) {
        // Field initializers have already run, so userHash is set; NO_WRAP keeps the encoded key
        // free of line breaks.
        prefsKeyConfigApp = Base64.encodeToString((prefsKeyConfigApp + userHash).getBytes(), Base64.NO_WRAP);
        prefsKeySynchronizationFlag = Base64.encodeToString((prefsKeySynchronizationFlag + userHash).getBytes(), Base64.NO_WRAP);

        syncUseCase = new GetPushSyncUseCase(apiRepository, TaskExecutor.get(), new UIThread());
    }

    public void setListener(SynchronizationListener.IListener listener) {
        this.listener = listener;
    }

    public boolean loadConfig() {
        // Besides reading the flag, this rewrites any non-OK stored value as FAIL.
        SynchronizationFlagState state = initSynchronizationFlag();
        configApp = new ConfigApp();
        switch (state) {
            case SYNCHRO_FLAG_OK:
                // Even with an OK flag, a missing saved config falls through to the server inside
                // loadFirstFromLocal.
                loadFirstFromLocal(true);
                break;
            case SYNCHRO_FLAG_FAIL:
            case SYNCHRO_FLAG_INIT:
            case SYNCHRO_FLAG_SAVING:
            default:
                loadConfigDataFromServer(true);
                break;
        }

        // Always true; the result of the asynchronous server load is not reflected here.
        return true;
    }

    public boolean loadFirstFromLocal(boolean showConfimCrouton) {
        // loadConfigForDisk replaces configApp with whatever was saved, which may be null.
        if (!loadConfigForDisk()) {
            loadConfigDataFromServer(showConfimCrouton);
        } else {
            if (showConfimCrouton) {

                // Only this path marks the flag OK after a local load; callers passing false leave
                // it as it was.
                Prefs.saveValue(context, prefsKeySynchronizationFlag, SynchronizationFlagState.SYNCHRO_FLAG_OK.toString());
            }
        }
        return true;
    }

    public boolean loadConfigForDisk() {
        configApp = Prefs.loadParcelableConf(context, prefsKeyConfigApp);
        // App keeps its previous config when nothing is saved.
        if (configApp != null) App.setConfigApp(configApp);
        return configApp != null;
    }

    public ConfigApp getConfigApp() {
        return configApp;
    }

    public void setConfigApp(ConfigApp configApp) {
        this.configApp = configApp;
    }

    private void loadConfigDataFromServer(boolean showConfimCrouton) {
        configApp = new ConfigApp();
        // The flag is set to FAIL before the request, so a crash before onComplete forces a server
        // load next time.
        startSynchronization();
        loadAnonymousNotification(showConfimCrouton);
    }


    private void loadAnonymousNotification(final boolean showConfimCrouton) {
        syncUseCase.execute(new DisposableObserver<PushSyncResponseData>() {
            @Override
            public void onNext(PushSyncResponseData data) {
                // Only a hideDetails value of 1 turns anonymous push on; any other value turns it
                // off.
                if (data.modules.pushNotifications.privacy.getHideDetails() == 1) {
                    Synchronizator.this.configApp.setAnnonymousPush(true);
                } else {
                    Synchronizator.this.configApp.setAnnonymousPush(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the config is not saved and the flag stays FAIL; the listener is told
                // only when showConfimCrouton is true.
                if (showConfimCrouton && Synchronizator.this.listener != null) {
                    Synchronizator.this.listener.onChangeSynchronizationState(SynchronizationState.SYNCHRO_FAIL);
                }
            }

            @Override
            public void onComplete() {
                confirmSynchronization(showConfimCrouton);
            }
        }, null);
    }

    public void confirmSynchronization(final boolean showConfimCrouton) {
        // Marked as non-default before saving.
        configApp.setDefaultConfig(false);
        saveConfigAppToDisk(configApp);
        App.setConfigApp(configApp);
        if (showConfimCrouton) {
            NotificationsDao.clear(context);
        }
        // The flag becomes OK only after the config is on disk and in App.
        endSynchronization();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void saveConfigAppToDisk(ConfigApp configApp) {
        Prefs.saveParcelableObject(context, prefsKeyConfigApp, configApp);
    }

    public void saveDefaultConfig() {
        configApp = new ConfigApp();
        // Neither the flag nor App's copy is changed here.
        Prefs.saveParcelableObject(context, prefsKeyConfigApp, configApp);
    }

    public void startSynchronization() {
        Prefs.saveValue(context, prefsKeySynchronizationFlag, SynchronizationFlagState.SYNCHRO_FLAG_FAIL.toString());
    }

    public void endSynchronization() {
        Prefs.saveValue(context, prefsKeySynchronizationFlag, SynchronizationFlagState.SYNCHRO_FLAG_OK.toString());
    }


    public SynchronizationFlagState initSynchronizationFlag() {
        String flag = Prefs.loadValue(context, prefsKeySynchronizationFlag);
        // The returned state comes from the original text: a stored "SYNCHRO_FLAG_INIT" returns
        // INIT, yet FAIL is written back.
        if (!SynchronizationFlagState.SYNCHRO_FLAG_OK.toString().equals(flag)) {
            Prefs.saveValue(context, prefsKeySynchronizationFlag, SynchronizationFlagState.SYNCHRO_FLAG_FAIL.toString());
        }
        // Null, meaning no flag saved yet, becomes "", which maps to FAIL.
        return SynchronizationFlagState.getSynchronizationState((flag == null) ? "" : flag);
    }

}
