/*
 * Holds the coupon-entry screen state as LiveData and starts code activation. A click records an
 * analytics action, sets the button to Loading, locks the code field and hides the error, then
 * passes the entered code to a repository built from the provider's API and scheduler.
 */
package sellevia.azet.sk.plusinfo.module.pluscode.viewmodel

import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData

import sellevia.azet.sk.plusinfo.module.pluscode.event.PlusCouponCodeEvent
import sellevia.azet.sk.plusinfo.module.repository.PlusCodeRepositoryImpl

import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView

class PlusCouponCodeViewModel(val provider: ComponentProvider,
                              tracker: GATracker
):BaseViewModel<PlusCouponCodeEvent>(){
    fun getComponentProvider(): ComponentProvider {
        return provider
    }

    val gaTracker = tracker

    val repository = PlusCodeRepositoryImpl(getComponentProvider().selleviaApi, getComponentProvider().schedulerProvider)

    var couponeCode = MutableLiveData<String>()
    /**
     * The error row starts visible, and in this class only activateOnClick hides it.
     */
    var errorVisibility = MutableLiveData(RelativeLayout.VISIBLE)
    var errorMessage = MutableLiveData<String>()
    var activeBtnState = MutableLiveData<MainSelleviaButtonView.SelleviaButtonState>(MainSelleviaButtonView.SelleviaButtonState.Deactive)
    var editableCouponText = MutableLiveData<Boolean>(true)


    fun postCode() {
        // Throws NullPointerException if no code has been set yet.
        repository.postCouponCode(couponeCode.value!!)
    }

    fun activateOnClick(){
        gaTracker.trackAction("Plus-kupon","aktivacia","")

        // postValue lets this run off the main thread, and observers receive the values later on
        // the main thread.
        activeBtnState.postValue(MainSelleviaButtonView.SelleviaButtonState.Loading)
        editableCouponText.postValue(false)
        errorVisibility.postValue(RelativeLayout.GONE)
        postCode()

    }




}
