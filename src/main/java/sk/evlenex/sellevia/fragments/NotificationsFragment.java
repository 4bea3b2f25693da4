/*
 * Shows the user's notification settings and saves each change as soon as it is made. Seven
 * server-side push switches are filled from one getPushSettings load; after that load succeeds,
 * each flip sends a one-item savePushSettings request that PushSaveListener answers by reverting
 * the switch on failure and re-enabling it after a delay. Sound and vibration switches are written
 * straight to ConfigApp and passed through Synchronizator, while the privacy switch is sent to the
 * server first and stored in ConfigApp only after the server accepts it. Every network call joins
 * mCompositeSubscription, which onStop cancels and onStart replaces; mIsOnRequest blocks saves
 * during a load, and mPendingRequests counts outstanding saves to decide when the loader and
 * content change.
 */
package sk.evlenex.sellevia.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.ArrayList;
import java.util.HashSet;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.model.NotificationData;
import sk.evlenex.sellevia.rest.push.PushGetSettings;
import sk.evlenex.sellevia.synch.Synchronizator;
import sk.sellevia.R;

/**
 * Fragment s nastaveniami notifikácií.
 */
public class NotificationsFragment extends AbstractContentFragment {

    /**
     * Each setting pairs a clickable row view with its switch: clicking the row toggles the switch
     * through mCheckLayoutListener, and saveSettings disables the row together with the switch
     * while its save is running.
     */
    private View mLblRp;
    private CompoundButton mChkRp;
    private View mLblRpNew;
    private CompoundButton mChkRpNew;
    private View mLblFriends;
    private CompoundButton mChkFriends;
    private View mLblVisitor;
    private CompoundButton mChkVisitor;
    private View mLblEmail;
    private CompoundButton mChkEmail;
    private View mLblMeetMatch;
    private CompoundButton mChkMeetMatch;
    private View mLblMeetInterested;
    private CompoundButton mChkMeetInterested;
    /**
     * The privacy switch uses checkedChangeListener rather than mOnCheckedListener, so it is saved
     * through setPushPrivacy instead of savePushSettings.
     */
    private SwitchCompat mChkPushPrivacy;
    private View mLayPushPrivacy;
    /**
     * Created in onCreate and used only by PushSaveListener.enableUi to re-enable controls after a
     * delay.
     */
    private Handler mHandler;
    /**
     * Holds the setting ids whose save has not answered yet. Its size drives the loader: the first
     * save shows the action-bar loader, and content is shown again only when the set is empty. For
     * example, saving "newMessage" and then "visitor" gives size 2; after the first answer the
     * size is 1, so the content view is not shown yet.
     */
    private final HashSet<String> mPendingRequests = new HashSet<>();
    /**
     * True from the start of a settings load until that load succeeds or fails. While it is true,
     * mOnCheckedListener ignores changes, and onStart uses it to tell whether a load was cut off
     * by onStop.
     */
    private boolean mIsOnRequest = false;
    /**
     * Toggling a switch fires its own change listener, so clicking a row leads to the same save
     * path as tapping the switch.
     */
    private final View.OnClickListener mCheckLayoutListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int actId = v.getId();
            if (actId == R.id.notifications_rp_layout) {
                if (mChkRp != null) {
                    mChkRp.toggle();
                }
            } else if (actId == R.id.notifications_rp_new_layout) {
                if (mChkRpNew != null) {
                    mChkRpNew.toggle();
                }
            } else if (actId == R.id.notifications_friends_layout) {
                if (mChkFriends != null) {
                    mChkFriends.toggle();
                }
            } else if (actId == R.id.notifications_visitor_layout) {
                if (mChkVisitor != null) {
                    mChkVisitor.toggle();
                }
            } else if (actId == R.id.notifications_email_layout) {
                if (mChkEmail != null) {
                    mChkEmail.toggle();
                }
            } else if (actId == R.id.settings_notifications_meet_match_layout) {
                if (mChkMeetMatch != null) {
                    mChkMeetMatch.toggle();
                }
            } else if (actId == R.id.settings_notifications_meet_interested_layout) {
                if (mChkMeetInterested != null) {
                    mChkMeetInterested.toggle();
                }
            } else if (actId == R.id.settings_rp_privacy_layout) {
                if (mChkPushPrivacy != null) {
                    mChkPushPrivacy.toggle();
                }
                // Analytics is recorded only when the row is clicked, not when the switch itself
                // is tapped.
                AnalyticsTracker.trackClick(R.string.analytics_settings, "Anonymne notifikacie");
            } else if (actId == R.id.settings_vibration_notification_text) {
                if (chbxVibrateNotification != null) {
                    chbxVibrateNotification.toggle();
                }
                AnalyticsTracker.trackClick(R.string.analytics_settings, "Vibracie notifikacie");
            } else if (actId == R.id.settings_sound_notification_text) {
                if (chbxSoundNotification != null) {
                    chbxSoundNotification.toggle();
                }
                AnalyticsTracker.trackClick(R.string.analytics_settings, "Zvuk notifikacie");
            }
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the fragment is
     * resumed. When the connection returns and the fragment is still attached, the dispatcher's
     * runnables run again; in this class, networkError is the only call that hands it a runnable,
     * the settings load.
     */
    private final LongPollHelper.LongPollBroadcastReceiver mLongPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {

        @Override
        public void onConnectivityChange(boolean isOnline) {
            if (getActivity() != null && isAdded() && isOnline &&
                    mRequestDispatcher != null) {
                mRequestDispatcher.dispatchAllRunnables();
            }
        }
    };
    /**
     * The vibration and sound switches are stored only locally in ConfigApp and are not part of
     * the server settings load.
     */
    private View layoutVibrateNotification;
    private SwitchCompat chbxVibrateNotification;
    private View layoutSoundNotification;
    private SwitchCompat chbxSoundNotification;
    private View layoutSavePhotos;
    /**
     * Built again for every view in onCreateView around the root layout; onPause calls its onStop.
     */
    private RequestDispatcher mRequestDispatcher;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private boolean mIsLoadingSettings;
    /**
     * Created in onCreate and handed to Synchronizator when checkedChangeListener first needs one.
     */
    private PushApiRepository pushRepository;

