/*
 * Holds the form for a support message and sends it through the repository. The view sets email,
 * message and type, then calls sendMessage, which puts a loading value into a private source;
 * responseMessage then switches to the repository result for that value. Button state is kept
 * separately and starts deactivated.
 */
package sk.evlenex.sellevia.rate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView.SelleviaButtonState
import sk.evlenex.sellevia.rate.events.RateMessageEvents
import sk.evlenex.sellevia.rate.model.request.ContactSupportRequest
import sk.evlenex.sellevia.rate.model.response.SimpleResult
import sk.evlenex.sellevia.rate.repository.RateRepository

class RateMessageViewModel(
    private val repository: RateRepository,
    private val clientInfoData: ContactSupportRequest.ClientInfoData
) : BaseViewModel<RateMessageEvents>() {


    val email = MutableLiveData("")
    val message = MutableLiveData("")
    val type = MutableLiveData(-1)

    private val _responseMessage = MutableLiveData<StatefulData<SimpleResult>>()
    private val _buttonState = MutableLiveData<SelleviaButtonState>(SelleviaButtonState.Deactive)

    /**
     * The switchMap chain is built once with the view model. A LOADING value starts the
     * repository call. Any other state is wrapped as an empty state carrying the payload.
     */
    val responseMessage: LiveData<StatefulData<SimpleResult>> =
        Transformations.switchMap(_responseMessage) { event ->
            if (event.state == StatefulData.DataState.LOADING) {
                // The !! operators throw if email, message or type is null when the request runs;
                // the repository call only happens once responseMessage has an active observer.
                repository.sendMessage(email.value!!, message.value!!, type.value!!, clientInfoData)
            } else {
                MutableLiveData(StatefulData.empty<SimpleResult>(payload = event.payload))
            }
        }

    fun sendMessage() {
        _responseMessage.value = StatefulData.loading()
    }

    fun getButtonState(): LiveData<SelleviaButtonState> = _buttonState
    /**
     * postValue lets this be called from any thread; the change reaches observers on the main
     * thread.
     */
    fun setButtonState(state: SelleviaButtonState) = _buttonState.postValue(state)

}
