/*
 * Wraps the trial preferences and the two trial API calls for one component. Preference keys are a
 * fixed prefix plus the user identifier. Both network calls build their request inside
 * apiManager.authenticatedApi and reduce the response to its data. They log errors, run on the IO
 * scheduler and deliver results on the Android main thread to an observer holding trialComponent.
 */
package sk.evlenex.sellevia.newpokec.trial.api

import android.content.Context
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.android.core.trial.TrialAllowState
import sk.evlenex.sellevia.android.core.trial.TrialComponent
import sk.evlenex.sellevia.handler.PrefsHandler
import sk.evlenex.sellevia.newpokec.trial.model.request.ActiveTrialRequest
import sk.evlenex.sellevia.newpokec.trial.model.request.TrialRequest
import sk.evlenex.sellevia.newpokec.trial.model.response.ActivateTrialData
import sk.evlenex.sellevia.newpokec.trial.model.response.TrialData

class TrialRepository(context: Context, trialComponent: TrialComponent, val apiManager: SelleviaApi) {
    val debugTag = "TrialRepositoryabc"
    var trialComponent: TrialComponent = trialComponent
    val prefs = PrefsHandler(context)
    /**
     * Each call appends nick64 to these prefixes, so a null identifier gives a key ending in null.
     */
    val trialAllowPrefs = "TRIAL_ALLOW"
    val trialCloseTimePrefs = "CLOSE_TIME_ALLOW"

    /**
     * Built once from apiManager and reused by both requests.
     */
    val trialService: TrialService = apiManager.createApi(TrialService::class.java)

    /**
     * nick64 is only logged here, and the request carries just the auth data from apiManager.
     */
    fun fetchTrial(nick64: String?) {
        Log.d(debugTag, "fetchTrial " + nick64);
        apiManager.authenticatedApi {
            trialService
                .getTrial(TrialRequest(authData = apiManager
                    .getAuthData()))
        }
            .map { obj: ResponseData<TrialData> -> obj.data }
            .doOnError { e -> e.message?.let { Log.e("TrialRepository", it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrialObserver(trialComponent))
    }

    fun postActivateTrial(nick64: String?) {
        apiManager.authenticatedApi {
            trialService
                .activateTrial(ActiveTrialRequest(authData = apiManager
                    .getAuthData()))
        }
            .map { obj: ResponseData<ActivateTrialData> -> obj.data }
            .doOnError { e -> e.message?.let { Log.e("TrialRepository", it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrialSuccessObserver(trialComponent))
    }

    fun saveCloseTime(nick64: String?, time: String) {
        prefs.savePersistanceString(trialCloseTimePrefs + nick64, time)
    }

    fun loadCloseTime(nick64: String?): String {
        // Returns an empty string when nothing was saved, which TrialComponentImpl reads as no
        // close recorded.
        return prefs.loadString(trialCloseTimePrefs + nick64, "")
    }

    fun loadTrialAllowPrefs(nick64: String?): String {
        // Falls back to the Unknown state's text when the user has no saved state.
        return prefs.loadString(trialAllowPrefs + nick64, TrialAllowState.Unknown.state)
    }

    fun saveTrialAllowPrefs(nick64: String?, allowState: TrialAllowState) {
        prefs.savePersistanceString(trialAllowPrefs + nick64, allowState.state)
    }
}
