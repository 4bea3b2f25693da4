/*
 * Hosts three tab fragments in a view pager and serves as their MeetingController: the tabs read
 * and store the signed user's photo state here, ask whether a vote is allowed, and call in to open
 * the filter, the upload dialog, the user detail and the match screen. The adapter records each
 * page's fragment in tabs. The resume callback, the page listener and onSelected use that array to
 * tell the current tab it became visible, and only while this fragment is selected. openUserDetail
 * notes the page before the detail screen starts, and onActivityResult routes the result back
 * through that page. Screens added over the tabs go on the child back stack, which onBackPressed
 * pops.
 */
package sk.evlenex.sellevia.modules.meeting.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import sk.evlenex.sellevia.android.core.model.Photo
import sk.evlenex.sellevia.android.core.model.profile.UserFull
import sk.evlenex.sellevia.android.core.mvp.view.MainTabView
import sk.evlenex.sellevia.common.Util
import sk.evlenex.sellevia.fragments.BaseFragment
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity
import sk.evlenex.sellevia.modules.meeting.activity.MeetingDetailUserActivity
import sk.evlenex.sellevia.modules.meeting.dialog.MeetingFilterDialogFragment
import sk.evlenex.sellevia.modules.meeting.fragments.base.MeetingTabBaseFragment
import sk.evlenex.sellevia.modules.meeting.fragments.tab.MeetingTabInterestedFragment
import sk.evlenex.sellevia.modules.meeting.fragments.tab.MeetingTabMatchFragment
import sk.evlenex.sellevia.modules.meeting.fragments.tab.MeetingTabMeetPeopleFragment
import sk.sellevia.R
import sk.sellevia.databinding.MeetingRootFragmentBinding

/**
 * Meeting root: the meet-people, matches and interested tabs. It keeps the signed user's photo
 * state for the tabs, opens the filter, the detail screen and the match screen, and hands the
 * detail screen's result back to the tab that opened it.
 */
class MeetingRootFragment : BaseFragment(), MeetingController, MainTabView {

    companion object {
        /**
         * The order fixes the page positions (0 meet, 1 match, 2 interested), and the size fixes
         * the page count, the tabs array and the offscreen limit.
         */
        private val TITLES = intArrayOf(R.string.meeting_tab_meet, R.string.meeting_tab_match, R.string.meeting_tab_interested)

        /**
         * @param userId user to show first in the meet-people tab, -1 for none
         * @param type the tab to open: MeetingActivity.TYPE_MEET, TYPE_MATCH or TYPE_INTERESTED
         */
        fun createInstance(userId: Int, type: Int, showBackButton: Boolean = false): MeetingRootFragment {
            // The type is later passed straight to setCurrentItem as a page index, so its value
            // must match the TITLES order.
            val fragment = MeetingRootFragment()
            fragment.arguments = Bundle().apply {
                putInt(MeetingActivity.MEETING_USER_ID, userId)
                putInt(MeetingActivity.MEETING_TYPE, type)
                putBoolean(MeetingActivity.MEETING_SHOW_BACKBUTTON, showBackButton)
            }
            return fragment
        }
    }

    /**
     * Set only between onCreateView and onDestroyView, so every later use goes through a null
     * check and does nothing without a view.
     */
    private var binding: MeetingRootFragmentBinding? = null
    /**
     * Filled by TabsAdapter.instantiateItem, and null at an index until the pager has built that
     * page.
     */
    private val tabs = arrayOfNulls<MeetingTabBaseFragment>(TITLES.size)
    /**
     * Starts at 0, which isVotingPossible treats as no vote and no dialog until a tab stores a
     * real state.
     */
    private var userPhotoState = 0
    /**
     * The page that opened the detail screen, so its result returns to that tab even if the user
     * switched pages meanwhile; 0 when there was no view.
     */
    private var detailOpenedFrom = 0
    /**
     * Cleared by onDeselected, and read again inside the posted showTab call, not just when it is
     * posted.
     */
    private var selected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tab is told it is visible once it is resumed as the current page.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page reaches
                // resumed; the identity check also leaves out other children, such as the match
                // screen or dialogs.
                if (f === tabs[binding?.pagerMainMeeting?.currentItem ?: -1]) showTab(f)
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MeetingRootFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        val args = requireArguments()

