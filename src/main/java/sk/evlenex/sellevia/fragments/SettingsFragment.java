/*
 * Builds the app's settings screen as a fragment: it inflates the layout and wires each row to one
 * shared click listener, which dispatches on view id to open sub-fragments, activities, browser
 * pages or the consent form. The factory methods store a back-button flag, a SettingsType and a
 * message type in the arguments. onCreate reads that type and may switch straight to the
 * notifications or contact screen. The account row is first enabled from the cached otlt token and
 * then follows the pinger's live content. The PIN and save-photos switches are seeded from stored
 * state before their listeners are attached, so only user changes start PIN setup or removal, or a
 * config synchronisation.
 */
package sk.evlenex.sellevia.fragments;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.DebugActivity;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.BlockUsersActivity;
import sk.evlenex.sellevia.activity.SelleviaWidgetConfigActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.fragments.dialogs.RestartAppInfoDialog;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.profile.fragment.SettingBaseLocationFragment;
import sk.evlenex.sellevia.rate.fragments.RateFragment;
import sk.evlenex.sellevia.synch.Synchronizator;
import sk.evlenex.sellevia.widget.provider.WidgetCell;
import sk.sellevia.R;
import sk.sellevia.library.pin.PinActivity;
import sk.sellevia.library.pin.handlers.PinHandler;

