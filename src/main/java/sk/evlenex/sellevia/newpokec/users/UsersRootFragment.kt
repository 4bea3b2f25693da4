/*
 * Hosts the users tab. It places a UserHomeListFragment in its content area, wires the toolbar
 * buttons to friends, search and back, and keeps the online-friends counter in step with the
 * pinger's LiveData. Location picking runs as a round trip: showLocationView starts
 * LocationActivity with request code 155, and onActivityResult reopens the filter dialog with the
 * returned name. Tab selection and connection changes go on to the list fragment only once
 * onViewCreated has created it, and a filter change or a change in plus status refreshes that
 * list.
 */
package sk.evlenex.sellevia.newpokec.users

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar

import sk.evlenex.sellevia.SignedSelleviaUser
import sk.evlenex.sellevia.activity.FriendsActivity
import sk.evlenex.sellevia.activity.LocationActivity
import sk.evlenex.sellevia.activity.SearchUsersActivity
import sk.evlenex.sellevia.android.core.mvp.BackPressConsumer
import sk.evlenex.sellevia.android.core.mvp.view.MainTabView
import sk.evlenex.sellevia.android.core.ping.Pinger
import sk.evlenex.sellevia.android.core.ping.PingerOwner
import sk.evlenex.sellevia.users.dialog.FilterChangeListener
import sk.evlenex.sellevia.users.dialog.LocationViewHandler
import sk.evlenex.sellevia.users.dialog.UserFilterDialog
import sk.evlenex.sellevia.users.fragment.SearchUsersFragment
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment
import sk.evlenex.sellevia.users.model.FilterModel
import sk.sellevia.R

