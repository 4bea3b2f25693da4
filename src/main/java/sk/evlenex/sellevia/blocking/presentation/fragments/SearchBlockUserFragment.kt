/*
 * Screen for searching users to block. It binds a view model scoped to the host activity and a
 * results adapter through data binding, then reacts to the view model's events in onNewEvent. A
 * back event closes the screen, a block offers a revert snackbar, and an exception shows its
 * message. The tracker must be set in onActivityCreated before any revert tap uses it. The
 * keyboard is shown on resume and hidden on pause.
 */
package sk.evlenex.sellevia.blocking.presentation.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import sk.evlenex.sellevia.android.core.application.fragment.BaseFragment
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.navigation.AppNavigator
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.blocking.presentation.R
import sk.evlenex.sellevia.blocking.presentation.databinding.SearchBlockUserFragmentBinding
import sk.evlenex.sellevia.blocking.presentation.events.BlockedEvent
import sk.evlenex.sellevia.blocking.presentation.events.BlockingException
import sk.evlenex.sellevia.blocking.presentation.events.OnBackClicked
import sk.evlenex.sellevia.blocking.presentation.events.UserBlocked
import sk.evlenex.sellevia.blocking.presentation.util.BlockingStringUtil
import sk.evlenex.sellevia.blocking.presentation.util.hideSoftKeyboard
import sk.evlenex.sellevia.blocking.presentation.util.showSoftKeyboard
import sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel
import sk.evlenex.sellevia.common_api.GATracker

class SearchBlockUserFragment : BaseFragment<SearchBlockUserViewModel, SearchBlockUserFragmentBinding, BlockedEvent>() {

    companion object {
        fun newInstance(): SearchBlockUserFragment = SearchBlockUserFragment()
    }

    private lateinit var gaTracker: GATracker
    private lateinit var navigator: AppNavigator

    private lateinit var searchView: SearchView
    private lateinit var recycler: RecyclerView

    override fun getLayoutId(): Int = R.layout.search_block_user_fragment
    override fun getViewModelClass(): Class<SearchBlockUserViewModel> = SearchBlockUserViewModel::class.java

    /**
     * The adapter gets the search results cast to LiveData of stateful user lists, plus the block
     * and unblock handlers. The placeholders share the view model and the retry delegate.
     */
    override fun onBindViewModelData(viewModel: SearchBlockUserViewModel, binding: SearchBlockUserFragmentBinding) {
        binding.viewModel = viewModel

        binding.usersAdapter = BlockedUsersListAdapter(
                this,
                viewModel.blockActionDelegate,
                viewModel.searchUsersList as LiveData<StatefulData<List<UserSimpleLite>>>,
                viewModel.blockUser,
                viewModel.unblockUser
        )

        binding.searchBlockUsersPlaceholder.viewModel = viewModel
        binding.searchBlockUsersErrorPlaceholder.tryAgainAction = viewModel.tryAgainActionDelegate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast requires the host application to implement GATracker, or it throws
        // ClassCastException.
        gaTracker = (activity?.application as GATracker)
        navigator = (activity as NavigatorActivity).navigator()

        gaTracker.trackScreenView(getString(R.string.analytics_screen_search_to_blocked))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are cached here because onResume, which runs after view creation, needs
        // searchView.
        recycler = view.findViewById(R.id.searchBlockRecyclerView)
        searchView = view.findViewById(R.id.blockedSearchView)
    }

    override fun onPause() {
        super.onPause()
        // Hiding on pause keeps the keyboard from lingering once this screen leaves the
        // foreground.
        hideSoftKeyboard(activity)
    }

    override fun onResume() {
        super.onResume()
        // Focus comes first, so the keyboard opens for the search field.
        searchView.requestFocus()
        showSoftKeyboard(activity, searchView)
    }

    override fun onNewEvent(event: BlockedEvent) {
        // Event types not matched here are ignored.
        when {
            event is OnBackClicked -> {
                activity?.let {
                    // The keyboard is hidden before the back press, while this fragment's activity
                    // is still current.
                    hideSoftKeyboard(it)
                    it.onBackPressed()
                }
            }
            event is UserBlocked -> {
                // Tapping revert logs an analytics action with an empty label, then runs the
                // event's own undo action.
                showSnackBar(BlockingStringUtil.getBlockedSuccessMsg(event.message.user), R.string.action_revert, {
                    gaTracker.trackAction(getString(R.string.analytics_category_blocked), getString(R.string.analytics_action_block_revert), "")
                    event.action.invoke()
                })
            }
            event is BlockingException -> {
                // The !! requires the exception to carry a non-null message, otherwise this throws
                // NullPointerException.
                showSnackBar(message = event.message.message!!)
            }
        }
    }

    /**
     * Using the activity as store owner means the view model outlives this fragment and is the one
     * the activity hands out.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = activity as ViewModelStoreOwner

    /**
     * Does nothing when the fragment has no view. The text is set after creation, and an action
     * button is added only when an action is passed, so the default actionText 0 is never used.
     */
    private fun showSnackBar(message: String, actionText: Int = 0, action: (() -> Unit)? = null) {
        view?.let {
            Snackbar.make(it, "", Snackbar.LENGTH_LONG)
                    .also { snackbar ->
                        snackbar.setText(message)
                        action?.let {
                            snackbar.setAction(actionText) { _ -> it.invoke() }
                        }
                    }
                    .show()
        }
    }

}