/**
 * The lifecycle methods cast the host to NavigatorActivity, PingerOwner, BaseActivity and
 * AppCompatActivity, and logout casts it to AccessActivity, so a host lacking any of these fails
 * with ClassCastException when that path runs.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Argument keys written by the private newInstance and read back in onCreate and in the
     * contact click branch.
     */
    private static final String BUNDLE_BACK_BUTTON = "BUNDLE_BACK_BUTTON";
    private static final String BUNDLE_SETTINGS_OPEN = "BUNDLE_SETTINGS_OPEN";
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_MESSAGE_TYPE = "BUNDLE_MESSAGE_TYPE";
    /**
     * Set when removing a PIN leaves a PIN preference behind; onPause dismisses it and sets this
     * back to null so it does not outlive the visible phase.
     */
    RestartAppInfoDialog restartDialog = null;
    private static final String TAG = SettingsFragment.class.getName();
    private View layoutSavePhotos;
    /**
     * Save-photos switch; its row layout toggles it, so a tap on the row or on the switch reaches
     * the same change listener.
     */
    private SwitchCompat mChkSavePhotos;
    private SwitchCompat pinSwitcher;
    /**
     * Created on the first save-photos change and reused for every later change.
     */
    private Synchronizator synchronizator;
    /**
     * Root of the inflated layout, used for view lookups and as the anchor for every Snackbar.
     */
    private View baseView;
    private View azetAccountView, azetAccountLoader;

    private NavigatorActivity navigator;

    /**
     * Replaced in onStart because an RxJava CompositeSubscription that has been unsubscribed
     * immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String debugTag = SettingsFragment.class.getName();
    private GATracker gaTracker;
    private Toolbar toolbar;

    /**
     * Returns without doing anything when no otlt token is cached. Otherwise it opens the account
     * page with the token as a query parameter, trying the pinned browser package first, then any
     * app that can view the URL, and finally showing a Snackbar; each outcome logs its own
     * analytics label.
     */
    private void openAzetAccountSettings() {
        String otlt = App.sInstance.getGlobalCache().otlt;
        if (otlt == null) return;

        Uri.Builder azetAccountUrl = Uri.parse("https://ucet.provider.example").buildUpon();
        // Clears any query already on the parsed base, so the built URI carries otlt as its only
        // query parameter.
        azetAccountUrl.query(null);
        azetAccountUrl.appendQueryParameter("otlt", otlt);

        Intent navigateToWeb = new Intent(Intent.ACTION_VIEW, azetAccountUrl.build());
        // NEW_TASK lets the browser open in its own task rather than on top of this activity's
        // stack.
        navigateToWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        navigateToWeb.setPackage("com.android.chrome");

        // A null result means the pinned package is not installed or cannot handle this VIEW
        // intent.
        if (navigateToWeb.resolveActivity(getActivity().getPackageManager()) != null) {
            gaTracker.trackAction(getString(R.string.analytics_settings), "azet-ucet", "otvorenie-chrome", null);

            getActivity().startActivity(navigateToWeb);

        } else {
            // Removing the package restriction lets any installed app that handles the URL resolve
            // the intent.
            navigateToWeb.setPackage(null);

            if (navigateToWeb.resolveActivity(getActivity().getPackageManager()) != null) {
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "azet-ucet", "otvorenie-ostatne-prehliadace", null);

                getActivity().startActivity(navigateToWeb);

            } else {
                Snackbar.make(baseView, "Na otvorenie nastavení je potrebný webový prehliadač", Snackbar.LENGTH_LONG).show();
                gaTracker.trackAction(getString(R.string.analytics_settings), "azet-ucet", "otvorenie-neuspesne", null);
            }
        }
    }

    /**
     * Opens the main settings screen; the message type defaults to -1.
     */
    public static SettingsFragment newInstance(boolean backButton) {
        return newInstance(backButton, SettingsType.Main);
    }

    public static SettingsFragment newInstance(boolean backButton, SettingsType type) {
        return newInstance(backButton, type, -1);
    }

    /**
     * Opens the contact screen; messageType is passed on through ContactFragment.newArgs in
     * onCreate.
     */
    public static SettingsFragment newInstance(boolean backButton, int messageType) {
        return newInstance(backButton, SettingsType.Contact, messageType);
    }

    /**
     * Every public factory funnels into this method, so onCreate can rely on all three arguments
     * being present.
     */
    private static SettingsFragment newInstance(boolean backButton, SettingsType type, int messageType) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_BACK_BUTTON, backButton);
        args.putSerializable(BUNDLE_SETTINGS_OPEN, type);
        args.putInt(BUNDLE_MESSAGE_TYPE, messageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing once the fragment is detached and getActivity() returns null.
     */
    public void navigateBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private PushApiRepository pushRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance.
        SettingsType type = (SettingsType) getArguments().getSerializable(BUNDLE_SETTINGS_OPEN);

        // Kept so the save-photos listener can build its Synchronizator lazily.
        pushRepository = new PushApiDataRepository(App.getsInstance().getSelleviaApi());

        // For Notifications or Contact the sub-screen replaces this one right away, but this
        // fragment still finishes onCreate; Main performs no switch.
        if (type == SettingsType.Notifications) {
            Util.switchToFragment(
                    getActivity().getSupportFragmentManager(),
                    NotificationsFragment.newInstance());

        } else if (type == SettingsType.Contact) {
            Fragment contactFragment = new ContactFragment();
            contactFragment.setArguments(ContactFragment.newArgs(getArguments().getInt(BUNDLE_MESSAGE_TYPE)));
            Util.switchToFragment(getActivity().getSupportFragmentManager(), contactFragment);
        }

        // Both casts throw if the host activity is not a NavigatorActivity or the application does
        // not implement GATracker.
        navigator = (NavigatorActivity) getActivity();
        gaTracker = (GATracker) getActivity().getApplication();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the debug row and routes its click to the shared listener, whose debugWrapper branch
     * starts DebugActivity.
     */
    private void showDebugOption() {
        baseView.findViewById(R.id.debugWrapper).setVisibility(View.VISIBLE);
        baseView.findViewById(R.id.debugWrapper).setOnClickListener(onClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PingerOwner owner = (PingerOwner) getActivity();
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // new content sets the row's state again, and a null otlt disables it.
        owner.getPinger().getContent().observe(getViewLifecycleOwner(), content -> {
            setAzetAccountViewEnabled(content.getOtlt() != null);
        });
    }

    /**
     * When enabled the row is clickable, fully opaque and the loader is hidden. When disabled the
     * click listener is removed, alpha drops to 0.3 and the loader shows, so the loader stays
     * visible until a token arrives.
     */
    private void setAzetAccountViewEnabled(boolean enabled) {
        azetAccountView.setEnabled(enabled);
        azetAccountView.setOnClickListener(enabled ? view -> openAzetAccountSettings() : null);
        azetAccountView.setAlpha(enabled ? 1.0f : 0.3f);
        azetAccountLoader.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        baseView = inflater.inflate(R.layout.settings, container, false);

        baseView.findViewById(R.id.settings_pin).setOnClickListener(onClickListener);

        baseView.findViewById(R.id.settings_notifications).setOnClickListener(onClickListener);
        azetAccountView = baseView.findViewById(R.id.settings_azet_account);
        azetAccountLoader = baseView.findViewById(R.id.settings_azet_account_loader);
        // Initial state comes from the global cache; the pinger observer set up in
        // onActivityCreated updates it later.
        setAzetAccountViewEnabled(App.sInstance.getGlobalCache().otlt != null);

        // Asks for the ids of placed WidgetCell widgets. With none, for example an empty array,
        // the widget row and its divider are hidden; with one or more, the row is clickable.
        int appWidgetIds[] = AppWidgetManager.getInstance(getActivity()).getAppWidgetIds(new ComponentName(getActivity(), WidgetCell.class));

        if ((appWidgetIds != null) && (appWidgetIds.length > 0)) {
            baseView.findViewById(R.id.settings_widget_notifications_top_divider).setVisibility(View.VISIBLE);
            baseView.findViewById(R.id.settings_widget_notifications).setOnClickListener(onClickListener);
        } else {
            baseView.findViewById(R.id.settings_widget_notifications).setVisibility(View.GONE);
            baseView.findViewById(R.id.settings_widget_notifications_top_divider).setVisibility(View.GONE);
        }

        // Uses the activity's toolbar as the support action bar. The click branches below
        // overwrite this title when they open sub-screens.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getString(R.string.title_activity_settings));
        toolbar.setTitleTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.settings_text_color, null));
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The navigation icon goes through the activity's back handling instead of popping the
        // stack directly.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        baseView.findViewById(R.id.settings_contact).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_about).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_rate).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_news).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_vop).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_privacy).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_edit_profile).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_logout).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_blocked_users).setOnClickListener(onClickListener);
        baseView.findViewById(R.id.settings_cookies).setOnClickListener(onClickListener);

        layoutSavePhotos = baseView.findViewById(R.id.settings_save_photos_layout);
        mChkSavePhotos = (SwitchCompat) baseView.findViewById(R.id.settings_save_photos);
        pinSwitcher = (SwitchCompat) baseView.findViewById(R.id.settings_save_pin);
        layoutSavePhotos.setOnClickListener(onClickListener);

        // Seeded before the listener is attached on the next statement, so setting the initial
        // state does not start a synchronisation.
        if (App.getConfigApp().isSavePhotos()) {
            mChkSavePhotos.setChecked(true);
        } else {
            mChkSavePhotos.setChecked(false);
        }
        // On each change it binds the current activity, loads the config and starts a
        // synchronisation, then stores the new value and calls confirmSynchronization(false). The
        // new value is written between the start and the confirm calls.
        mChkSavePhotos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (synchronizator == null) {
                synchronizator = new Synchronizator(pushRepository);
            }
            synchronizator.setContext(getActivity());
            synchronizator.loadConfig();
            synchronizator.startSynchronization();

            App.getConfigApp().setSavePhotos(isChecked);
            synchronizator.confirmSynchronization(false);

            // The analytics label is "vypnute" when switched off and "zapnute" when switched on.
            String onOff = (!isChecked) ? "vypnute" : "zapnute";
            gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "ukladanie-fotografii", onOff, null);
        });


        // A ProfilActivity host must also implement ThemeRefresher, or this cast throws.
        if (getActivity() instanceof ProfilActivity) {
            ((ThemeRefresher) getActivity()).setDefaultTheme();
        }

        return baseView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fresh container, because onPause and onStop unsubscribe the previous one.
        mCompositeSubscription = new CompositeSubscription();

        // The action-bar loader shown here is hidden again in onResume.
        setAbLoaderVisible(true);

        // Runs only for signed-in users: it refreshes the last-used time, checks the lock against
        // the user's login key, and seeds the PIN switch from whether a PIN exists before
        // attaching the listener that calls switchPin.
        if (((BaseActivity) getActivity()).isSigned()) {
            ((BaseActivity) getActivity()).refreshLastUsedTime();
            ((BaseActivity) getActivity()).getPinHandler().checkLock(SignedSelleviaUser.get(getContext()).getAzetLoginLowerCaseBase64());
            if (((BaseActivity) getActivity()).getPinHandler().isPinExist()) {
                pinSwitcher.setChecked(true);
            } else {
                pinSwitcher.setChecked(false);
            }
            pinSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
                switchPin();
            });
            // The screen view is tracked only for signed-in users.
            AnalyticsTracker.trackScreen(R.string.analytics_settings);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        setAbLoaderVisible(false);
        // Triggers a pinger refresh; the pinger's content feeds the account-row observer
        // registered in onActivityCreated.
        getBaseActivity().forceRefreshPinger(false);

        // The host layout may have no ab_main_title; when it does, the title's parent view acts as
        // the back button.
        TextView title = (TextView) getActivity().findViewById(R.id.ab_main_title);
        if (title != null) {
            View backButton = (View) title.getParent();
            backButton.setOnClickListener(view -> navigateBack());
        }

    }

    /**
     * A single listener shared by every settings row that branches on the clicked view's id.
     * Branches that open a sub-fragment also set the toolbar title and log an analytics action.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.settings_notifications) {
                Util.switchToFragment(
                        getActivity().getSupportFragmentManager(),
                        NotificationsFragment.newInstance());
                toolbar.setTitle(getString(R.string.ab_title_notifications));
                gaTracker.trackAction(getString(R.string.analytics_settings), "notifikacie", "", null);

            } else if (id == R.id.settings_edit_profile) {
                toolbar.setTitle(getString(sk.evlenex.sellevia.profile.R.string.edit_setting_profile));
                Util.switchToFragment(
                        getActivity().getSupportFragmentManager(),
                        SettingBaseLocationFragment.newInstance(false));
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), getString(sk.evlenex.sellevia.profile.R.string.edit_setting_profile), "", null);

            } else if (id == R.id.settings_widget_notifications) {

                // Widget ids are read again at click time, because widgets may have been removed
                // since the view was created; all current ids go to the config activity.
                final AppWidgetManager appWidgetManager
                        = AppWidgetManager.getInstance(getActivity());
                int appWidgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(getActivity(), WidgetCell.class));

                if ((appWidgetIds != null) && (appWidgetIds.length > 0)) {
                    Intent intent = new Intent(getActivity(), SelleviaWidgetConfigActivity.class);
                    intent.putExtra("WIDGET_IDS", appWidgetIds);
                    intent.putExtra("BUNDLE_OPEN_FROM_APP", true);
                    startActivity(intent);

                    gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "nastavenia-widgetu", "", null);
                }

            } else if (id == R.id.settings_pin) {
                // Toggling the switch fires its change listener, which calls switchPin, so a row
                // tap and a direct switch tap follow the same path.
                pinSwitcher.toggle();
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "pin", "", null);

            } else if (id == R.id.settings_blocked_users) {
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "blokovanie-ludi", "", null);
                Intent intent = new Intent(getActivity(), BlockUsersActivity.class);
                startActivity(intent);

            } else if (id == R.id.settings_contact) {
                // Uses the stored message type, which is -1 unless the fragment was created with
                // the contact factory.
                Fragment contactFragment = new ContactFragment();
                contactFragment.setArguments(ContactFragment.newArgs(getArguments().getInt(BUNDLE_MESSAGE_TYPE)));
                Util.switchToFragment(getActivity().getSupportFragmentManager(), contactFragment);
                toolbar.setTitle(getString(R.string.ab_title_contact));
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "kontakt", "", null);

            } else if (id == R.id.settings_rate) {
                // RateFragment is shown as a dialog over the settings screen, not swapped in as a
                // sub-screen.
                RateFragment rateFragment = new RateFragment();
                rateFragment.show(getActivity().getSupportFragmentManager(), RateFragment.class.getCanonicalName());

            } else if (id == R.id.settings_about) {
                Util.switchToFragment(getActivity().getSupportFragmentManager(), AboutFragment.newInstance());
                toolbar.setTitle(getString(R.string.ab_title_about));
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "o-aplikacii", "", null);

            } else if (id == R.id.settings_news) {
                Util.switchToFragment(getActivity().getSupportFragmentManager(), NewsFragment.newInstance());
                gaTracker.trackAction(getResources().getString(R.string.analytics_settings), "pripravujeme", "", null);

            } else if (id == R.id.settings_save_photos_layout) {
                // Toggling fires the save-photos change listener set in onCreateView.
                mChkSavePhotos.toggle();

            } else if (id == R.id.settings_vop) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                // The terms page opens in whatever app can view it; with no such app a Snackbar
                // appears instead of a crash from startActivity.
                Intent visitVop = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/napoveda/vseobecne-obchodne-podmienky/"));
                if (visitVop.resolveActivity(getActivity().getPackageManager()) == null) {
                    Snackbar.make(baseView, "Na otvorenie odkazu je potrebný webový prehliadač", Snackbar.LENGTH_LONG).show();
                } else {
                    startActivity(visitVop);
                }

            } else if (id == R.id.settings_privacy) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                // Same flow as the terms branch, with the privacy page URL.
                Intent visitPrivacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/napoveda/gdpr/"));
                if (visitPrivacy.resolveActivity(getActivity().getPackageManager()) == null) {
                    Snackbar.make(baseView, "Na otvorenie odkazu je potrebný webový prehliadač", Snackbar.LENGTH_LONG).show();
                } else {
                    startActivity(visitPrivacy);
                }

            } else if (id == R.id.settings_cookies) {
                // Exits early with a log entry and a Snackbar when the fragment is detached,
                // because the consent calls need an activity.
                if (getActivity() == null) {
                    Log.e("SettingsFragment", "getActivity() is NULL. Cannot show privacy options.");
                    Snackbar.make(baseView, "Error: Activity context is missing.", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Asks the User Messaging Platform for a consent update, marking the user as not
                // under the age of consent. The privacy options form is shown only when the SDK
                // reports it as REQUIRED; otherwise a Snackbar explains it is unavailable.
                final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getActivity());
                final ConsentRequestParameters params =
                        new ConsentRequestParameters.Builder()
                                .setTagForUnderAgeOfConsent(false)
                                .build();

                consentInformation.requestConsentInfoUpdate(
                        getActivity(),
                        params,
                        () -> {
                            // The success callback runs later, so the activity is checked again in
                            // case the fragment detached while the request was pending.
                            if (getActivity() == null) {
                                return;
                            }
                            // The consent information has been updated. Now, check if the
                            // privacy options required status is available and act accordingly.

                            if (consentInformation.getPrivacyOptionsRequirementStatus() ==
                                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                                // The privacy options is required. Show the privacy options form.
                                Log.d("SettingsFragment", "Privacy options ARE REQUIRED. Attempting to show form.");
                                // A null formError in this callback means the form was dismissed
                                // without an error.
                                UserMessagingPlatform.showPrivacyOptionsForm(
                                        getActivity(),
                                        formError -> {
                                            // handle potential errors from the form
                                            if (formError != null) {
                                                Log.e("SettingsFragment", String.format("Error showing privacy options form: %s - %s", formError.getErrorCode(), formError.getMessage()));
                                                if (baseView != null) {
                                                    Snackbar.make(baseView, "Chyba pri zobrazení formulára. Skúste neskôr prosím.", Snackbar.LENGTH_LONG).show();
                                                }
                                            } else {
                                                Log.d("SettingsFragment", "Privacy options form dismissed successfully (no error).");
                                            }
                                        }
                                );
                            } else {
                                // The privacy options required status is unknown or not required.
                                Log.w("SettingsFragment", "Privacy options NOT REQUIRED by SDK. Status: " + consentInformation.getPrivacyOptionsRequirementStatus() + ". Form will not be shown.");
                                if (baseView != null) {
                                    Snackbar.make(baseView, "Nastavenia ochrany osobných údajov nie sú momentálne k dispozícii alebo relevantné.", Snackbar.LENGTH_LONG).show();
                                }
                            }
                        },
                        formError -> {
                            // Failure callback of requestConsentInfoUpdate, reached when the
                            // consent status could not be updated.
                            Snackbar.make(baseView, "Chyba. Skúste neskôr prosím.", Snackbar.LENGTH_LONG).show();
                        });

            } else if (id == R.id.settings_logout) {
                // Logs the action under a literal category, then hands logout to the host, which
                // must be an AccessActivity.
                gaTracker.trackAction("Nastavenia", "odhlasit", "", null);
                ((AccessActivity) getActivity()).restartAndLogout(false);

            } else if (id == R.id.debugWrapper) {
                // Reached only after showDebugOption has made the debug row visible and clickable.
                Intent debugIntent = new Intent(getContext(), DebugActivity.class);
                startActivity(debugIntent);
            }

        }
    };

    /**
     * The home menu item pops the fragment back stack; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // dismissAllowingStateLoss avoids an IllegalStateException if the state has already been
        // saved. The activity's last-used time is refreshed and its lock cleared before the
        // superclass pause.
        mCompositeSubscription.unsubscribe();
        if (restartDialog != null && restartDialog.isVisible()) {
            restartDialog.dismissAllowingStateLoss();
        }
        restartDialog = null;
        ((BaseActivity) getActivity()).refreshLastUsedTime();
        ((BaseActivity) getActivity()).setLock(false);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Unsubscribing a CompositeSubscription a second time, after onPause, has no further
        // effect.
        mCompositeSubscription.unsubscribe();
        super.onStop();
    }

    /**
     * Reads the switch after it has changed. When checked, it starts PinActivity in setup mode
     * with theme, color and icon extras and a slide transition. When unchecked, it removes the PIN
     * for the user's login key and, if Prefs still reports a PIN, replaces any visible restart
     * dialog with a new one.
     */
    private void switchPin() {
        if (pinSwitcher.isChecked()) {
            Intent i = new Intent(getActivity(), PinActivity.class);
            i.putExtra("THEME", R.style.SelleviaTheme);
            i.putExtra("COLORTOOLBAR", sk.evlenex.sellevia.pokecui.R.color.white);
            i.putExtra("COLORSTATUSBAR", sk.evlenex.sellevia.pokecui.R.color.black);
            i.putExtra("LOGO", R.drawable.ic_logo_sellevia_white);
            i.putExtra("ICON", R.drawable.ic_back_black);
            i.putExtra("SETUP", true);
            startActivity(i);
            getActivity().overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);
        } else {
            PinHandler pinHandler = new PinHandler(getActivity());
            pinHandler.isPinExist();
            pinHandler.removePin(SignedSelleviaUser.get(getContext()).getAzetLoginLowerCaseBase64());
            if (Prefs.isExistPin(getActivity())) {
                if (restartDialog != null && restartDialog.isVisible()) {
                    restartDialog.dismissAllowingStateLoss();
                }
                restartDialog = RestartAppInfoDialog.newInstance(false);
                restartDialog.show(getActivity().getSupportFragmentManager(), RestartAppInfoDialog.class.getName());
            }
        }
    }

    /**
     * Stored whole in the arguments by newInstance; getId exposes the numeric code given to each
     * constant.
     */
    public enum SettingsType {

        Main(0),
        Notifications(1),
        Contact(2);

        private int id;

        SettingsType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

}
