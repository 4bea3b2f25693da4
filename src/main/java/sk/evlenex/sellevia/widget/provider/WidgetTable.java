/*
 * Drives a 4x1 widget with a counter for each category, a refresh button, a login link and tap
 * targets that open app screens. runPing fetches widget data and, when instances exist, broadcasts
 * a map of counts back to this receiver. With openEmail set, it also parks the webmail link and
 * otlt in static fields under PENDING_MAIL_LOCK and broadcasts ACTION_OPEN_MAIL_TABLE instead.
 * onReceive stores the counts through updateNotifications and redraws through onUpdateForce. For
 * the mail action it takes and clears the parked values, then starts the app on the email URI. A
 * tap on the email cell thus runs from a self-broadcast through a fresh network ping to the
 * activity launch.
 */
package sk.evlenex.sellevia.widget.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import eu.inloop.azetlogin.retrofit.RestObserver;
import eu.inloop.azetlogin.retrofit.exception.NoNetworkException;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.WidgetPrefs;
import sk.evlenex.sellevia.rest.WidgetRequest;
import sk.evlenex.sellevia.widget.provider.base.SelleviaWidget;
import sk.evlenex.sellevia.widget.update.WidgetUpdater;
import sk.evlenex.sellevia.widget.view.WidgetViewCreator;
import sk.sellevia.R;

public class WidgetTable extends SelleviaWidget {
    /**
     * Action that runPing's broadcast uses when the ping was started from the email cell.
     * onReceive handles it by opening the email screen.
     */
    private static final String ACTION_OPEN_MAIL_TABLE = "ACTION_OPEN_MAIL_TABLE";
    /**
     * Action sent by the email cell. onReceive answers it with runPing(context, true).
     */
    public static final String ACTION_PING_MAIL = "ACTION_PING_MAIL";

    /**
     * The pending mail state is written in the network callback and read in onReceive. Both happen
     * only inside blocks synchronized on this lock, so the flag and both strings change together.
     */
    private static final Object PENDING_MAIL_LOCK = new Object();
    private static boolean pendingMailOpen;
    private static String pendingWebmailLink;
    private static String pendingOtlt;