    public static NotificationsFragment newInstance() {
        final NotificationsFragment fragment = new NotificationsFragment();
        // An empty arguments Bundle means getArguments returns a Bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // Both objects must exist before any switch listener runs. The Handler is bound to the
        // thread that calls onCreate, which is the main thread.
        pushRepository = new PushApiDataRepository(App.getsInstance().getSelleviaApi());
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsLoadingSettings = false;
        // A new composite is needed on every start. onStop unsubscribes the old one, and an
        // unsubscribed CompositeSubscription immediately unsubscribes anything added to it later.
        // A settings load that onStop cancelled runs again.
        boolean loadCancelled = mIsOnRequest && mCompositeSubscription.isUnsubscribed();
        mCompositeSubscription = new CompositeSubscription();
        if (loadCancelled) {
            loadSettings();
        }
        // The privacy switch and its row stay disabled until onResume enables them again; onPause
        // does not disable them.
        mChkPushPrivacy.setEnabled(false);
        mLayPushPrivacy.setEnabled(false);
        // The switch mirrors the value stored in ConfigApp, which changes only after the server
        // accepts a privacy change. setChecked notifies a listener only when the checked state
        // actually changes.
        if (App.getConfigApp().isAnnonymousPush()) {
            mChkPushPrivacy.setChecked(true);
        } else {
            mChkPushPrivacy.setChecked(false);
        }
        AnalyticsTracker.trackScreen(R.string.analytics_settings_notifications);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button closes this screen by popping the fragment back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here matches the registration in onResume, so each resume registers the
        // receiver exactly once.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(mLongPollReceiver);
        mRequestDispatcher.onStop();
    }

    @Override
    public void onStop() {
        // This cancels pending load and save callbacks, so they do not run after the fragment has
        // stopped. A cancelled load starts again in onStart.
        mCompositeSubscription.unsubscribe();
        super.onStop();
    }

    /**
     * Observer for a single savePushSettings call. It keeps the setting id to remove from
     * mPendingRequests, the switch and row to re-enable, and the requested state so it can put the
     * switch back to !state if the save fails.
     */
    private class PushSaveListener extends RestObserver<SimpleResult> {

