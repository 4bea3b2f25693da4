/*
 * Shows the rate prompt as a full-screen dialog whose layout binding calls back into this fragment
 * through RateActions. onCreateView inflates the view and builds a RateCounter from PrefsRate and
 * the signed user's login, so the click handlers only work once the view exists. Each handler
 * records a date through the counter, sends an analytics event when gaTracker is set, and then
 * opens the store, opens the message screen or closes the dialog.
 */
package sk.evlenex.sellevia.rate.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.navigation.NavArgs
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.pokecui.R
import sk.evlenex.sellevia.rate.databinding.RateDialogBinding
import sk.evlenex.sellevia.rate.prefs.PrefsRate

/**
 * The rate-communication dialog fragment.
 */

class RateFragment : DialogFragment(), RateActions {

    /**
     * Assigned in onCreateView; reading either lateinit field earlier throws.
     */
    private lateinit var binding: RateDialogBinding
    private lateinit var rateCounter: RateCounter
    private var gaTracker: GATracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(sk.evlenex.sellevia.rate.R.layout.rate_dialog, container, false)
        binding = RateDialogBinding.bind(view)
        binding.setActions(this)
        // The application class must implement ComponentProvider, or this cast throws
        // ClassCastException.
        val signedUserApi = (activity!!.application as ComponentProvider).signedUserApi
        rateCounter = RateCounter(PrefsRate(context!!), signedUserApi.signedUser.getmAzetLogin())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once the dialog is shown, so the match-parent size is
        // applied here rather than in onCreateView.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun newInstance(): RateFragment {
            return RateFragment()
        }
    }

    override fun onRateClicked() {
        val appPackageName = context!!.applicationContext.packageName
        // The block date is saved before the store is opened, so it is kept even when both
        // launches fail.
        rateCounter.saveBlockDate()
        gaTracker?.trackAction(getString(sk.evlenex.sellevia.rate.R.string.ga_rate_category),
                getString(sk.evlenex.sellevia.rate.R.string.ga_action_rate), "")
        // The market URI needs a store app to handle it; without one, ActivityNotFoundException
        // triggers the web URL below, which is itself not caught.
        try {
            context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    override fun onRateMessageClicked() {
        gaTracker?.trackAction(getString(sk.evlenex.sellevia.rate.R.string.ga_rate_category),
                getString(sk.evlenex.sellevia.rate.R.string.ga_action_improvement), "")

        // The host activity must be a NavigatorActivity, or the cast below throws.
        val navArgs = NavArgs.Factory.createActivityArgs(
                SelleviaNavigation.RATING_MESSAGE,
                R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        (activity as NavigatorActivity).navigator().navigateTo(Bundle(), navArgs)
        rateCounter.saveBlockDate()
    }

    override fun notNowClicked() {
        // Declining resets the date-list date, not the block date that the other two actions save.
        rateCounter.resetDateListDate()
        this.dismiss()
    }
}
