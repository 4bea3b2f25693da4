/*
 * Drives a 1x1 home-screen widget that shows a single combined notification count and opens the
 * home page when tapped. runPing fetches widget data from the service, sums the categories the
 * user enabled in WidgetPrefs and broadcasts the total back to this receiver with
 * ACTION_UPDATE_NOTIFICATIONS. onReceive stores that total through updateNotifications and redraws
 * through onUpdateForce, and onUpdate builds every instance's views from the stored count. A login
 * change either starts a ping and schedules the next update or stops scheduled updating, and any
 * broadcast that arrives when no instances remain also stops it.
 */
package sk.evlenex.sellevia.widget.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import eu.inloop.azetlogin.retrofit.RestObserver;
import eu.inloop.azetlogin.retrofit.exception.NoNetworkException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.WidgetPrefs;
import sk.evlenex.sellevia.rest.WidgetRequest;
import sk.evlenex.sellevia.widget.provider.base.SelleviaWidget;
import sk.evlenex.sellevia.widget.update.WidgetUpdater;
import sk.evlenex.sellevia.widget.view.WidgetViewCreator;
import sk.sellevia.R;

public class WidgetCell extends SelleviaWidget {

    /**
     * Extra key that carries the summed count from runPing's broadcast to updateNotifications.
     */
    private static final String INTENT_NOTIFICATIONS_ONE = "INTENT_NOTIFICATIONS_ONE";

