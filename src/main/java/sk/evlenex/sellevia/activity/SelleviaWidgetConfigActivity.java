/*
 * Configures which of five notification flags stored in WidgetPrefs a cell home-screen widget
 * uses, either when a launcher places the widget or when the app opens this screen with an array
 * of widget ids. onCreate resolves the target ids and snapshots the five stored flags into fields
 * before showing WidgetCellSettingsFragment. Confirm redraws the widgets only if at least one
 * stored flag is on, and for a launcher-started setup also returns the widget id as the result.
 * Cancel writes the snapshot back to WidgetPrefs. The ids, the origin and the snapshot survive
 * recreation through the saved instance state.
 */
package sk.evlenex.sellevia.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.WidgetCellSettingsFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.WidgetPrefs;
import sk.evlenex.sellevia.widget.update.WidgetUpdater;
import sk.evlenex.sellevia.widget.view.WidgetViewCreator;
import sk.sellevia.R;

public class SelleviaWidgetConfigActivity extends AppCompatActivity implements View.OnClickListener {

    private WidgetCellSettingsFragment settingsFragment;

    /**
     * When this extra is true, the ids come from BUNDLE_IDS instead of the launcher's single
     * EXTRA_APPWIDGET_ID, and confirm sets no result.
     */
    public static final String BUNDLE_OPEN_FROM_APP = "BUNDLE_OPEN_FROM_APP";

    public static final String BUNDLE_IDS = "WIDGET_IDS";

    /**
     * id widgetov ktore chceme updatovat
     */
    int[] mAppWidgetIds = null;

    private boolean openFromApp;
    /**
     * Flag values read by loadActualSettings when the screen opened; cancelNewSettings writes them
     * back, and the instance state carries them across recreation.
     */
    boolean useRP;
    boolean useFriends;
    boolean useInterested;
    boolean useMail;
    boolean useMeeting;


    private Toolbar toolbar;

    private TextView confirmSettingsButton;