    /**
     * Unlike WidgetCell, the observer never clears its context, so each delivery is checked again
     * on its own. The openEmail flag is captured in openEmailAfterFinish, which picks the action
     * of the reply broadcast.
     */
    public static void runPing(final Context contextApp, final boolean openEmail) {
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        Subscription subscription = App.getSelleviaService((App) contextApp.getApplicationContext()).getNotificationWidgetData(new RestObserver<WidgetRequest.Result>() {
            Context context = contextApp.getApplicationContext();
            boolean openEmailAfterFinish = openEmail;

            @Override
            public void onError(Throwable e) {
                if (!(e instanceof NoNetworkException)) {
                    LogManager.e("PingViewModel request error", e);
                }

            }

            @Override
            public void onNext(WidgetRequest.Result result) {
                // Returns without broadcasting when no user is signed in.
                if (context == null || SignedSelleviaUser.get(context) == null) return;
                // A deprecated-API status from the server also ends the callback without touching
                // the widget.
                if (result.code == AppConstants.StatusCodes.STATUS_API_DEPRECATED) return;
                if (result.code == 0 && result.data != null && result.data.modules != null && result.data.modules.ping != null) {
                    int rps = result.data.modules.ping.notifications.getNewMessages();
                    int emails = result.data.modules.ping.notifications.getNewEmails();
                    int interested = result.data.modules.ping.notifications.getNewMeetingInterested();
                    int visitors = result.data.modules.ping.notifications.getNewVisitors();
                    int matches = result.data.modules.ping.notifications.getNewMeetingMatches();
                    String webmailLink = result.data.modules.ping.getWebmailLink();
                    String otlt = result.data.modules.ping.getOtlt();
                    int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetTable.class));
                    if (ids != null && ids.length > 0) {
                        Intent intent = new Intent(context, WidgetTable.class);
                        // The counts are stored under fixed integer keys, and meeting interested
                        // and matches share one key. For example, 2 interested and 1 match store 3
                        // under key 12.
                        HashMap<Integer, Integer> notifications = new HashMap<>();
                        notifications.put(10, rps);
                        notifications.put(11, emails);
                        notifications.put(13, visitors);
                        notifications.put(12, interested + matches);
                        intent.putExtra("INTENT_NOTIFICATIONS_MAP", notifications);
                        // Parks the link and otlt before sending, so they are in place by the time
                        // onReceive handles ACTION_OPEN_MAIL_TABLE. A second mail ping finishing
                        // first overwrites the values parked by the first.
                        if (openEmailAfterFinish) {
                            synchronized (PENDING_MAIL_LOCK) {
                                pendingMailOpen = true;
                                pendingWebmailLink = webmailLink;
                                pendingOtlt = otlt;
                            }
                            intent.setAction(ACTION_OPEN_MAIL_TABLE);
                        } else {
                            intent.setAction("ACTION_UPDATE_NOTIFICATIONS");
                        }
                        context.sendBroadcast(intent);
                    }
                }
            }
        });
        compositeSubscription.add(subscription);

    }

    /**
     * Builds each instance from the stored count map and login state, then binds all four groups
     * of tap actions before pushing the views.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        boolean isUserLogged = SignedSelleviaUser.get(context) != null;
        HashMap<Integer, Integer> notifications = WidgetPrefs.getWidetNotifications(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = WidgetViewCreator.createTableWidgetContent(context, notifications, isUserLogged);
            setRunAppPendingIntent(context, remoteViews);
            setRunMailPendingIntent(context, remoteViews);
            setRefreshPendingIntent(context, remoteViews);
            setLoginPendingIntent(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    /**
     * When a user is signed in, this fetches counts now and schedules the next update in ten
     * minutes (INTERVAL_HOUR / 6). Otherwise it schedules the next update one hour ahead.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AnalyticsTracker.trackAction(R.string.analytics_widget, "zap", "4x1");
        boolean isUserLogged = userIsLogged(context, null);
        if (isUserLogged) {
            runPing(context, false);
            WidgetUpdater.scheduleNextUpdate(context, AlarmManager.INTERVAL_HOUR / 6, getWidgetRequestCode(), getThisWidgetClass());
        } else {
            WidgetUpdater.scheduleNextUpdate(context, AlarmManager.INTERVAL_HOUR, getWidgetRequestCode(), getThisWidgetClass());
        }

    }

    /**
     * Records the removal analytics action with the 4x1 size label.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsTracker.trackAction(R.string.analytics_widget, "vyp", "4x1");
    }

    /**
     * If no instances exist, any broadcast only stops scheduled updating. A login change
     * reschedules at 10 minutes or 1 hour, like onEnabled, and then falls through to the final
     * else and redraws.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getThisWidgetClass()));
        if (ids == null || ids.length == 0) {
            Log.d("widget_p", "WidgetTAble onReceive DROP ");
            WidgetUpdater.stopScheduledUpdating(context, getThisWidgetClass(), getWidgetRequestCode());
        } else {
            String action = intent.getAction();
            System.out.println(action);
            Log.d("widget_p", "WidgetTAble onReceive " + action);
            if (action != null) {
                if (action.equals("sk.sellevia.widget.ACTION_LOGIN_CHANGE")) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context, false);
                        WidgetUpdater.scheduleNextUpdate(context, AlarmManager.INTERVAL_HOUR / 6, getWidgetRequestCode(), getThisWidgetClass());
                    } else {
                        WidgetUpdater.scheduleNextUpdate(context, AlarmManager.INTERVAL_HOUR, getWidgetRequestCode(), getThisWidgetClass());
                    }
                }
                // Configure, options and restore actions ping when a user is signed in. They then
                // fall through to the final else below and redraw with the stored counts.
                if (action.equals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE) ||
                        action.equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED) ||
                        action.equals(AppWidgetManager.ACTION_APPWIDGET_RESTORED)
                        ) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context, false);
                    }
                }
                if (action.equals("sk.sellevia.widget.ACTION_REFRESH") || action.equals("ACTION_FORCE_UPDATE")) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context, false);
                    }
                } else if (action.equals(ACTION_PING_MAIL)) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (isUserLogged) {
                        runPing(context, true);
                    }
                } else if (action.equals("ACTION_UPDATE_NOTIFICATIONS")) {
                    updateNotifications(context, intent);
                } else if (action.equals(ACTION_OPEN_MAIL_TABLE)) {
                    boolean isUserLogged = userIsLogged(context, intent);
                    if (!isUserLogged) {
                        Intent appIntent = createAppIntent(context);
                        appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(appIntent);

                    } else {
                        boolean openMail;
                        String webmailLink = null;
                        String otlt = null;
                        // Takes and clears the pending values in one step, so a second
                        // ACTION_OPEN_MAIL_TABLE finds the flag false and only redraws.
                        synchronized (PENDING_MAIL_LOCK) {
                            openMail = pendingMailOpen;
                            if (openMail) {
                                webmailLink = pendingWebmailLink;
                                otlt = pendingOtlt;
                                pendingMailOpen = false;
                                pendingWebmailLink = null;
                                pendingOtlt = null;
                            }
                        }
                        if (openMail) {
                            WidgetPrefs.saveWebmailLink(context, webmailLink);
                        }
                        // The broadcast also carries the count map, so the counts are stored and
                        // the widget redrawn before the activity starts.
                        updateNotifications(context, intent);
                        if (openMail) {
                            Intent appIntent = createAppIntent(context);
                            // The email URI, link and otlt travel as extras on the app intent,
                            // which replaces any existing task because of the clear-task flags.
                            appIntent.putExtra("EXTRA_PARCEABLE_URI_PUSH_INTENT", Uri.parse("sellevia://sellevia/email"));
                            appIntent.putExtra("EXTRA_WEBLINK_INTENT", webmailLink);
                            appIntent.putExtra("EXTRA_INTENT_OTLT", otlt);
                            appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(appIntent);
                        }
                    }
                } else {
                    updateNotifications(context, intent);
                }
            }
        }
    }

    @Override
    protected Class<? extends SelleviaWidget> getThisWidgetClass() {
        return WidgetTable.class;
    }

    /**
     * The ids and actions arrays are paired by index. The meeting wrapper opens MeetingActivity
     * and the other two open SinglePageActivity with the URI in the bundle. Each view id is passed
     * where other calls pass the widget request code, so each of the three intents gets its own
     * code.
     */
    private void setRunAppPendingIntent(Context context, RemoteViews remoteViews) {
        int[] ids = new int[]{R.id.widget_table_wrapper_rp, R.id.widget_table_wrapper_meeting, R.id.widget_table_wrapper_interested};
        String[] actions = new String[]{"sellevia://sellevia/rp/context/?idOponent=-1", "sellevia://sellevia/meeting/", "sellevia://sellevia/interested/"};
        for (int i = 0; i < ids.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_PARCEABLE_URI_INTENT", Uri.parse(actions[i]));
            PendingIntent intent = getPendingActivityIntent(context, ids[i] == R.id.widget_table_wrapper_meeting ? MeetingActivity.class : SinglePageActivity.class, ids[i], bundle);
            remoteViews.setOnClickPendingIntent(ids[i], intent);
        }
        PendingIntent intent = getPendingActivityIntent(context, HomePageActivity.class, getWidgetRequestCode(), null);
        remoteViews.setOnClickPendingIntent(R.id.widget_table_logo, intent);
    }

    /**
     * The email cell sends a broadcast to this receiver instead of opening an activity directly,
     * so that onReceive can ping first.
     */
    private void setRunMailPendingIntent(Context context, RemoteViews remoteViews) {
        PendingIntent intent = getPendingSelfIntent(context, ACTION_PING_MAIL, null);
        remoteViews.setOnClickPendingIntent(R.id.widget_table_wrapper_email, intent);
    }

    /**
     * The same refresh broadcast is bound to both the refresh button and its info wrapper.
     */
    private void setRefreshPendingIntent(Context context, RemoteViews remoteViews) {
        PendingIntent intent = getPendingSelfIntent(context, "sk.sellevia.widget.ACTION_REFRESH", null);
        remoteViews.setOnClickPendingIntent(R.id.widget_table_refresh, intent);
        remoteViews.setOnClickPendingIntent(R.id.widget_table_refresh_info_wrapper, intent);
    }

    /**
     * The login text opens SinglePageActivity with the widget request code and no extras.
     */
    private void setLoginPendingIntent(Context context, RemoteViews remoteViews) {
        PendingIntent intent = getPendingActivityIntent(context, SinglePageActivity.class, getWidgetRequestCode(), null);
        remoteViews.setOnClickPendingIntent(R.id.widget_table_login_text, intent);
    }

    /**
     * The cast assumes the map extra is the HashMap that runPing put there. Both extras are
     * optional, and the widget is redrawn whether or not either one is present.
     */
    @Override
    protected void updateNotifications(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("INTENT_NOTIFICATIONS_MAP")) {
            HashMap<Integer, Integer> notifications = (HashMap<Integer, Integer>) intent.getExtras().getSerializable("INTENT_NOTIFICATIONS_MAP");
            WidgetPrefs.saveWidetNotifications(context, notifications);
        }
        if (intent != null && intent.hasExtra("INTENT_WEBMAIL_LINK")) {
            String webmailLink = intent.getExtras().getString("INTENT_WEBMAIL_LINK");
            WidgetPrefs.saveWebmailLink(context, webmailLink);
        }
        onUpdateForce(context, getThisWidgetClass());
    }
    /**
     * This value is used for scheduling, stopping and the logo and login intents, and it differs
     * from WidgetCell's 101.
     */
    @Override
    protected int getWidgetRequestCode() {
        return 100;
    }
}
