/*
 * Runs a repeating ping against the API and publishes each part of the response through its own
 * LiveData. setController must come before init, which builds the PingUseCase from the
 * controller's threads, and init must come before startPing because fetchPing uses that use case.
 * startPing sets the running flag and fetches at once. Each fetch reposts itself on the Handler
 * after 60 seconds until stopPing clears the flag and removes the pending post. Request parameters
 * are rebuilt from the controller on every fetch, so a changed section or opponent applies from
 * the next ping on.
 */
package sk.evlenex.sellevia.newpokec.ping;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.model.ping.PingVersions;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.ping.Pinger;
import sk.evlenex.sellevia.android.core.ping.PingerController;
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.newpokec.ping.api.model.RawPingResponse;
import sk.evlenex.sellevia.newpokec.ping.api.repository.PingApiRepository;
import sk.evlenex.sellevia.newpokec.ping.api.usecase.PingUseCase;

public class PingViewModel extends AndroidViewModel implements Pinger {

    private final Handler handler;
    private PingerController controller;
    /**
     * Checked at the start of every fetchPing, so a post that still runs after stopPing does
     * nothing and the loop ends.
     */
    private boolean running = false;
    private final Runnable pingRunnable;
    private PingUseCase useCase;
    private PingApiRepository repository;
    private MutableLiveData<PingContent> pingContentLiveData;
    private MutableLiveData<UserFull> pingUserFullLiveData;
    private MutableLiveData<UserSimple> pingUserSimpleLiveData;
    private MutableLiveData<PingVersions> pingVersionsLiveData;
    private MutableLiveData<Boolean> pingForceUpdateLiveData;

    public PingViewModel(Application application, PingApiRepository repository) {
        super(application);
        this.repository = repository;
        // A no-argument Handler binds to the Looper of the constructing thread, so the reposted
        // pings run on that thread.
        handler = new Handler();
        pingRunnable = this::fetchPing;
        pingContentLiveData = new MutableLiveData<>();
        pingUserFullLiveData = new MutableLiveData<>();
        pingUserSimpleLiveData = new MutableLiveData<>();
        pingVersionsLiveData = new MutableLiveData<>();
        pingForceUpdateLiveData = new MutableLiveData<>();
    }

    public void init() {
        useCase = new PingUseCase(repository, controller.subscribeThread(), controller.observerThread());
    }

    /**
     * The next run is scheduled right after the request is issued, not when it completes. Pings
     * therefore start every 60000 ms whether the previous call succeeded, failed or is still
     * pending.
     */
    public void fetchPing() {
        if (!running) return;
        PingUseCase.Params params = buildParams();
        useCase.execute(new DefaultObserver<RawPingResponse>() {

            @Override
            public void onNext(RawPingResponse pingResponse) {
                // A deprecated-API status only raises the force-update flag; none of the other
                // streams change for that response.
                if (pingResponse.code == AppConstants.StatusCodes.STATUS_API_DEPRECATED) {
                    pingForceUpdateLiveData.setValue(true);
                } else {
                    if (pingResponse.data.modules.getVersions() != null) {
                        pingVersionsLiveData.setValue(pingResponse.data.modules.getVersions());
                    }
                    // Unlike the other modules, ping content is published even when null, so
                    // observers must handle a null value.
                    pingContentLiveData.setValue(pingResponse.data.modules.getPing());
                    if (pingResponse.data.modules.getUserFull() != null) {
                        pingUserFullLiveData.setValue(pingResponse.data.modules.getUserFull());
                    }
                    if (pingResponse.data.modules.getUserSimple() != null) {
                        pingUserSimpleLiveData.setValue(pingResponse.data.modules.getUserSimple());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the next ping is already scheduled, so a failed call is
                // retried after 60 seconds.
                Log.d("onError", "");
            }
        }, params);
        handler.postDelayed(pingRunnable, 60000);
    }

    @Override
    public void refreshNow() {
        // Stopping first removes the pending post, so starting again does not leave two loops
        // running. The ping fires now and the 60-second cycle restarts from this moment.
        stopPing();
        startPing();
    }

    @Override
    public void setController(PingerController pingerController) {
        this.controller = pingerController;
    }

    public void startPing() {
        // Removing any pending post before fetching keeps a repeated startPing call from doubling
        // the schedule.
        handler.removeCallbacks(pingRunnable);
        running = true;
        fetchPing();
    }

    public void stopPing() {
        handler.removeCallbacks(pingRunnable);
        running = false;
    }

    @Override
    public LiveData<PingContent> getContent() {
        // The fields are set in the constructor, so this returns the same instance each time and
        // every observer shares it.
        if (pingContentLiveData == null) {
            pingContentLiveData = new MutableLiveData<>();
        }
        return pingContentLiveData;
    }

    @Override
    public LiveData<UserFull> getUserFull() {
        if (pingUserFullLiveData == null) {
            pingUserFullLiveData = new MutableLiveData<>();
        }
        return pingUserFullLiveData;
    }

    @Override
    public LiveData<UserSimple> getUserSimple() {
        if (pingUserSimpleLiveData == null) {
            pingUserSimpleLiveData = new MutableLiveData<>();
        }
        return pingUserSimpleLiveData;
    }

    @Override
    public LiveData<PingVersions> getVersions() {
        if (pingVersionsLiveData == null) {
            pingVersionsLiveData = new MutableLiveData<>();
        }
        return pingVersionsLiveData;
    }


    @Override
    public MutableLiveData<Boolean> getForceUpdate() {
        if (pingForceUpdateLiveData == null) {
            pingForceUpdateLiveData = new MutableLiveData<>();
        }
        return pingForceUpdateLiveData;
    }

    private PingUseCase.Params buildParams() {
        SignedSelleviaUser signedSelleviaUser = SignedSelleviaUser.get(getApplication());
        // When no user is signed in, addUserSimple is forced to true whatever the param controller
        // asks for.
        boolean signedIn = signedSelleviaUser.isUserSet();
        boolean addUserSimple = controller.getParamController().addUserSimple();
        if (!signedIn) addUserSimple = true;
        return new PingUseCase.Params(controller.getParamController().getSection(),
                addUserSimple,
                controller.getParamController().getOpponentId());
    }
}
