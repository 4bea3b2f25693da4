/*
 * Creates the five tab root fragments once and switches between them when a bottom navigation page
 * is selected. Each switch hides the previous tab and shows or adds the new one in one
 * transaction. lastSelectedFragment is the shared state: it turns re-selection into a no-op and
 * decides which tab is hidden and deselected. Pages 0 to 4 map to home, rooms, RP, interested and
 * meeting, and any other number only opens a transaction that is never committed. Each selection
 * logs a crash breadcrumb, and most also send a tab-bar analytics action.
 */
package sk.evlenex.sellevia.newpokec.tabbar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import sk.evlenex.sellevia.android.core.mvp.view.MainTabView
import sk.evlenex.sellevia.android.core.mvp.view.SelectableView
import sk.evlenex.sellevia.common.Util
import sk.evlenex.sellevia.common_api.CrashEventTracker
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.fragments.InterestedFragment
import sk.evlenex.sellevia.fragments.RpRootFragment
import sk.evlenex.sellevia.fragments.more.MoreFragment
import sk.evlenex.sellevia.homepage.module.HomePageFragment
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingRootFragment
import sk.evlenex.sellevia.newpokec.users.UsersRootFragment
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsRootFragment
import sk.sellevia.R

class BottomNavigationFragmentAdapter(
    private val fragmentManager: FragmentManager,
    private val gaTracker: GATracker,
    private val crashEventTracker: CrashEventTracker,
) : BottomNavigationController.PageSelectedListener {
    private var hpFragment: HomePageFragment? = null
    private var interestedFragment: InterestedFragment? = null

    /**
     * Null until the first selection, and compared by identity in showFragment.
     */
    var lastSelectedFragment: Fragment? = null
        private set
    private var meetingFragment: MeetingRootFragment? = null

    /**
     * Readable from outside so HomePageRoomCompAccess can open rooms in this tab.
     */
    var roomsFragment: ChatRoomsRootFragment? = null
        private set
    private var rpRootFragment: RpRootFragment? = null
    /**
     * Holds every created tab in creation order, including tabs not yet added to the
     * FragmentManager.
     */
    private val addedFragments = mutableListOf<Fragment>()

    /**
     * All tabs are created eagerly, and the null checks make the create methods safe to call
     * again.
     */
    init {
        createHomePageFragment()
        createRoomsFragment()
        createRpRootFragment()
        createInterestedFragment()
        createMeetingFragment()
    }

    private fun createMeetingFragment() {
        if (meetingFragment == null) {
            meetingFragment = MeetingRootFragment.createInstance(-1, 0)
            addedFragments.add(meetingFragment!!)
        }
    }

    private fun createInterestedFragment() {
        if (interestedFragment == null) {
            val bundle = InterestedFragment.newArgs()
            val fragment = InterestedFragment()
            interestedFragment = fragment
            fragment.setArguments(bundle)
            addedFragments.add(interestedFragment!!)
        }
    }

    private fun createRpRootFragment() {
        if (rpRootFragment == null) {
            val bundle = RpRootFragment.newArgs()
            val fragment = RpRootFragment()
            rpRootFragment = fragment
            fragment.setArguments(bundle)
            addedFragments.add(rpRootFragment!!)
        }
    }

    private fun createRoomsFragment() {
        if (roomsFragment == null) {
            roomsFragment = ChatRoomsRootFragment()
            addedFragments.add(roomsFragment!!)
        }
    }

    private fun createHomePageFragment() {
        if (hpFragment == null) {
            hpFragment = HomePageFragment()
            addedFragments.add(hpFragment!!)
        }
    }

    /**
     * navArgs are passed on only when their menuId equals the page; for example, args with menuId
     * 3 are dropped when page 1 is selected.
     */
    override fun onPageSelected(page: Int, navArgs: BottomNavigationController.PendingBottomNavArgs?) {
        val transaction = fragmentManager.beginTransaction()
        if (page == 0) {
            crashEventTracker.sendCrashLog(4, "BottomNavigation", "HOME")
            // Re-selecting the home tab closes a users or more screen left on the back stack
            if (lastSelectedFragment == hpFragment) {
                // With an empty back stack the method returns early, so re-tapping home then sends
                // no analytics action.
                if (fragmentManager.backStackEntryCount == 0) {
                    return
                }
                // Only the bottom-most entry is inspected, and its name is then looked up as a
                // fragment tag.
                val backStackEntry = fragmentManager.getBackStackEntryAt(0)
                val name = backStackEntry.name
                if (name == UsersRootFragment::class.java.name || name == MoreFragment::class.java.name) {
                    name?.let { tag ->
                        val fragment = fragmentManager.findFragmentByTag(tag)
                        if (fragment != null) {
                            // commitNow applies the removal at once, before the pop is queued.
                            fragmentManager.beginTransaction().remove(fragment).commitNow()
                            fragmentManager.popBackStack()
                        }
                    }
                }
            }
            // On re-selection showFragment returns early because home is already selected, so
            // navArgs are not resolved then.
            showFragment(hpFragment, transaction, if (navArgs?.menuId == page) navArgs else null)
            trackAnalytics("ikona-homepage")
            return
        }
        if (page == 1) {
            crashEventTracker.sendCrashLog(4, "BottomNavigation", "ROOMS")
            showFragment(roomsFragment, transaction, if (navArgs?.menuId == page) navArgs else null)
            trackAnalytics("ikona-miestnosti")
            return
        }
        if (page == 2) {
            crashEventTracker.sendCrashLog(4, "BottomNavigation", "RP")
            showFragment(rpRootFragment, transaction, if (navArgs?.menuId == page) navArgs else null)
            trackAnalytics("ikona-rp")
            return
        }
        if (page == 3) {
            crashEventTracker.sendCrashLog(4, "BottomNavigation", "VISITORS")
            showFragment(interestedFragment, transaction, if (navArgs?.menuId == page) navArgs else null)
            trackAnalytics("ikona-kto-sa-o-mna-zaujimal")
            return
        }
        if (page == 4) {
            crashEventTracker.sendCrashLog(4, "BottomNavigation", "MEETING")
            // Re-selecting the meeting tab jumps back to its first tab
            if (lastSelectedFragment == meetingFragment) {
                // The tab jump happens here, because the showFragment call below returns early for
                // an already selected tab.
                meetingFragment?.let { it.selectTabByIndex(0) }
            }
            showFragment(meetingFragment, transaction, if (navArgs?.menuId == page) navArgs else null)
            trackAnalytics("ikona-stretko")
        }
    }

    private fun trackAnalytics(action: String) {
        gaTracker.trackAction("Tab-bar", action, "", null)
    }

    /**
     * Every created tab implementing MainTabView is told, whether or not it has been shown yet.
     */
    fun onConnectivityChanged(isConnected: Boolean) {
        if (addedFragments.size != 0) {
            for (fragment in addedFragments) {
                if (fragment is MainTabView) {
                    fragment.onConnectionChanged(isConnected)
                }
            }
        }
    }

    /**
     * Shows the chosen tab and runs the deselect and select callbacks, doing nothing when that tab
     * is already current.
     */
    private fun showFragment(
        fragment: Fragment?,
        fragmentTransaction: FragmentTransaction,
        pendingBottomNavArgs: BottomNavigationController.PendingBottomNavArgs?
    ) {
        if (fragment === lastSelectedFragment) {
            return
        }
        if (lastSelectedFragment != null) {
            fragmentTransaction.hide(lastSelectedFragment!!)
        }
        // All tabs are created in init, so the fragment is non-null here; a first-time tab is
        // added with its class name as its tag.
        if (fragment!!.isAdded()) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(R.id.homepage_root_frame_layout, fragment, fragment.javaClass.getName())
        }
        // As primary navigation fragment, this tab's child fragment manager receives back-stack
        // pops first.
        fragmentTransaction.setPrimaryNavigationFragment(fragment)
        // The commit is asynchronous, so the callbacks below run before the hide and show are
        // applied.
        fragmentTransaction.commit()
        val previousFragment = lastSelectedFragment
        // Each tab is expected to implement SelectableView; otherwise these casts throw
        // ClassCastException.
        if (previousFragment != null) {
            (previousFragment as SelectableView).onDeselected()
            Util.hideKeyboard(previousFragment.activity, previousFragment.view)
            Util.hideSoftKeyboard(previousFragment.activity)
        }
        // The field is updated before onSelected runs, so the new tab is already current inside
        // that callback.
        lastSelectedFragment = fragment
        (fragment as SelectableView?)?.onSelected()
        // Pending arguments reach the tab only after onSelected, and only when the tab implements
        // MainTabView.
        if (pendingBottomNavArgs != null) {
            val currentFragment = lastSelectedFragment
            if (currentFragment is MainTabView) {
                currentFragment.onResolvePendingNavArgs(pendingBottomNavArgs.bundleNavArgs)
            }
        }
    }
}
