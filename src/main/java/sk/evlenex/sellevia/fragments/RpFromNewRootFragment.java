/*
 * Shows a swipeable pager of users who sent new messages, one conversation page per user, and lets
 * the viewer reply to, remove or report the user on the visible page. The user list is read from
 * the fragment arguments in onCreate and shared by reference with the pager adapter, and every
 * page removal rebuilds the adapter from it. Server calls are collected in a CompositeSubscription
 * that is recreated in onStart and unsubscribed in onStop. Handled user ids go into a global
 * cache. When the list runs empty the fragment pops itself off the back stack, either through a
 * posted handler callback or, on the next onResume, through a flag kept in its arguments.
 */
package sk.evlenex.sellevia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.material.snackbar.Snackbar;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.interfaces.ReportResultReceiver;
import sk.evlenex.sellevia.interfaces.RpReportActionsListener;
import sk.evlenex.sellevia.report.viewmodel.ReportResult;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.rp.NewRpRequest;
import sk.evlenex.sellevia.rest.rp.RemoveArchivRequest;
import sk.evlenex.sellevia.rest.rp.RemoveFromContactlistRequest;
import sk.evlenex.sellevia.rest.rp.RemoveFromSuspendListRequest;
import sk.sellevia.R;

public class RpFromNewRootFragment extends BaseFragment implements ISimpleDialogListener, RpReportActionsListener, ReportResultReceiver {


    private static final int REQUEST_CODE_BLOCK_DIALOG = 1;
    private static final String BUNDLE_USERDATA = "BUNDLE_USERDATA";
    /**
     * Argument flag that makes the next onResume pop this fragment. It is set when replying,
     * because a reply fragment replaces this one, and in onStop when no pages are left.
     */
    private static final String BUNDLE_CLOSE_ON_RESUME = "BUNDLE_CLOSE_ON_RESUME";
    /**
     * Index of the page to show first, read once in onCreateView.
     */
    private static final String BUNDLE_SELPOS = "BUNDLE_SELPOS";

    /**
     * Keeps mIsNewReply in the arguments, written in onStop and read back in onCreate.
     */
    private final String BUNDLE_NEW_REPLY = "BUNDLE_NEW_REPLY";


    /**
     * Runs the deferred back-stack pop from hasPagerData; onPause drops any pop that is still
     * pending.
     */
    private Handler mHandler = new Handler();

    private View mLoader;
    private ViewPager mViewPager;
    /**
     * Replaced in onStart because an unsubscribed RxJava 1 CompositeSubscription immediately
     * unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Set from onPageScrolled rather than onPageSelected; once a scroll settles, it is the
     * position of the shown page.
     */
    private int mCurrentPage;

    /**
     * Same list instance the adapter holds, so removals here change the adapter's page count as
     * well.
     */
    private ArrayList<UserFull> mUsers;

    private boolean mIsNewReply;

    /**
     * Lets onReportResult act only on a report started by reportUser; it is cleared by the first
     * result that arrives.
     */
    private boolean isWaitingReportResult = false;


    /**
     * Creates one RpCurrentFragment per user in the list it is given, keeping that list by
     * reference without copying it.
     */
    public static final class RpPageAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<UserFull> users;


        public RpPageAdapter(FragmentManager fm, ArrayList<UserFull> pUsers) {
            super(fm);
            users = pUsers;
        }

        private void remove(int position) {

            LogManager.d("Removing page index " + position + " from total pages " + users.size());

            users.remove(position);

        }


        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on every call, with its arguments taken from the user at
            // that position and the FromNew conversation type.
            Fragment currentFragment = new RpCurrentFragment();

            Bundle newFragmentArgs = RpCurrentFragment.newArgs(users.get(position), true, RpRootFragment.ConversationType.FromNew);


            currentFragment.setArguments(newFragmentArgs);