class UsersRootFragment : Fragment(), FilterChangeListener, LocationViewHandler,
        UserHomeListFragment.UsersFragmentHolder, BackPressConsumer,
        MainTabView,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Taken from the host in onAttach only when the host is a PingerOwner. Otherwise it stays
     * null, and onResume observes nothing.
     */
    private var pinger: Pinger? = null
    private lateinit var usersFragment: UserHomeListFragment
    private var networkErrorSnackbar: Snackbar? = null

    private lateinit var toolbar_users_search: View
    private lateinit var toolbar_users_back: View
    private lateinit var toolbar_friends_counter: TextView
    private lateinit var toolbar_users_friends: View
    private lateinit var users_root_content: View
    /**
     * Holds the last known plus status. onUserPlusChanged refreshes the list only when a pinged
     * value differs from it.
     */
    private var isPlus: Boolean = false
    /**
     * Remembers the tab selection, so a selection that arrives before the list fragment exists is
     * forwarded in onViewCreated.
     */
    private var isSelected = false

    companion object {
        @JvmStatic
        fun newInstance(): UsersRootFragment {
            val fragment = UsersRootFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here makes onBackStackChanged run for this fragment's child back stack.
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.users_root_fragment_layout, container, false)
        toolbar_users_search = view.findViewById<View>(R.id.toolbar_users_search)
        toolbar_users_back = view.findViewById<View>(R.id.toolbar_users_back)
        toolbar_friends_counter = view.findViewById<TextView>(R.id.toolbar_friends_counter)
        toolbar_users_friends = view.findViewById<View>(R.id.toolbar_users_friends)
        users_root_content = view.findViewById<View>(R.id.users_root_content)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isPlus = SignedSelleviaUser.get(activity).signedUser.hasPlus()
        usersFragment = UserHomeListFragment.newInstance()

        toolbar_users_search.setOnClickListener { searchClicked() }
        toolbar_users_back.setOnClickListener { onBackClicked() }
        toolbar_users_friends.setOnClickListener { friendsClicked() }

        val args = UserHomeListFragment.newArgs(0, false)
        usersFragment.arguments = args

        val fragmentTransaction = childFragmentManager.beginTransaction()
        // replace drops any fragment already in users_root_content, so a recreated view holds one
        // list, not two.
        fragmentTransaction.replace(R.id.users_root_content, usersFragment, UserHomeListFragment::class.java.simpleName).commit()

        if (isSelected) {
            usersFragment.onSelected()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PingerOwner) {
            pinger = context.pinger
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing earlier observers first stops repeated onResume calls from registering this
        // fragment twice on the same LiveData.
        pinger?.content?.removeObservers(this)
        pinger?.content?.observe(this, Observer { pingContent ->
            onUserPlusChanged(pingContent.isHasPlus)
            // A count of zero or less hides the badge. A count of 3 shows "3".
            if (pingContent.allOnlineFriendsCount > 0) {
                toolbar_friends_counter.visibility = View.VISIBLE
                toolbar_friends_counter.text = pingContent.allOnlineFriendsCount.toString()
            } else {
                toolbar_friends_counter.visibility = View.GONE
            }
        })
    }

    fun onBackClicked() {
        activity?.onBackPressed()
    }

    fun friendsClicked() {
        // Request code 0 has no branch in onActivityResult, so whatever this screen returns is not
        // acted on.
        startActivityForResult(Intent(activity, FriendsActivity::class.java), 0)
        activity?.overridePendingTransition(sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left)
    }

    override fun onFilterChanged(filterData: FilterModel) {
        refreshFragment()
    }

    private fun refreshFragment() {
        usersFragment.refreshScreen()
    }

    fun searchClicked() {
        startActivityForResult(Intent(activity, SearchUsersActivity::class.java), 0)

    }

    override fun showLocationView(receiver: LocationViewHandler.LocationReceiver, locationName: String) {
        val intent = Intent(activity, LocationActivity::class.java)
        intent.putExtra("LOCATION_NAME", locationName)
        // The chosen location comes back through onActivityResult, matched by request code 155.
        startActivityForResult(intent, 155)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 155) {
            // With no result data the location is null, and showFilter opens the dialog without
            // setting a location.
            val location = data?.getStringExtra("LOCATION_NAME")
            showFilter(location)
        }
    }

    private fun showFilter(location: String?) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // A filter dialog still held under the same tag is removed in the same transaction, so
        // only one copy is shown.
        val prev = childFragmentManager.findFragmentByTag(UserFilterDialog::class.java.name)
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        // Putting the transaction on the back stack lets Back close the dialog.
        fragmentTransaction.addToBackStack(null)
        val dialog = UserFilterDialog.newInstance(4)
        location?.let { dialog.setLocation(it) }
        dialog.show(fragmentTransaction, UserFilterDialog::class.java.name)
    }

    override fun toggleNetworkErrorSnackbar(show: Boolean) {
        if (show) {
            // Each show builds a new indefinite snackbar and keeps it in networkErrorSnackbar, and
            // the hide branch dismisses that one.
            networkErrorSnackbar = createNetworkErrorCallback()
            networkErrorSnackbar?.show()
        } else {
            // If no snackbar was ever shown, the field is null and nothing happens.
            networkErrorSnackbar?.dismiss()
        }
    }

    private fun createNetworkErrorCallback(): Snackbar {
        // Anchored to the content area. LENGTH_INDEFINITE keeps it visible until it is dismissed,
        // and its action asks the list fragment to check the network again.
        val snackbar = Snackbar.make(users_root_content,
                R.string.snackbar_users_network_error, Snackbar.LENGTH_INDEFINITE).setAction("SKÚSIŤ ZNOVA") {
            usersFragment.checkNetworkError()
        }.setActionTextColor(Color.parseColor("#ffc707"))
        return snackbar
    }

    override fun onBackPressed(): Boolean {
        // Uses the parent fragment manager, not childFragmentManager. When there is none, Back is
        // not consumed.
        val backManager = fragmentManager ?: return false
        val snackbarFragment = backManager.findFragmentByTag(SearchUsersFragment::class.java.name)
        // When a SearchUsersFragment is found, it is removed, the back stack is popped, and true
        // reports that Back was handled. Otherwise false lets the default handling go on.
        if (snackbarFragment != null) {
            requireFragmentManager().beginTransaction().remove(snackbarFragment).commit()
            requireFragmentManager().popBackStack()
            return true
        }
        return false
    }

    override fun onBackStackChanged() {
        Log.d("root_", "onBackStackChanged")
    }

    private fun onUserPlusChanged(isPlusUser: Boolean) {
        // Example: the stored value is false and a ping reports true, so true is stored and the
        // list refreshes once. Later pings that report true do nothing.
        if (isPlus != isPlusUser) {
            isPlus = isPlusUser
            refreshFragment()
        }
    }

    override fun onSelected() {
        isSelected = true
        // Before onViewCreated only the flag is kept, and onViewCreated forwards it later.
        if (::usersFragment.isInitialized) {
            usersFragment.onSelected()
        }
    }

    override fun onDeselected() {
        isSelected = false
        // Mirrors onSelected, so a deselection before the view exists only clears the flag.
        if (::usersFragment.isInitialized) {
            usersFragment.onDeselected()
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Whatever isConnected says, the list fragment is asked to recheck the network state
        // itself.
        if (::usersFragment.isInitialized) {
            usersFragment.checkNetworkError()
        }
    }
}
