/*
 * Screen listing blocked users. It binds an activity-scoped BlockUsersViewModel to the layout and
 * builds the list adapter from the view model's delegate, list and block/unblock handlers. The
 * view model reports user intents as BlockedEvent objects, and onNewEvent turns each one into
 * navigation, analytics or a snackbar. The analytics tracker, navigator and signed-user API are
 * fetched in onActivityCreated, so every event handler that uses them depends on that having run
 * first.
 */
package sk.evlenex.sellevia.blocking.presentation.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.Navigation

import com.google.android.material.snackbar.Snackbar

import sk.evlenex.sellevia.android.core.api.SignedUserApi
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.application.fragment.BaseFragment
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.navigation.AppNavigator
import sk.evlenex.sellevia.android.core.navigation.BundleArgs
import sk.evlenex.sellevia.android.core.navigation.NavArgs
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation
import sk.evlenex.sellevia.blocking.presentation.R
import sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersBinding
import sk.evlenex.sellevia.blocking.presentation.events.AddNewBlockedUser
import sk.evlenex.sellevia.blocking.presentation.events.BlockedEvent
import sk.evlenex.sellevia.blocking.presentation.events.BlockingException
import sk.evlenex.sellevia.blocking.presentation.events.OnBackClicked
import sk.evlenex.sellevia.blocking.presentation.events.OpenProfile
import sk.evlenex.sellevia.blocking.presentation.events.UserUnblocked
import sk.evlenex.sellevia.blocking.presentation.util.BlockingStringUtil
import sk.evlenex.sellevia.blocking.presentation.util.createProfileModel
import sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel
import sk.evlenex.sellevia.common_api.GATracker

class BlockedUsersFragment : BaseFragment<BlockUsersViewModel, BlockedUsersBinding, BlockedEvent>() {

    /**
     * These three are assigned only in onActivityCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gaTracker: GATracker
    private lateinit var navigator: AppNavigator
    private lateinit var signedUserApi: SignedUserApi

    companion object {
        fun newInstance(): BlockedUsersFragment {
            return BlockedUsersFragment()
        }
    }

    override fun getViewModelClass(): Class<BlockUsersViewModel> {
        return BlockUsersViewModel::class.java
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // The view model is scoped to the hosting activity rather than this fragment, so its state
        // outlives this fragment instance. This must be called while attached, because a null
        // activity fails the non-null cast.
        return activity as ViewModelStoreOwner
    }

    override fun getLayoutId(): Int {
        return R.layout.blocked_users
    }

    override fun onBindViewModelData(viewModel: BlockUsersViewModel, binding: BlockedUsersBinding) {
        binding.viewModel = viewModel
        // The adapter gets both the block and unblock handlers along with the delegate, so the
        // delegate's actionType decides which one a row uses.
        binding.usersAdapter = BlockedUsersListAdapter(this, viewModel.blockActionDelegate,
                viewModel.usersList, viewModel.getBlockUser(), viewModel.getUnblockUser())
        binding.blockedUsersPlaceholder.titleText = getString(R.string.blocked_list_empty)
        binding.blockedUsersPlaceholder.subtitleText = getString(R.string.blocked_list_empty_desc)
        // The error placeholder's retry button is routed straight to the view model's delegate.
        binding.blockedUsersErrorPlaceholder.tryAgainAction = viewModel.tryAgainActionDelegate

        // Text from offset 79 to the end is shown in black
        val description = SpannableString(getString(R.string.blocked_people_desc))
        // Every translation of blocked_people_desc must be at least 79 characters long, otherwise
        // setSpan throws IndexOutOfBoundsException.
        description.setSpan(ForegroundColorSpan(Color.BLACK), 79, description.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.description = description
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These casts require the application to implement both ComponentProvider and GATracker,
        // and the activity to be a NavigatorActivity. Otherwise a ClassCastException is thrown.
        val componentProvider = (activity?.application as ComponentProvider)
        gaTracker = activity?.application as GATracker
        navigator = (activity as NavigatorActivity).navigator()
        signedUserApi = componentProvider.getSignedUserApi()
        // A screen view is recorded each time onActivityCreated runs, including after recreation.
        gaTracker.trackScreenView(getString(R.string.analytics_screen_blocked))
    }

    /**
     * Events not matched by any branch below are ignored silently.
     */
    override fun onNewEvent(selleviaEvent: BlockedEvent) {
        if (selleviaEvent is OnBackClicked) {
            activity?.onBackPressed()
        } else if (selleviaEvent is AddNewBlockedUser) {
            openBlockNewUser()
        } else if (selleviaEvent is BlockingException) {
            // The !! throws if the wrapped exception has a null message.
            showSnackBar(selleviaEvent.message.message!!);
        } else if (selleviaEvent is OpenProfile) {
            openUserProfile(selleviaEvent.userData)
        } else if (selleviaEvent is UserUnblocked) {
            // Shows an undo snackbar. Tapping revert first logs the revert and then runs the
            // event's own action, which holds the restore logic.
            showSnackBar(BlockingStringUtil.getUnlockedSuccessMsg(selleviaEvent.message.user),
                    R.string.action_revert) {
                gaTracker.trackAction(getString(R.string.analytics_category_blocked),
                        getString(R.string.analytics_action_block_revert), "")
                selleviaEvent.action()
            }
        }
    }

    private fun openBlockNewUser() {
        // The analytics event is sent even if the fragment is detached, while navigation below
        // happens only when an activity exists.
        gaTracker.trackAction(getString(R.string.analytics_category_blocked),
                getString(R.string.analytics_action_add_blocked), "")
        activity?.let {
            val navController = Navigation.findNavController(it, R.id.nav_host_fragment)
            navController.navigate(R.id.action_blockedUsersFragment_to_searchBlockUserFragment)
        }
    }

    private fun openUserProfile(user: UserSimpleLite) {
        // The profile is flagged as the viewer's own when the signed user's id equals the tapped
        // user's idUser.
        val myself = signedUserApi.getSignedUser().getmUserId() == user.idUser
        val bundle = BundleArgs.ProfileNewArgs(createProfileModel(user), myself, false, false)
        // Opens profile viewing as a separate activity that slides in from the right while this
        // screen slides out to the left.
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, 93,
                sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left)
        navigator.navigateTo(bundle, navArgs)
    }

    /**
     * actionText is only read when an action is given, so the 0 default never reaches setAction.
     * With no view, nothing is shown.
     */
    private fun showSnackBar(message: String, actionText: Int = 0, action: (() -> Unit)? = null) {
        view?.let { view ->
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
            snackbar.setText(message)
            if (action != null) {
                snackbar.setAction(actionText) {
                    action()
                }
            }
            snackbar.show()
        }
    }
}
