/*
 * Trial feature contract: read-only LiveData streams expose the trial model, allow state, error
 * text and activation flag, while fetch, save, set and post methods keyed by nullable user IDs
 * drive those streams.
 */
package sk.evlenex.sellevia.android.core.trial

import androidx.lifecycle.LiveData

interface TrialComponent{
	val trial : LiveData<TrialModel>
	/**
	 * Set directly through setAllowTrial or by the fetch methods.
	 */
	val allowState : LiveData<TrialAllowState>
	val trialError : LiveData<String>
	val trialActivate : LiveData<Boolean>

	fun clear()
	fun fetchTrial(idUser: String?)
	fun fetchAllowTrial(idUser: String?)
	fun fetchAllowTrialTimeCheck(idUser: String?)
	fun saveAllowTrial(idUser: String?, allow: TrialAllowState)
	fun setAllowTrial(allowState: TrialAllowState)
	fun setCloseTrial(idUser: String?)
	fun postActivateTrial(idUser: String?)
	fun setTrial(trial: TrialModel)
	fun setTrialError(message: String)
	fun activateTrial(activate: Boolean)
	fun logout()
}