        // The back button shows only when the caller asked for it, and it hands back presses to
        // the activity.
        binding.meetRootBackButton.visibility = if (args.getBoolean(MeetingActivity.MEETING_SHOW_BACKBUTTON)) View.VISIBLE else View.GONE
        binding.meetRootBackButton.setOnClickListener { activity?.onBackPressed() }
        binding.filterMeeting.setText(R.string.meeting_filter)
        binding.filterMeeting.setOnClickListener { showMeetingFilter() }

        // A limit equal to the page count keeps every tab attached, so switching pages never tears
        // one down.
        binding.pagerMainMeeting.offscreenPageLimit = TITLES.size
        // -1 reaches the meet-people tab when no user should be shown first.
        binding.pagerMainMeeting.adapter = TabsAdapter(childFragmentManager, args.getInt(MeetingActivity.MEETING_USER_ID, -1))
        // The tab labels come from TabsAdapter.getPageTitle.
        binding.meetingTabLayout.setupWithViewPager(binding.pagerMainMeeting)
        binding.pagerMainMeeting.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs[position]?.let { showTab(it) }
            }
        })
        // If this fires onPageSelected before the pager has built that page, tabs holds null there
        // and the listener skips it; the resume callback then shows the tab.
        binding.pagerMainMeeting.setCurrentItem(args.getInt(MeetingActivity.MEETING_TYPE, MeetingActivity.TYPE_MEET), false)
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here and the nullable uses
        // above become no-ops.
        binding = null
        super.onDestroyView()
    }

    /**
     * Posted, because a tab loads only once its view is on the screen.
     */
    private fun showTab(tab: MeetingTabBaseFragment) {
        // Both checks run when the post executes: a root deselected meanwhile, or a tab paused
        // meanwhile, gets no visibility call. A tab without a view is skipped.
        tab.view?.post { if (selected && tab.isResumed) tab.fragmentVisibleToUser() }
    }

    fun selectTabByIndex(index: Int) {
        // Without a view nothing happens; with one, the pager's listener shows the newly selected
        // tab.
        binding?.pagerMainMeeting?.currentItem = index
    }

    /**
     * Closes the screen opened over the tabs (the match screen or the Plus offer), if any.
     */
    fun onBackPressed(): Boolean {
        // isAdded guards childFragmentManager, which throws when the fragment is not attached. One
        // entry is popped per press, and true tells the caller the press was used.
        if (isAdded && childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun onSelected() {
        selected = true
        // Coming back to this root re-runs the visibility call for the page already current, which
        // no page change would trigger.
        binding?.let { b -> tabs[b.pagerMainMeeting.currentItem]?.let { showTab(it) } }
    }

    override fun onDeselected() {
        selected = false
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Only a reconnect sends the message; losing the connection does nothing here.
        if (isConnected) Util.sendMessage(R.id.connectivity_changed, null)
    }

    override fun getUserPhotoState(): Int = userPhotoState

    override fun updateSignedUserPhotoState(state: Int) {
        // Tabs store the state here, and the next getUserPhotoState or isVotingPossible call sees
        // it.
        userPhotoState = state
    }

    /**
     * 1: the photo is approved and the user may vote. 2: there is no photo, so the photo chooser
     * opens. 3: the photo waits for approval. Anything else does not allow a vote.
     */
    override fun isVotingPossible(userPhotoState: Int, showCaptureDialog: Boolean): Boolean {
        // For example, state 2 with showCaptureDialog false opens nothing and falls through to
        // false, the same as state 3 or 0.
        when (userPhotoState) {
            1 -> return true
            2 -> if (showCaptureDialog) showUploadPhotoDialog(R.string.add_new_profile_photo)
            3 -> if (showCaptureDialog) Util.showSimpleAlertDialog(activity as AppCompatActivity, null, getString(R.string.dialog_photo_approving))
        }
        return false
    }

    override fun openUserDetail(detailIntent: Intent, vararg transitionPairs: Pair<View, String>) {
        // Recorded before the start so that onActivityResult can route the result to this page.
        detailOpenedFrom = binding?.pagerMainMeeting?.currentItem ?: 0
        // Without shared elements the options stay null, and the detail starts with the default
        // animation.
        val options = if (transitionPairs.isEmpty()) null
            else ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *transitionPairs).toBundle()
        startActivityForResult(detailIntent, MeetingDetailUserActivity.REQUEST_CODE, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        // Other request codes, cancelled results and results without extras are ignored.
        if (requestCode != MeetingDetailUserActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK || extras == null) return
        // Only the meet-people and interested tabs take a result; a match tab, or a page not yet
        // built (null), gets nothing.
        when (val tab = tabs[detailOpenedFrom]) {
            is MeetingTabMeetPeopleFragment -> tab.onHandleActivityResult(extras, shownPhoto(extras))
            is MeetingTabInterestedFragment -> tab.handleRenterTransitionResult(extras)
        }
    }

    /**
     * The photo the detail screen was showing when it closed, or null for the profile photo.
     */
    private fun shownPhoto(extras: Bundle): Photo? {
        // A missing flag reads as false, so the result carries no photo.
        if (!extras.getBoolean(MeetingDetailUserActivity.EXTRA_PHOTO_PRESENTED)) return null
        val links = Photo.Link()
        links.s = extras.getString(MeetingDetailUserActivity.EXTRA_PHOTO_S)
        links.m = extras.getString(MeetingDetailUserActivity.EXTRA_PHOTO_M)
        links.l = extras.getString(MeetingDetailUserActivity.EXTRA_PHOTO_L)
        links.xl = extras.getString(MeetingDetailUserActivity.EXTRA_PHOTO_XL)
        links.o = extras.getString(MeetingDetailUserActivity.EXTRA_PHOTO_O)
        val photo = Photo()
        // Bundle.getInt gives 0 for a missing key, and getString above gives null.
        photo.id = extras.getInt(MeetingDetailUserActivity.EXTRA_PHOTO_ID)
        photo.status = extras.getInt(MeetingDetailUserActivity.EXTRA_PHOTO_STATUS)
        photo.description = extras.getString(MeetingDetailUserActivity.EXTRA_PHOTO_DESC)
        photo.links = links
        return photo
    }

    /**
     * The new match goes to the matches tab, and the match screen opens over the tabs.
     */
    override fun handleMeetingMatch(user: UserFull) {
        // The broadcast goes out first, so the matches tab can add the user even when it is not
        // the current page.
        Util.sendMessage(R.id.meeting_add_user_to_match, Bundle().apply {
            putSerializable(MeetingActivity.MEETING_USER_DATA, user)
        })
        // The same class name tags both the fragment and its back stack entry, so onBackPressed's
        // pop removes this screen.
        val tag = MeetingMatchFragment::class.java.name
        // commitAllowingStateLoss lets this run after state was saved without throwing, but then
        // the match screen is not restored.
        childFragmentManager.beginTransaction()
            .add(R.id.content, MeetingMatchFragment.newInstance(user), tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    override fun showMeetingFilter() {
        // A second tap while the dialog is already showing finds it by tag and opens no second
        // copy.
        if (childFragmentManager.findFragmentByTag(MeetingFilterDialogFragment.TAG_MEETFILTER_DIALOG) == null) {
            MeetingFilterDialogFragment.newInstance().show(childFragmentManager, MeetingFilterDialogFragment.TAG_MEETFILTER_DIALOG)
        }
    }

    override fun showUploadPhotoDialog(description: Int) {
        // The tag matches the one HomePageActivity uses, though here the dialog lives on the child
        // manager.
        val chooser = PhotoChooserDialogFragment.newInstance(PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto, null, null, -1L, true)
        chooser.setContentText(getString(description))
        chooser.show(childFragmentManager, "TAG_PHOTOCHOOSER_DIALOG")
    }

    /**
     * Inner, so instantiateItem can write the outer tabs array; non-current pages are held at
     * STARTED, which the resume callback relies on.
     */
    private inner class TabsAdapter(fm: FragmentManager, private val userId: Int) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = TITLES.size

        override fun getPageTitle(position: Int): CharSequence = getString(TITLES[position])

        /**
         * Called only when the fragment manager has no fragment for the position yet; every index
         * from 2 up gives the interested tab.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> MeetingTabMeetPeopleFragment.newInstance(userId)
            1 -> MeetingTabMatchFragment()
            else -> MeetingTabInterestedFragment.newInstance()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // After a recreation, super returns the fragment restored by the manager without
            // calling getItem, so recording here keeps tabs pointing at the live fragments. Each
            // page must extend MeetingTabBaseFragment or the cast throws.
            val tab = super.instantiateItem(container, position) as MeetingTabBaseFragment
            tabs[position] = tab
            return tab
        }
    }
}
