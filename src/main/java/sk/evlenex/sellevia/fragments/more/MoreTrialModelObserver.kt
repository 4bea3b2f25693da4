/*
 * Drives a "more" screen section from each TrialModel emission: it persists the allow decision,
 * then shows either the trial card or the plus info block, never both. When the model allows the
 * trial, the card and its divider are shown, every button callback is rebound to log an analytics
 * action before navigating or posting activation, and the card's values are refreshed. When it
 * does not, the card is swapped back to plus info only if it is currently visible.
 */
package sk.evlenex.sellevia.fragments.more

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import sk.evlenex.sellevia.android.core.api.SignedUserApi
import sk.evlenex.sellevia.android.core.navigation.BundleArgs
import sk.evlenex.sellevia.android.core.navigation.NavArgs
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.android.core.trial.TrialAllowState
import sk.evlenex.sellevia.android.core.trial.TrialComponent
import sk.evlenex.sellevia.android.core.trial.TrialModel
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.components.trial.TrialView
import sk.evlenex.sellevia.pokecui.R
import sk.evlenex.sellevia.pokecui.view.trial.TrialNamesWrapper

class MoreTrialModelObserver(
        private val activity: Activity,
        private val trialView: TrialView,
        private val trialComponent: TrialComponent,
        private val trialViewDivider: View,
        private val plusInfoDivider: View,
        private val signedUserApi: SignedUserApi,
        private val plusInfoWrapper: View,
        private val gaTracker: GATracker,
        private val navigatorActivity: NavigatorActivity,
        private val category: String,
        private val trialNamesWrapper: TrialNamesWrapper
) : Observer<TrialModel> {

    override fun onChanged(trialModel: TrialModel) {
        // A stored refusal is kept unless the trial itself is no longer allowed
        if (!((trialComponent.allowState.value == TrialAllowState.NotAllow
                        || trialComponent.allowState.value == TrialAllowState.TempNotAllow)
                        && trialModel.allow))
            // For example, a stored TempNotAllow with allow=true skips this save, yet the card
            // below is still shown; a stored Allow with allow=false saves NotAllow.
            trialComponent.saveAllowTrial(signedUserApi.getSignedUser().getmAzetLogin64(), if (trialModel.allow) TrialAllowState.Allow else TrialAllowState.NotAllow)

        if (trialModel.allow) {
            trialView.visibility = View.VISIBLE
            trialViewDivider.visibility = View.VISIBLE
            // Callbacks are reassigned on every emission, so each tap uses the latest bindings;
            // this one navigates with an empty Bundle.
            trialView.photoButtonTapped = {
                val bundle = Bundle()
                val args = NavArgs.Factory.createActivityArgs(
                        143, R.anim.slide_in_from_right, R.anim.slide_out_to_left
                )
                gaTracker.trackAction(category, trialNamesWrapper.gaPhotoCard, "", null)
                (activity as NavigatorActivity).navigator().navigateTo(bundle, args)
            }
            // Profile navigation reuses the shared slide animations and takes its navigator from
            // the injected navigatorActivity.
            trialView.profileButtonTapped = {
                val bundle = BundleArgs.ProfileNewArgs(null, true, false, true)
                val args = NavArgs.Factory.createActivityArgs(
                        3, R.anim.slide_in_from_right, R.anim.slide_out_to_left
                )
                gaTracker.trackAction(category, trialNamesWrapper.gaProfileCard, "", null)
                navigatorActivity.navigator().navigateTo(bundle, args)
            }
            // The verification screen gets its title, description and close text from string
            // resources, an empty fourth argument, and the phone card's analytics name.
            trialView.phoneButtonTapped = {
                val bundle = BundleArgs.VerificationPhoneCustomArgs(
                        activity.getString(R.string.trial_verification_title),
                        activity.getString(R.string.trial_verification_description),
                        activity.getString(R.string.trial_verification_close),
                        "",
                        trialNamesWrapper.gaPhoneCard)
                val args = NavArgs.Factory.createActivityArgs(
                        141, R.anim.slide_in_from_right, R.anim.slide_out_to_left
                )
                gaTracker.trackAction(category, trialNamesWrapper.gaPhoneCard, "", null)
                (activity as NavigatorActivity).navigator().navigateTo(bundle, args)
            }
            // The card values are set before refreshLayout so the redraw reflects this model; the
            // Int casts throw at runtime if the model holds other types.
            trialView.phone = trialModel.phoneVerification
            trialView.photo = trialModel.photoState as Int
            trialView.profile = trialModel.profilePercentage as Int
            trialView.days = trialModel.timePeriod
            trialView.refreshLayout()
            // Buying tracks the buy action first, then opens the promo screen with argument 0.
            trialView.buyButtonTapped = {
                val bundle = BundleArgs.plusPromoArgs(0)
                val args = NavArgs.Factory.createActivityArgs(
                        10, R.anim.slide_in_from_right, R.anim.slide_out_to_left
                )
                gaTracker.trackAction(category, trialNamesWrapper.gaBuy, "", null)
                navigatorActivity.navigator().navigateTo(bundle, args)
            }
            // Activation does not navigate; it only posts the request for the signed user's login
            // through the trial component.
            trialView.activeButtonTapped = {
                gaTracker.trackAction(category, trialNamesWrapper.gaActive, "", null)
                trialComponent.postActivateTrial(signedUserApi.getSignedUser().getmAzetLogin64())
            }
            // Plus info and its divider are hidden while the trial card is shown, keeping the two
            // blocks mutually exclusive.
            plusInfoWrapper.visibility = View.GONE
            plusInfoDivider.visibility = View.GONE
        } else if (trialView.visibility == View.VISIBLE) {
            // Because of the visibility check, repeated non-allowed emissions change nothing, and
            // a card that was never shown leaves the plus info in its existing state.
            trialView.visibility = View.GONE
            trialViewDivider.visibility = View.GONE
            plusInfoWrapper.visibility = View.VISIBLE
            plusInfoDivider.visibility = View.VISIBLE
        }

    }
}