    /**
     * Starts the request and returns at once, and the result arrives in the observer below. The
     * cast requires the application object to be an App. The observer keeps the application
     * context in a field and clears it after its first onNext or onError.
     */
    public static void runPing(final Context contextApp) {
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        Subscription subscription = App.getSelleviaService((App) contextApp.getApplicationContext()).getNotificationWidgetData(new RestObserver<WidgetRequest.Result>() {
            Context context = contextApp.getApplicationContext();

            @Override
            public void onError(Throwable e) {
                if (!(e instanceof NoNetworkException)) {
                    LogManager.e("PingViewModel request error", e);
                }
                // With context cleared, a later onNext returns at its first check instead of
                // broadcasting.
                context = null;
            }

            @Override
            public void onNext(WidgetRequest.Result result) {
                // Returns without broadcasting when the callback already finished, no user is
                // signed in, or the server reports the deprecated-API status.
                if (context == null || SignedSelleviaUser.get(context) == null || result.code == AppConstants.StatusCodes.STATUS_API_DEPRECATED) return;
                if (result.code == 0 && result.data != null && result.data.modules != null && result.data.modules.ping != null) {
                    String webmailLink = result.data.modules.ping.getWebmailLink();
                    String otlt = result.data.modules.ping.getOtlt();
                    // The count is broadcast only when at least one instance of this widget
                    // exists, so a ping with no widget placed changes nothing.
                    int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetCell.class));
                    int notificationCount = createNotificationCount(result);
                    if (ids != null && ids.length > 0) {
                        Intent intent = new Intent(context, WidgetCell.class);
                        intent.putExtra(INTENT_NOTIFICATIONS_ONE, notificationCount);
                        intent.setAction("ACTION_UPDATE_NOTIFICATIONS");
                        context.sendBroadcast(intent);
                    }
                }
                // Clearing the context makes any further delivery on this observer a no-op.
                this.context = null;
            }

            // Adds up only the categories whose WidgetPrefs toggle is on. For example, with only
            // the messages and email toggles on and 3 new messages and 2 new emails, the result is
            // 5. The meeting toggle adds both interested and matches. It reads context, so it must
            // run before onNext clears that field, as it does.
            private int createNotificationCount(WidgetRequest.Result result) {
                int notifications = 0;
                if (WidgetPrefs.getWidetUseNotification(context, "PREFS_WIDGET_COMMON_USE_RP")) {
                    notifications += result.data.modules.ping.notifications.getNewMessages();
                }
                if (WidgetPrefs.getWidetUseNotification(context, "PREFS_WIDGET_COMMON_USE_FRIENDS")) {
                    notifications += result.data.modules.ping.notifications.getNewFriendsOnline();
                }
                if (WidgetPrefs.getWidetUseNotification(context, "PREFS_WIDGET_COMMON_USE_INTERESTED")) {
                    notifications += result.data.modules.ping.notifications.getNewVisitors();
                }
                if (WidgetPrefs.getWidetUseNotification(context, "PREFS_WIDGET_COMMON_USE_EMAIL")) {
                    notifications += result.data.modules.ping.notifications.getNewEmails();
                }
                if (WidgetPrefs.getWidetUseNotification(context, "PREFS_WIDGET_COMMON_USE_MEETIND")) {
                    notifications += result.data.modules.ping.notifications.getNewMeetingInterested();
                    notifications += result.data.modules.ping.notifications.getNewMeetingMatches();
                }
                return notifications;
            }
        });
        compositeSubscription.add(subscription);
    }

    /**
     * Draws every instance with the same content, built from the last stored count and the current
     * login state. Each instance also gets the tap action that opens the home page.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("widget_p", "WidgetCell onUpdate ");
        boolean isUserLogged = SignedSelleviaUser.get(context) != null;
        int notifications = WidgetPrefs.getWidetNotificationsOne(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = WidgetViewCreator.createCellWidgetContent(context, notifications, isUserLogged);
            setOpenAppPendingIntent(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    /**
     * Records an analytics action tagged with the 1x1 size and checks login state through
     * userIsLogged with no intent.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AnalyticsTracker.trackAction(R.string.analytics_widget, "zap", "1x1");
        userIsLogged(context, null);
    }

    /**
     * Records a different analytics action for the same 1x1 size when instances are removed.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsTracker.trackAction(R.string.analytics_widget, "vyp", "1x1");
    }

    /**
     * Runs when the last instance goes away and cancels updating with the same class and request
     * code that scheduling uses.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetUpdater.stopScheduledUpdating(context, getThisWidgetClass(), getWidgetRequestCode());
    }

    /**
     * The base receiver runs first, and then the handling depends on whether any instances exist.
     * A login change and the options or restore actions match none of the later refresh or
     * notification branches, so they also fall through to the final else and redraw.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getThisWidgetClass()));
        String action = intent.getAction();
        Log.d("widget_p", "WidgetCell onReceive " + action);
        if (ids == null || ids.length == 0) {
            WidgetUpdater.stopScheduledUpdating(context, getThisWidgetClass(), getWidgetRequestCode());
        } else {
            if (action != null) {
                if (action.equals("sk.sellevia.widget.ACTION_LOGIN_CHANGE")) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context);
                        // INTERVAL_HOUR / 6 is 3,600,000 ms / 6 = 600,000 ms, so the next update
                        // comes ten minutes later.
                        WidgetUpdater.scheduleNextUpdate(context, AlarmManager.INTERVAL_HOUR / 6, getWidgetRequestCode(), getThisWidgetClass());
                    } else {
                        WidgetUpdater.stopScheduledUpdating(context, getThisWidgetClass(), getWidgetRequestCode());
                    }
                }
                if (action.equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED) ||
                        action.equals(AppWidgetManager.ACTION_APPWIDGET_RESTORED)
                        ) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context);
                    }
                }
                if (action.equals("sk.sellevia.widget.ACTION_REFRESH") || action.equals("ACTION_FORCE_UPDATE")) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context);
                    }
                } else if (action.equals("ACTION_UPDATE_NOTIFICATIONS")) {
                    updateNotifications(context, intent);
                } else {
                    updateNotifications(context, intent);
                }
            }
        }
    }

    /**
     * The home page intent uses the widget request code and no extras, and it is bound to the
     * whole content view.
     */
    private void setOpenAppPendingIntent(Context context, RemoteViews remoteViews) {
        PendingIntent intent = getPendingActivityIntent(context, HomePageActivity.class, getWidgetRequestCode(), null);
        remoteViews.setOnClickPendingIntent(R.id.widget_cell_content, intent);
    }

    @Override
    protected Class<? extends SelleviaWidget> getThisWidgetClass() {
        return WidgetCell.class;
    }

    /**
     * Saves the count only when the intent carries the extra. Without it the redraw reuses the
     * count already stored in WidgetPrefs.
     */
    @Override
    protected void updateNotifications(Context context, Intent intent) {
        if (intent != null && intent.hasExtra(INTENT_NOTIFICATIONS_ONE)) {
            WidgetPrefs.saveWidgetNotificationOne(context, intent.getExtras().getInt(INTENT_NOTIFICATIONS_ONE));
        }
        onUpdateForce(context, getThisWidgetClass());
    }

    /**
     * The same value is passed when scheduling and stopping updates and for the home page intent.
     * WidgetTable uses 100.
     */
    @Override
    protected int getWidgetRequestCode() {
        return 101;
    }
}