            return currentFragment;
        }


        @Override
        public int getCount() {

            // A null list means an empty pager instead of a NullPointerException.
            if (users == null) {
                return 0;
            }

            return users.size();

        }

        /**
         * Returns null when the page is past the end of the list, for example page 2 of a 2-user
         * list after a removal; callers take null as "ignore this action".
         */
        public UserFull getUserAtPage(int page) {

            if (page < users.size()) {

                return users.get(page);

            }

            return null;
        }
    }


    private RpPageAdapter mPagerAdapter;

    /**
     * Copies the list, so later page removals never change the caller's list; a null list is
     * stored as an empty one. The index is stored boxed as an Integer, and getInt reads it back.
     */
    public static Bundle newArgs(ArrayList<UserFull> users, int selectedIndex) {
        Bundle args = new Bundle();

        if (users == null) {
            args.putSerializable(BUNDLE_USERDATA, new ArrayList<>());
        } else {

            ArrayList<UserFull> newUserArray = new ArrayList<>(users);
            args.putSerializable(BUNDLE_USERDATA, newUserArray);
        }

        args.putSerializable(BUNDLE_SELPOS, selectedIndex);

        return args;
    }


    /**
     * Records the opponent id in the app-wide list of ids to remove from the "new" list;
     * getActivity() must be non-null here.
     */
    private void addGlobalUserToDelete(int idOpponent) {

        App.getGlobalCache(getActivity()).getNeedRemoveIdFromNew()
                .add(idOpponent);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rp_from_new_root, container, false);

        mLoader = view.findViewById(R.id.rp_root_loader);

        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        // Attaches the adapter built in onCreate, so the pager starts with whatever users remain
        // in the arguments list.
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.setOffscreenPageLimit(1);

        final int selectedIndex = getArguments().getInt(BUNDLE_SELPOS);

        mViewPager.setCurrentItem(selectedIndex);


        // Reply flow: update the badge, notify the server, drop the page, record the id, arrange
        // for this fragment to close on resume, then open the reply conversation.
        view.findViewById(R.id.rp_reply_user).setOnClickListener(v -> {


            // mCurrentPage can point past the end after removals, and in that case the click is
            // ignored.
            final UserFull user = mPagerAdapter.getUserAtPage(mCurrentPage);

            if (user == null) {

                LogManager.e("Ignoring click - data size - " + mPagerAdapter.users.size() + ", item - " + mCurrentPage);

                return;
            }
            //decrement the badge by the user's unread count
            refreshMainBadge(-user.getRpCount());

            // Loads the user's new messages so the server side is updated; on an OK result the RP
            // badge is set to the server's new-message count, and errors are ignored.
            mCompositeSubscription.add(
                    App.getSelleviaService(getActivity())
                            .getNewRp(user.getIdUser(), "rp",
                                    new RestObserver<NewRpRequest.Result>() {
                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(NewRpRequest.Result newRpLoadArgs) {
                                            // When Util.logOfIfNeeded returns true, the result is
                                            // not processed further.
                                            if (Util.logOfIfNeeded(newRpLoadArgs, getBaseActivity())) {
                                                return;
                                            }

                                            if (Util.isResultOk(getBaseActivity(), getActivity(), newRpLoadArgs)
                                                    && getBaseActivity() != null) {
                                                getBaseActivity().updateNotificationsCount(NotificationUpdater.NotificationUpdate.RP,
                                                        newRpLoadArgs.data.modules.ping.notifications.getNewMessages());
                                            }

                                        }
                                    }));

            // The page is removed before switching fragments, so the user is already gone from the
            // list if this pager is shown again.
            removeViewPagerItem(mCurrentPage);

            mIsNewReply = true;

            if (getActivity() != null) {
                addGlobalUserToDelete(user.getIdUser());
            }

            // When the reply fragment is popped and this one resumes, onResume sees this flag and
            // pops this fragment too instead of showing it.
            getArguments().putBoolean(BUNDLE_CLOSE_ON_RESUME, true);


            RpCurrentFragment fragment = new RpCurrentFragment();

            fragment.setArguments(RpCurrentFragment.newArgs(user, RpRootFragment.ConversationType.FromNewReply, true));

            Util.switchToFragment(getParentFragmentManager(), fragment, false);

            AnalyticsTracker.trackAction("RP od novych", "odpovedat", "", null);
        });


        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracks the page position for the reply, remove and report actions, which all
                // read mCurrentPage.
                mCurrentPage = position;
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getActivity().supportInvalidateOptionsMenu();

        return view;
    }

    /**
     * Passes the value to the activity's RP notification count, and does nothing when the fragment
     * is detached.
     */
    private void refreshMainBadge(int i) {

        if (getBaseActivity() == null) {

            return;

        }

        getBaseActivity().updateNotificationsCount(NotificationUpdater.NotificationUpdate.RP, i);
    }


    /**
     * Removes the user from the shared list and attaches a new adapter. FragmentStatePagerAdapter
     * would otherwise keep the old fragments at their shifted positions. The previous page is then
     * selected: removing index 3 shows 2, removing 0 shows 0. The index must be valid for mUsers.
     */
    private void removeViewPagerItem(int item) {

        mUsers.remove(item);
        mPagerAdapter = new RpPageAdapter(getChildFragmentManager(), mUsers);
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.setCurrentItem(Math.max(0, item - 1));

        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setSaveEnabled(true);
    }


    /**
     * Same removal, plus showing the loader when the last page is gone.
     */
    private void removeCurrentItemAndRefreshPager() {

        removeViewPagerItem(mCurrentPage);

        if (mPagerAdapter.getCount() == 0) {

            mLoader.setVisibility(View.VISIBLE);

        }

    }

    /**
     * @return True if pager has data. False if it is empty.
     */
    private boolean hasPagerData() {

        //remove view pager from the stack
        if (mPagerAdapter.getCount() == 0) {

            // The pop is posted rather than run inline, so it happens after the current callback
            // finishes. onPause removes it if the fragment pauses first, and in that case onStop's
            // close flag handles the pop instead.
            mHandler.post(() -> {
                // Sends the refresh message to the global handler before the pop, even if the
                // fragment is already detached.
                SL.get(GlobalHandlerService.class).sendEmptyMessage(R.id.rp_from_new_root_refresh);

                if (getActivity() == null) {
                    return;
                }

                try {
                    // popBackStack throws IllegalStateException once the activity state has been
                    // saved, so the exception is caught and only logged.
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (IllegalStateException exception) {
                    LogManager.e("Can't pop");
                }
            });
            // Tells the shared cache that this "from new" root should be hidden; this is skipped
            // when the fragment is detached.
            if (getActivity() != null) {
                ((App) getActivity().getApplication()).getGlobalCache().setNeedHideRpRootFromNew(true);
            }
            return false;
        }

        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Set by the reply click or by onStop when empty; it closes this fragment and marks the
        // root as hidden instead of showing it again.
        if (getArguments().getBoolean(BUNDLE_CLOSE_ON_RESUME)) {
            ((App) getActivity().getApplication()).getGlobalCache().setNeedHideRpRootFromNew(true);
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While the fragment instance lives, this is the same list object held in the arguments,
        // so page removals survive view recreation.
        mUsers = (ArrayList<UserFull>) getArguments().getSerializable(BUNDLE_USERDATA);
        mPagerAdapter = new RpPageAdapter(getChildFragmentManager(), mUsers);


        mIsNewReply = getArguments().getBoolean(BUNDLE_NEW_REPLY);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Enables onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 12 matches the one passed to the report navigation in reportUser.
        switch (requestCode) {
            case 12:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleReportedChoiceIdResult((ReportResult) data.getParcelableExtra("PARAM_REPORT_RESULT_ARGS"));
                }
                break;
        }
    }

    /**
     * Removes the current page only when the reported opponent is the user shown now, lowering the
     * badge by that user's count. For example, if page 1 shows user 42 and the report is for 42,
     * page 1 is dropped. The reported id is recorded globally in every case, and emptiness is
     * checked afterwards.
     */
    private void handleReportedChoiceIdResult(ReportResult result) {
        if (result == null) {
            return;
        }

        UserFull user = mPagerAdapter.getUserAtPage(mCurrentPage);

        if (user != null) {

            UserFull opponentFull = user;

            //if the reported user is the one on the current page, remove that page
            if (result.getArgs().getIdOpponent() == opponentFull.getIdUser()) {


                //decrement the badge by the reported user's unread count
                refreshMainBadge(-opponentFull.getRpCount());

                removeCurrentItemAndRefreshPager();
            }

        }

        addGlobalUserToDelete(result.getArgs().getIdOpponent());

        //check pager count
        hasPagerData();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by other fragments, so this screen shows only the activity's item,
        // and only when rpMenuItemEnabled() returns true.
        menu.clear();

        if (rpMenuItemEnabled()) {
            menu.clear();

            BaseViewActivity act = getBaseActivity();

            if (act != null && isAdded()) {
                act.addMenuItem(menu);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation pops this fragment.
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh container for this start cycle; see the field comment.
        mCompositeSubscription = new CompositeSubscription();

    }


    @Override
    public void onPause() {
        super.onPause();

        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onStop() {
        // Cancels pending server calls, so their callbacks cannot touch a stopped fragment.
        mCompositeSubscription.unsubscribe();

        // An empty pager when stopping means there is nothing to return to, so the next resume
        // closes the fragment.
        if (mPagerAdapter.getCount() == 0) {
            getArguments().putBoolean(BUNDLE_CLOSE_ON_RESUME, true);
        }

        // Saves the reply state into the arguments, which onCreate reads back.
        getArguments().putBoolean(BUNDLE_NEW_REPLY, mIsNewReply);


        super.onStop();
    }

    @Override
    public void reportUser(View viewByTag) {

        UserFull user = mPagerAdapter.getUserAtPage(mCurrentPage);

        if (user == null) {
            return;
        }

        // Disables the trigger view while the report is being prepared.
        viewByTag.setEnabled(false);


        // instantiateItem returns the existing page fragment for this position, which gives access
        // to that conversation's last opponent message.
        RpCurrentFragment rpCurrentFragment = (RpCurrentFragment) mPagerAdapter.instantiateItem(mViewPager, mCurrentPage);

        RpData lastMessage = rpCurrentFragment.getLastOpponentMessage();

        // A report needs a message key, so without the last opponent message nothing is sent.
        if (lastMessage != null && lastMessage.getMessageKey() != null) {

            AnalyticsTracker.trackAction("RP od novych", "nahlasit", "", null);

            // Marks that a report result is expected; onReportResult ignores results while this is
            // false.
            isWaitingReportResult = true;

            Bundle args = BundleArgs.reportArgs(
                    "rp",
                    lastMessage.getMessageKey(),
                    user.getIdUser(),
                    lastMessage.getIdMessage(),
                    ""
            );

            viewByTag.setEnabled(true);

            // Opens the report screen with request code 12, which onActivityResult handles through
            // the same result path as onReportResult.
            NavArgs navArgs = NavArgs.Factory.createActivityArgs(
                    SelleviaNavigation.REPORT,
                    12,
                    sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                    sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);

            ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
        }
    }


    /**
     * Removes the user on the current page. The page goes away locally right away, while server
     * calls remove the contact and then clear its archive and suspend entries. A new-messages load
     * refreshes the badge and shows a confirmation.
     */
    @Override
    public void removeUser(View viewByTag) {

        final UserFull user = mPagerAdapter.getUserAtPage(mCurrentPage);

        if (user == null) {

            LogManager.e("Ignoring click - data size - " + mPagerAdapter.users.size() + ", item - " + mCurrentPage);

            return;
        }

        //decrement the badge by the user's unread count
        refreshMainBadge(-user.getRpCount());

        // Archive and suspend cleanup is chained after a successful contact-list removal, so a
        // failure here skips both.
        mCompositeSubscription.add(App.getSelleviaService(getActivity())
                .removeFromContactList(user.getIdUser(), new RestObserver<RemoveFromContactlistRequest.Result>() {
                    @Override
                    public void onError(Throwable e) {
                        LogManager.e("Failed to chat_head_remove from contact list", e);
                    }

                    @Override
                    public void onNext(RemoveFromContactlistRequest.Result args) {
                        RpFromNewRootFragment.this.removeUserFromArchiveAndSuspendList(user.getIdUser());
                    }
                }));

        mCompositeSubscription.add(
                App.getSelleviaService(getActivity())
                        .getNewRp(user.getIdUser(), "rp",
                                new RestObserver<NewRpRequest.Result>() {
                                    @Override
                                    public void onError(Throwable e) {


                                        // The view may be gone by the time the error arrives, and
                                        // then there is nothing to update.
                                        if (getView() == null) {
                                            return;
                                        }

                                        LogManager.e("Failed to get new messages", e);

                                        // Re-checks emptiness even on failure, so an emptied pager
                                        // still closes.
                                        hasPagerData();
                                    }

                                    @Override
                                    public void onNext(NewRpRequest.Result result) {
                                        if (Util.logOfIfNeeded(result, RpFromNewRootFragment.this.getBaseActivity())) {
                                            return;
                                        }


                                        if (getBaseActivity() != null && Util.isResultOk(getBaseActivity(), getActivity(), result)) {
                                            Snackbar.make(getView(), getString(R.string.msg_info_rp_conv_removed), Snackbar.LENGTH_SHORT).show();


                                            // The id is recorded and emptiness checked only while
                                            // the fragment still has a view and an activity.
                                            if (getView() != null && getActivity() != null) {
                                                addGlobalUserToDelete(user.getIdUser());

                                                //check pager count
                                                hasPagerData();
                                            }

                                            if (getBaseActivity() != null) {
                                                getBaseActivity().updateNotificationsCount(NotificationUpdater.NotificationUpdate.RP,
                                                        result.data.modules.ping.notifications.getNewMessages());

                                            }
                                        }
                                    }
                                }));
        // Runs before any server response, using the user captured above, so the next page appears
        // at once.
        removeCurrentItemAndRefreshPager();

        AnalyticsTracker.trackAction("RP od novych", "vymazat", "", null);
    }

    /**
     * Sends both cleanup requests and ignores their responses; both are added to the same
     * subscription, so onStop cancels them.
     */
    private void removeUserFromArchiveAndSuspendList(int idOponent) {
        //Remove user from archive and suspend list


        mCompositeSubscription.add(App.getSelleviaService(getActivity())
                .removeFromArchivList(idOponent, new RestObserver<RemoveArchivRequest.Result>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RemoveArchivRequest.Result result) {

                    }
                }));

        mCompositeSubscription.add(App.getSelleviaService(getActivity())
                .removeFromSuspendList(idOponent, new RestObserver<RemoveFromSuspendListRequest.Result>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RemoveFromSuspendListRequest.Result result) {

                    }
                }));


    }

    /**
     * Acts only on the first result after reportUser; a canceled report just clears the waiting
     * flag.
     */
    @Override
    public void onReportResult(int code, int result, Intent data) {

        if (!isWaitingReportResult) {
            return;
        }

        isWaitingReportResult = false;

        switch (result) {
            case Activity.RESULT_OK:
                if (data != null) {
                    handleReportedChoiceIdResult((ReportResult) data.getParcelableExtra("PARAM_REPORT_RESULT_ARGS"));
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {


    }


}
