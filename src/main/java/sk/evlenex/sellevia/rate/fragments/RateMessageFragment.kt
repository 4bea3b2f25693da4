/*
 * Form for sending a rating message, backed by a RateMessageViewModel scoped to the host activity
 * rather than to the fragment. onBindViewModelData fills in the email address, binds the view
 * model and registers two observers. The message observer turns the send button on or off as text
 * is typed. A send click sets the button to Loading and asks the view model to send. The response
 * observer then moves to the success screen on SUCCESS, or re-enables the button and shows a
 * snackbar on ERROR.
 */
package sk.evlenex.sellevia.rate.fragments

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.application.fragment.BaseFragment
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView.SelleviaButtonState
import sk.evlenex.sellevia.rate.R
import sk.evlenex.sellevia.rate.databinding.RateMessageBinding
import sk.evlenex.sellevia.rate.events.RateMessageEvents
import sk.evlenex.sellevia.rate.model.response.SimpleResult
import sk.evlenex.sellevia.rate.viewmodel.RateMessageViewModel

/**
 * Message form item - contact rate
 */
class RateMessageFragment : BaseFragment<RateMessageViewModel, RateMessageBinding, RateMessageEvents>(), RateMessageActions {

    override fun getLayoutId(): Int {
        return R.layout.rate_message
    }

    override fun getViewModelClass(): Class<RateMessageViewModel> {
        return RateMessageViewModel::class.java
    }

    override fun onBindViewModelData(viewModel: RateMessageViewModel, binding: RateMessageBinding) {
        binding.setActions(this)
        val signedUserApi = (activity!!.application as ComponentProvider).signedUserApi
        viewModel.email.value = String.format("%s@evlenex.sk", *arrayOf<Any>(signedUserApi.signedUser.getmAzetLogin()))
        binding.setViewmodel(viewModel)

        // The fragment is the lifecycle owner, so updates stop reaching these observers once it is
        // destroyed.
        viewModel.responseMessage.observe(this, responseMessageObserver)
        viewModel.message.observe(this, messageObserver)
    }

    /**
     * An empty message disables sending; any non-empty text, even spaces, enables it.
     */
    private val messageObserver = Observer<String> { message -> if (message.isNotEmpty()) viewModel.setButtonState(SelleviaButtonState.Active)
    else viewModel.setButtonState(SelleviaButtonState.Deactive)
    }

    /**
     * Response states other than SUCCESS and ERROR change nothing here, so the button stays in
     * Loading.
     */
    private val responseMessageObserver = Observer<StatefulData<SimpleResult>> { responseMessage ->
        if (responseMessage.state == StatefulData.DataState.SUCCESS) {
            activity?.let {
                Navigation.findNavController(it, R.id.nav_host_fragment)
                        .navigate(R.id.action_rateMessageFragment_to_rateSuccessFragment)
            }
        }
        if (responseMessage.state == StatefulData.DataState.ERROR) {
            // Leaves Loading so the user can send again.
            viewModel.setButtonState(SelleviaButtonState.Active)
            showSnackBar("Došlo k chybe na serveri. Skús neskôr.")
        }
    }

    override fun onSendClicked() {
        viewModel.setButtonState(SelleviaButtonState.Loading)
        viewModel.sendMessage()
    }

    override fun onBackPressed() {
        activity!!.finish()
    }

    private fun showSnackBar(message: String, actionText: Int = 0, action: (() -> Unit)? = null) {
        // When the fragment has no view, no snackbar is shown.
        this@RateMessageFragment.view?.let {
            val snackbar = Snackbar.make(it, "", Snackbar.LENGTH_LONG)
            snackbar.setText(message)
            // The action button appears only when a lambda is passed; actionText is a string
            // resource id.
            action?.let {
                snackbar.setAction(actionText) { action() }
            }
            snackbar.show()
        }
    }

    /**
     * Scoping to the activity lets every fragment in that activity share one view model; the
     * activity must implement ViewModelStoreOwner.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return activity as ViewModelStoreOwner
    }

}