    private ImageView cancelSettingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.widget_configure);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        confirmSettingsButton = (TextView) toolbar.findViewById(R.id.toolbar_widget_confirm);
        cancelSettingsButton = (ImageView) toolbar.findViewById(R.id.toolbar_widget_cancel_settings);

        setSupportActionBar(toolbar);


        if (SignedSelleviaUser.get(this) == null) {
            runLoginAndFinish();
        }


        //INTENT
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openFromApp = extras.getBoolean(BUNDLE_OPEN_FROM_APP, false);
            // For the app-started path, a missing ids extra leaves mAppWidgetIds null, and the
            // check below then finishes the activity.
            if (openFromApp) {
                int[] ids = extras.getIntArray(BUNDLE_IDS);
                mAppWidgetIds = ids;
            } else {
                int widgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                // A launcher-started setup without a valid widget id has nothing to configure, so
                // the activity finishes before any UI is set up.
                if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    finish();
                    return;
                }

                // Wrapped in a one-element array so both paths share mAppWidgetIds; notifyWigget
                // later returns element 0 as the result.
                mAppWidgetIds = new int[]{widgetId};
            }

        }

        // Null here means either there were no extras at all or the app passed no ids array.
        if (mAppWidgetIds == null) {
            finish();
        }

        // The snapshot is taken before the settings fragment is shown, so it holds the stored
        // flags as they were on entry.
        loadActualSettings();
        settingsFragment = WidgetCellSettingsFragment.newInstance();
        confirmSettingsButton.setOnClickListener(this);
        cancelSettingsButton.setOnClickListener(this);

        //nastavi sa farba statusbaru
        Util.setStatusBarColor(getWindow(), getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary_dark));

        Util.switchToFragment(
                getSupportFragmentManager(),
                settingsFragment,
                WidgetCellSettingsFragment.class.getName(), false);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Confirm reads the flags from WidgetPrefs, not from the snapshot fields, so it checks the
        // current stored values; if all five are false, the fragment shows an error and the
        // activity stays open.
        if (id == R.id.toolbar_widget_confirm) {
            /* ak je vybrana aspon jedna sprava na zobrazenie */
            if (
                    WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_RP") ||
                            WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_EMAIL") ||
                            WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_FRIENDS") ||
                            WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_INTERESTED") ||
                            WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_MEETIND")
            ) {
                notifyWigget();
            } else {
                settingsFragment.showErrorCrouton(R.string.widget_crouton_error, Style.ALERT);
            }
        } else if (id == R.id.toolbar_widget_cancel_settings) {
            // The five stored flags go back to their values on entry before the screen closes.
            cancelNewSettings();
            finish();
        }
    }

    private void notifyWigget() {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // One RemoteViews is built once and applied to every id in mAppWidgetIds; after that, all
        // widgets are refreshed through WidgetUpdater.
        RemoteViews remoteViews = WidgetViewCreator.createCellWidgetContent(this, 0, false);
        appWidgetManager.updateAppWidget(mAppWidgetIds, remoteViews);
        WidgetUpdater.refreshAllWidgets(this, null);


        // A launcher-started configuration has to return RESULT_OK with EXTRA_APPWIDGET_ID for
        // Android to add the widget.
        if (!openFromApp) {
            //vrati id widgetu
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetIds[0]);
            setResult(RESULT_OK, resultValue);
        }
        finish();


    }

    private void runLoginAndFinish() {
        startActivity(new Intent(this, HomePageActivity.class));
        finish();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key appWidgetId has to match the one read in onRestoreInstanceState.
        outState.putIntArray("appWidgetId", mAppWidgetIds);
        outState.putBoolean(BUNDLE_OPEN_FROM_APP, openFromApp);
        // The values read when the screen first opened also survive, so cancel restores them.
        outState.putBoolean("originalUseRP", useRP);
        outState.putBoolean("originalUseFriends", useFriends);
        outState.putBoolean("originalUseInterested", useInterested);
        outState.putBoolean("originalUseMail", useMail);
        outState.putBoolean("originalUseMeeting", useMeeting);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, which has just re-read the flags from WidgetPrefs;
        // replacing them here keeps the snapshot from the first opening. The default argument
        // keeps the onCreate value if a key is absent.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mAppWidgetIds = savedInstanceState.getIntArray("appWidgetId");
            openFromApp = savedInstanceState.getBoolean(BUNDLE_OPEN_FROM_APP);
            useRP = savedInstanceState.getBoolean("originalUseRP", useRP);
            useFriends = savedInstanceState.getBoolean("originalUseFriends", useFriends);
            useInterested = savedInstanceState.getBoolean("originalUseInterested", useInterested);
            useMail = savedInstanceState.getBoolean("originalUseMail", useMail);
            useMeeting = savedInstanceState.getBoolean("originalUseMeeting", useMeeting);
        }
    }

    /**
     * ak sa nastavovalo odznova widget tak sa nova konf ignoruje a nastavia sa povodne ktore boli zobrazene
     */
    private void cancelNewSettings() {


        // The key strings, including PREFS_WIDGET_COMMON_USE_MEETIND, must match those in
        // loadActualSettings and onClick exactly, or a different preference is written.
        WidgetPrefs.saveWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_RP", useRP);
        WidgetPrefs.saveWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_EMAIL", useMail);
        WidgetPrefs.saveWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_INTERESTED", useInterested);
        WidgetPrefs.saveWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_FRIENDS", useFriends);
        WidgetPrefs.saveWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_MEETIND", useMeeting);


    }

    /**
     * nacita sa a ulozia povodne polozky
     * ak je widget aktivny tak ulozene ukazujeme stare
     */
    private void loadActualSettings() {
        // Each read uses the same key as the matching write in cancelNewSettings, so a cancel
        // restores exactly these values.
        useRP = WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_RP");
        useFriends = WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_FRIENDS");
        useInterested = WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_INTERESTED");
        useMail = WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_EMAIL");
        useMeeting = WidgetPrefs.getWidetUseNotification(this, "PREFS_WIDGET_COMMON_USE_MEETIND");
    }


}