        private final String mId;
        private final CompoundButton mChkBox;
        private final View mTxtView;
        private final boolean mState;

        public PushSaveListener(final String id, final CompoundButton chkBox, final View txtView,
                                final boolean state) {
            mId = id;
            mChkBox = chkBox;
            mTxtView = txtView;
            mState = state;

        }

        /**
         * The action-bar loader hides at once, but the switch and row are enabled only 500 ms
         * later. The delayed runnable first checks that the activity is not finishing and that the
         * view still exists, because the fragment may have gone away during the delay.
         */
        private void enableUi() {
            synchronized (NotificationsFragment.this) {
                setAbLoaderVisible(false);
                // re-enable the controls after half a second
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() &&
                                getView() != null) {
                            mChkBox.setEnabled(true);
                            mTxtView.setEnabled(true);
                            hideProgressIfReady();
                        }

                    }

                }, 500);
            }
        }

        /**
         * Any crouton already showing is cancelled first, so errors do not stack up. The listener
         * is detached while the switch is reverted, so the revert does not start another save. For
         * example, if the user turns "visitor" on (state true) and the server refuses, the switch
         * quietly returns to off.
         */
        private void showError() {
            Crouton.cancelAllCroutons();
            Util.makeCrouton(getActivity(), R.string.msg_error_notifications_not_saved,
                    Style.ALERT).show();

            mChkBox.setOnCheckedChangeListener(null);
            mChkBox.setChecked(!mState);
            mChkBox.setOnCheckedChangeListener(mOnCheckedListener);
        }

        private void hideProgressIfReady() {
            // The content view is shown only when no save is still waiting for an answer.
            if (mPendingRequests.size() == 0) {
                setContentShown(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Nothing is done once the view is gone. Otherwise the error is logged, the switch is
            // reverted, the controls are re-enabled and the id leaves the pending set.
            if (getView() == null) {
                return;
            }
            LogManager.e("Failed to save settings", e);
            showError();
            enableUi();
            hideProgressIfReady();
            mPendingRequests.remove(mId);
        }

        @Override
        public void onNext(SimpleResult simpleResult) {
            if (getView() == null) {
                return;
            }
            // If Util.logOfIfNeeded returns true, or there is no base activity, the callback stops
            // here.
            if (Util.logOfIfNeeded(simpleResult, getBaseActivity()) ||
                    getBaseActivity() == null) {
                return;
            }
            // A refused result reverts the switch, but it still counts as finished: the id is
            // removed and the controls are re-enabled either way.
            if (!Util.isResultOk(getBaseActivity(), getActivity(),
                    simpleResult, false)) {
                showError();
            }

            mPendingRequests.remove(mId);
            enableUi();
        }
    }

    private final CompoundButton.OnCheckedChangeListener mOnCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

            // changes made while the settings are being loaded are not saved
            if (mIsOnRequest) {
                return;
            }
            final int actId = buttonView.getId();
            if (actId == R.id.notifications_rp) {
                saveSettings(mLblRp, mChkRp, isChecked);
            } else if (actId == R.id.notifications_rp_new) {
                saveSettings(mLblRpNew, mChkRpNew, isChecked);
            } else if (actId == R.id.notifications_friends) {
                saveSettings(mLblFriends, mChkFriends, isChecked);
            } else if (actId == R.id.notifications_visitor) {
                saveSettings(mLblVisitor, mChkVisitor, isChecked);
            } else if (actId == R.id.notifications_email) {
                saveSettings(mLblEmail, mChkEmail, isChecked);
            } else if (actId == R.id.notifications_meet_match) {
                saveSettings(mLblMeetMatch, mChkMeetMatch, isChecked);
            } else if (actId == R.id.notifications_meet_interested) {
                saveSettings(mLblMeetInterested, mChkMeetInterested, isChecked);
            }
        }

    };


    private final SwitchCompat.OnCheckedChangeListener checkedChangeListener = new
            SwitchCompat.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if(synchronizator == null){
                        synchronizator = new Synchronizator(pushRepository);
                    }
                    synchronizator.setContext(getActivity());
                    synchronizator.loadConfig();
                    synchronizator.startSynchronization();
                    final int actId = buttonView.getId();
                    if (actId == R.id.settings_sound_notification_chbx) {
                        // Sound and vibration take effect locally at once: the new value goes into
                        // ConfigApp, and synchronisation is confirmed without any server call from
                        // this class.
                        App.getConfigApp().setSoundNotification(isChecked);
                        synchronizator.confirmSynchronization(false);
                    } else if (actId == R.id.settings_vibration_notification_chbx) {
                        App.getConfigApp().setVibrateNotification(isChecked);
                        synchronizator.confirmSynchronization(false);
                    } else if (actId == R.id.settings_rp_privacy) {
                        // When mIsLoadingSettings is true, the method returns before any request
                        // is sent and before the closing synchronisation calls run. onStart resets
                        // it to false.
                        if (mIsLoadingSettings) {
                            return;
                        }
                        // The loader shown here is hidden again in onError or onCompleted of the
                        // request below.
                        setAbLoaderVisible(true);
                        if(synchronizator == null){
                            synchronizator = new Synchronizator(pushRepository);
                        }
                        synchronizator.setContext(getActivity());
                        synchronizator.startSynchronization();

                        // The request is added to the composite, so onStop cancels it together
                        // with the settings load and any saves.
                        mCompositeSubscription.add(
                                App.getSelleviaService(getActivity())
                                .setPushPrivacy("fcm", isChecked,
                                        new RestObserver<SimpleResult>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                // The switch goes back to the stored value, with
                                                // the listener detached so the revert is not sent.
                                                Util.makeCrouton(getActivity(), R.string.msg_error_notifications_not_saved,
                                                        Style.ALERT).show();
                                                mChkPushPrivacy.setOnCheckedChangeListener(null);
                                                mChkPushPrivacy.setChecked(!isChecked);
                                                mChkPushPrivacy.setOnCheckedChangeListener(checkedChangeListener);
                                                setAbLoaderVisible(false);
                                            }

                                            @Override
                                            public void onNext(SimpleResult result) {
                                                // A refused change is undone as a failed call is,
                                                // and unsubscribing skips onCompleted.
                                                if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                                                    onError(null);
                                                    unsubscribe();
                                                }
                                            }

                                            @Override
                                            public void onCompleted() {
                                                // ConfigApp is updated only after the server accepts
                                                // the change. On error, the switch is set back and
                                                // the stored value is left unchanged.
                                                App.getConfigApp().setAnnonymousPush(isChecked);
                                                // Only this path confirms synchronisation after the
                                                // server has accepted the change.
                                                synchronizator.confirmSynchronization(false);
                                                mChkPushPrivacy.setChecked(isChecked);
                                                setAbLoaderVisible(false);
                                            }
                                        }));

                    }
                    // These closing calls run for every branch that did not return early,
                    // including the privacy branch, where they run right after the request is
                    // sent.
                    synchronizator.setContext(getActivity());
                    synchronizator.startSynchronization();
                    synchronizator.confirmSynchronization(false);
                }
            };

    /**
     * Null until the first change on a sound, vibration or privacy switch creates it.
     */
    private Synchronizator synchronizator;


    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "BROADCAST_LONGPOLL" local broadcast, so connectivity changes reach
        // mLongPollReceiver only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mLongPollReceiver, new IntentFilter(
                        "BROADCAST_LONGPOLL"));
        // This undoes the disabling done in onStart, so the privacy switch can be used only while
        // the fragment is resumed.
        mChkPushPrivacy.setEnabled(true);
        mLayPushPrivacy.setEnabled(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(getString(R.string.ab_title_notifications));
        ((AppCompatActivity) getActivity()).supportInvalidateOptionsMenu();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.settings_notifications, container, false);

        // The root layout is cast to ViewGroup, so settings_notifications must have a ViewGroup at
        // its root.
        mRequestDispatcher = new RequestDispatcher(getActivity(), (ViewGroup) view);

        chbxVibrateNotification = view.findViewById(R.id.settings_vibration_notification_chbx);
        layoutVibrateNotification = view.findViewById(R.id.settings_vibration_notification_text);
        layoutVibrateNotification.setOnClickListener(mCheckLayoutListener);

        chbxSoundNotification = view.findViewById(R.id.settings_sound_notification_chbx);
        layoutSoundNotification = view.findViewById(R.id.settings_sound_notification_text);
        layoutSoundNotification.setOnClickListener(mCheckLayoutListener);

        mLayPushPrivacy = view.findViewById(R.id.settings_rp_privacy_layout);
        mLayPushPrivacy.setOnClickListener(mCheckLayoutListener);

        mChkPushPrivacy = view.findViewById(R.id.settings_rp_privacy);

        mChkRp = view.findViewById(R.id.notifications_rp);
        mChkRpNew = view.findViewById(R.id.notifications_rp_new);
        mChkFriends = view.findViewById(R.id.notifications_friends);
        mChkVisitor = view.findViewById(R.id.notifications_visitor);
        mChkEmail = view.findViewById(R.id.notifications_email);
        mChkMeetInterested = view.findViewById(R.id.notifications_meet_interested);
        mChkMeetMatch = view.findViewById(R.id.notifications_meet_match);

        // The class names are compared exactly, so the fake toolbar stays visible only when the
        // host is ProfilActivity itself; a subclass of it would still hide the toolbar.
        if (!getActivity().getClass().getName()
                .equals(ProfilActivity.class.getName())) {
           view.findViewById(R.id.profile_fake_toolbar).setVisibility(View.GONE);
        }

        // Attaching the listeners through post delays them until the current main-thread work has
        // finished. Any setChecked that runs before the posted runnables reach no listener and
        // start no save.
        mChkRp.post(() -> mChkRp.setOnCheckedChangeListener(mOnCheckedListener));
        mChkRpNew.post(() -> mChkRpNew.setOnCheckedChangeListener(mOnCheckedListener));
        mChkFriends.post(() -> mChkFriends.setOnCheckedChangeListener(mOnCheckedListener));
        mChkVisitor.post(() -> mChkVisitor.setOnCheckedChangeListener(mOnCheckedListener));
        mChkEmail.post(() -> mChkEmail.setOnCheckedChangeListener(mOnCheckedListener));
        mChkMeetMatch.post(() -> mChkMeetMatch.setOnCheckedChangeListener(mOnCheckedListener));
        mChkMeetInterested.post(() -> mChkMeetInterested.setOnCheckedChangeListener(mOnCheckedListener));

        mChkPushPrivacy.post(new RequestDispatcher.RequestRunnable() {
            @Override
            public void run() {
                mChkPushPrivacy.setOnCheckedChangeListener(checkedChangeListener);
            }
        });

        final ConfigApp configApp = App.getConfigApp();

        // Sound and vibration start from ConfigApp, and their listener is attached right after, so
        // setting these starting values does not start synchronisation.
        if (configApp.isSoundNotification()) {
            chbxSoundNotification.setChecked(true);
        } else {
            chbxSoundNotification.setChecked(false);
        }
        if (configApp.isVibrateNotification()) {
            chbxVibrateNotification.setChecked(true);
        } else {
            chbxVibrateNotification.setChecked(false);
        }
        chbxVibrateNotification.setOnCheckedChangeListener(checkedChangeListener);
        chbxSoundNotification.setOnCheckedChangeListener(checkedChangeListener);

        // The row views are looked up after the switches, and each one is wired to the same click
        // listener.
        mLblRp = view.findViewById(R.id.notifications_rp_layout);
        mLblRp.setOnClickListener(mCheckLayoutListener);

        mLblRpNew = view.findViewById(R.id.notifications_rp_new_layout);
        mLblRpNew.setOnClickListener(mCheckLayoutListener);

        mLblFriends = view.findViewById(R.id.notifications_friends_layout);
        mLblFriends.setOnClickListener(mCheckLayoutListener);

        mLblVisitor = view.findViewById(R.id.notifications_visitor_layout);
        mLblVisitor.setOnClickListener(mCheckLayoutListener);

        mLblEmail = view.findViewById(R.id.notifications_email_layout);
        mLblEmail.setOnClickListener(mCheckLayoutListener);

        mLblMeetMatch = view.findViewById(R.id.settings_notifications_meet_match_layout);
        mLblMeetMatch.setOnClickListener(mCheckLayoutListener);

        mLblMeetInterested = view.findViewById(R.id.settings_notifications_meet_interested_layout);
        mLblMeetInterested.setOnClickListener(mCheckLayoutListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fresh view starts a load here. A fragment recreated with saved state does not
        // load from this method; onStart reloads only if a load was cancelled.
        if (savedInstanceState == null) {
            setContentShown(false);
            loadSettings();
        }
    }

    private void loadSettings() {
        // The runnable is built and run at once. The same object is passed to networkError on
        // failure, so the load can be run again later.
        new RequestDispatcher.RequestRunnable() {

            @Override
            public void run() {
                setContentShown(false);
                // Setting mIsOnRequest before subscribing makes sure the setChecked calls in
                // onNext do not trigger saves.
                mIsOnRequest = true;
                // A local class, so it can hold on to the enclosing runnable and give it to
                // networkError.
                class NotificationLoadListener extends RestObserver<PushGetSettings.Result> {

                    private RequestDispatcher.RequestRunnable mRequestRunnable;

                    public NotificationLoadListener(final RequestDispatcher.RequestRunnable requestRunnable) {
                        mRequestRunnable = requestRunnable;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        LogManager.e("Failed to get push settings", e);
                        // The content container is shown but its settings are hidden, and the
                        // error goes to mRequestDispatcher with the retry runnable. mIsOnRequest
                        // is cleared so a later successful reload can save toggles again.
                        setContentShown(true);
                        getView().findViewById(R.id.content).setVisibility(View.GONE);
                        mRequestDispatcher
                                .networkError((AppCompatActivity) getActivity(), e, mRequestRunnable,
                                        true);
                        mIsOnRequest = false;

                    }

                    @Override
                    public void onNext(final PushGetSettings.Result pResult) {
                        if (Util.logOfIfNeeded(pResult, getBaseActivity()) ||
                                getBaseActivity() == null) {
                            return;
                        }
                        // A refused result is treated as a network error with no throwable,
                        // passing the same retry runnable.
                        if (!Util.isResultOk(getBaseActivity(), getActivity(), pResult, false)) {
                            mRequestDispatcher
                                    .networkError((AppCompatActivity) getActivity(), null, mRequestRunnable,
                                            true);
                            return;
                        }
                        if (pResult.data != null && pResult.data.modules != null &&
                                pResult.data.modules.pushNotifications != null) {

                            boolean notifAll;

                            for (final NotificationData data : pResult.data.modules.pushNotifications.notifications) {
                                // Only the value 1 turns a switch on; any other value turns it
                                // off. For example, an entry with id "visitor" and value 1 checks
                                // mChkVisitor, while value 0 clears it. Entries with unknown ids
                                // are ignored.
                                notifAll = (data.value == 1);
                                final String tag = data.id;
                                if (tag.equals("newMessage")) {
                                    // mIsOnRequest is still true here, so mOnCheckedListener
                                    // ignores these changes and nothing is saved back to the
                                    // server.
                                    mChkRp.setChecked(notifAll);
                                } else if (tag.equals("newNewMessage")) {
                                    mChkRpNew.setChecked(notifAll);
                                } else if (tag.equals("friendOnline")) {
                                    mChkFriends.setChecked(notifAll);
                                } else if (tag.equals("visitor")) {
                                    mChkVisitor.setChecked(notifAll);
                                } else if (tag.equals("newEmail")) {
                                    mChkEmail.setChecked(notifAll);
                                } else if (tag.equals("newMeetingMatch")) {
                                    mChkMeetMatch.setChecked(notifAll);
                                } else if (tag.equals("newMeetingInterest")) {
                                    mChkMeetInterested.setChecked(notifAll);
                                }
                            }

                            if (getView() != null) {
                                getView().findViewById(R.id.content).setVisibility(View.VISIBLE);
                                setContentShown(true);
                            }
                            // The flag is cleared only after every switch has been set, so user
                            // changes are saved from this point on.
                            mIsOnRequest = false;
                            return;
                        }
                        // A response without push notification data is handled as a network error,
                        // so the user can retry.
                        mRequestDispatcher
                                .networkError((AppCompatActivity) getActivity(), null, mRequestRunnable,
                                        true);
                    }
                }
                // The load joins the composite, so onStop cancels it and onStart starts it again.
                mCompositeSubscription.add(App.getSelleviaService(getActivity())
                        .getPushSettings(new NotificationLoadListener(this)));

            }
        }.run();
    }
    /**
     * Ulozi nastavenia pre konkretnu polozku ovladaneho cez checkbox.
     *
     * @param txtView popis polozky, ktory sa pocas ukladania zablokuje
     * @param chkBox  checkbox polozky
     * @param state   nova hodnota checkboxu
     */
    private void saveSettings(final View txtView, final CompoundButton chkBox, final boolean state) {
        boolean notifAll;
        // Only the first save in a batch shows the loader; enableUi hides it for each save that
        // finishes.
        if (mPendingRequests.size() == 0) {
            setAbLoaderVisible(true);
        }
        // The switch and row stay disabled until PushSaveListener.enableUi re-enables them 500 ms
        // after the answer, so a setting cannot be saved twice at once.
        chkBox.setEnabled(false);
        txtView.setEnabled(false);

        // Each save sends a one-item list with the server id and 1 for on or 0 for off. For
        // example, turning friends on sends ("friendOnline", 1). The value is read back from the
        // switch, which matches state when mOnCheckedListener is the caller.
        final ArrayList<NotificationData> request = new ArrayList<>();
        final String id;
        final int actId = chkBox.getId();
        if (actId == R.id.notifications_rp) {
            LogManager.d("saving setting for NOTIFICATION_NEW_MESSAGE");
            id = "newMessage";
            notifAll = mChkRp.isChecked();
            request.add(new NotificationData("newMessage",
                    notifAll ? 1 : 0));
        } else if (actId == R.id.notifications_rp_new) {
            LogManager.d("saving setting for NOTIFICATION_NEW_NEW_MESSAGE");
            id = "newNewMessage";
            notifAll = mChkRpNew.isChecked();
            request.add(new NotificationData("newNewMessage",
                    notifAll ? 1 : 0));
        } else if (actId == R.id.notifications_friends) {
            LogManager.d("saving setting for NOTIFICATION_FRIEND_ONLINE");
            id = "friendOnline";
            notifAll = mChkFriends.isChecked();
            request.add(new NotificationData("friendOnline",
                    notifAll ? 1 : 0));
        } else if (actId == R.id.notifications_visitor) {
            LogManager.d("saving setting for NOTIFICATION_VISITOR");
            id = "visitor";
            notifAll = mChkVisitor.isChecked();
            request.add(new NotificationData("visitor",
                    notifAll ? 1 : 0));
        } else if (actId == R.id.notifications_email) {
            LogManager.d("saving setting for NOTIFICATION_EMAIL");
            id = "newEmail";
            notifAll = mChkEmail.isChecked();
            request.add(new NotificationData("newEmail",
                    notifAll ? 1 : 0));
        } else if (actId == R.id.notifications_meet_match) {
            LogManager.d("saving setting for NOTIFICATION_MEET_MATCH");
            id = "newMeetingMatch";
            notifAll = mChkMeetMatch.isChecked();
            request.add(new NotificationData("newMeetingMatch", notifAll ? 1 : 0));
        } else if (actId == R.id.notifications_meet_interested) {
            LogManager.d("saving setting for NOTIFICATION_MEET_INTERESTED");
            id = "newMeetingInterest";
            notifAll = mChkMeetInterested.isChecked();
            request.add(new NotificationData("newMeetingInterest",
                    notifAll ? 1 : 0));
        } else {
            id = null;
        }
        // The id enters the pending set before the request starts, and PushSaveListener removes it
        // when the answer arrives.
        mPendingRequests.add(id);
        // The subscription joins the composite, so onStop cancels saves that are still pending.
        mCompositeSubscription
                .add(App.getSelleviaService(getActivity())
                        .savePushSettings("fcm", request, new PushSaveListener(id, chkBox, txtView, state)));
    }
}
