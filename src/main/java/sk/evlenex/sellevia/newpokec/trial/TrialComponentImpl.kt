/*
 * Holds one user's trial-offer state and publishes it through LiveData streams. TrialRepository
 * does the preference storage and network calls and reports back through this component. The allow
 * state is read from preferences once, is guarded by readPrefs and is cached in allow. Closing the
 * trial saves a timestamp and TempNotAllow, and fetchAllowTrialTimeCheck lifts that block after
 * one whole day.
 */
package sk.evlenex.sellevia.newpokec.trial

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.lifecycle.SingleEventLiveData
import sk.evlenex.sellevia.android.core.trial.TrialAllowState
import sk.evlenex.sellevia.android.core.trial.TrialComponent
import sk.evlenex.sellevia.android.core.trial.TrialModel
import sk.evlenex.sellevia.newpokec.trial.api.TrialRepository

class TrialComponentImpl(context: Context, apiManager: SelleviaApi) : TrialComponent {
    private val _allowState = MutableLiveData<TrialAllowState>()
    private val _trial = MutableLiveData<TrialModel>()
    private val _trialActivate = MutableLiveData<Boolean>()
    private val _trialError = SingleEventLiveData<String>()

    override val allowState: LiveData<TrialAllowState> = _allowState
    override val trial: LiveData<TrialModel> = _trial
    override val trialActivate: LiveData<Boolean> = _trialActivate
    override val trialError: LiveData<String> = _trialError

    val debugTag = "TrialProviderImpl"
    /**
     * Set by the first fetch so that preferences are read once, until clear or logout resets it.
     */
    private var readPrefs: Boolean = false

    var allow: TrialAllowState? = null
    private val trialRepository: TrialRepository = TrialRepository(context, this, apiManager);
    var gson = Gson();

    /**
     * Saving and parsing close times must share this pattern, which has no time zone.
     */
    private val timeFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss")
    private var closeTime: Date? = null

    override fun fetchAllowTrialTimeCheck(idUser: String?) {
        // Reads preferences on the first call, and again on every call while TempNotAllow is
        // cached, so the expiry check repeats.
        if (!readPrefs || TrialAllowState.TempNotAllow == allow) {
            readPrefs = true

            // A cached TempNotAllow is kept instead of reloaded, while a null allow on the first
            // call is filled from preferences.
            if (allow != TrialAllowState.TempNotAllow) {
                allow = TrialAllowState(trialRepository.loadTrialAllowPrefs(idUser))
            }
            checkSavedTime(trialRepository.loadCloseTime(idUser), idUser)
        }
        _allowState.postValue(allow)
    }

    private fun checkSavedTime(timePrefs: String, nick64: String?) {
        // An empty string means that no close time was saved.
        if (timePrefs != "" && TrialAllowState.TempNotAllow == allow) {
            closeTime = timeFormat.parse(timePrefs)

            val now = Calendar.getInstance().time
            val diff: Long = getDateDiff(now, closeTime!!)
            // Counts whole days since closing: 30 hours gives 1 and lifts the block, while 20
            // hours gives 0 and keeps it.
            if (diff >= 1) {
                // Clearing the time and saving Unknown stops a later preference load from
                // restoring the block.
                trialRepository.saveCloseTime(nick64, "")
                saveAllowTrial(nick64, TrialAllowState.Unknown)
                allow = TrialAllowState.Unknown
            }
        }
    }

    private fun getDateDiff(oldDate: Date, date: Date): Long {
        return try {
            // Positive when oldDate is later, and convert drops any partial day.
            val diffInMS = oldDate.time - date.time
            TimeUnit.DAYS.convert(diffInMS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun fetchAllowTrial(idUser: String?) {
        if (!readPrefs) {
            readPrefs = true
            allow = TrialAllowState.valueOf(trialRepository.loadTrialAllowPrefs(idUser))
        }

        _allowState.postValue(allow)
    }

    override fun fetchTrial(idUser: String?) {
        trialRepository.fetchTrial(idUser)
    }

    override fun saveAllowTrial(idUser: String?, allowState: TrialAllowState) {
        trialRepository.saveTrialAllowPrefs(idUser, allowState)
    }

    override fun setCloseTrial(idUser: String?) {
        val now = Calendar.getInstance().time
        trialRepository.saveCloseTime(idUser, timeFormat.format(now))
        saveAllowTrial(idUser, TrialAllowState.TempNotAllow)
        allow = TrialAllowState.TempNotAllow
        // setValue tells observers at once, and LiveData requires the main thread for it.
        _allowState.value = TrialAllowState.TempNotAllow
    }

    override fun setTrial(trial: TrialModel) {
        _trial.postValue(trial)
    }

    override fun setTrialError(message: String) {
        _trialError.postValue(message)
    }

    override fun setAllowTrial(allowState: TrialAllowState) {
        allow = allowState
        _allowState.postValue(allowState)
    }

    override fun postActivateTrial(idUser: String?) {
        trialRepository.postActivateTrial(idUser)
    }

    override fun activateTrial(active: Boolean) {
        _trialActivate.postValue(active)
    }

    override fun clear() {
        // Only the guard is reset, so the cached allow stays until a fetch replaces it.
        readPrefs = false
    }

    override fun logout() {
        readPrefs = false
        allow = TrialAllowState.Unknown
        _trialActivate.postValue(false)
    }
}
