/*
 * Schedules and cancels a repeating alarm that delivers ACTION_FORCE_UPDATE to one widget provider
 * class, and fans refresh broadcasts out to every receiver the package manager finds for an
 * action. scheduleNextUpdate and stopScheduledUpdating build the same PendingIntent (same class,
 * action and request code), and that shared identity is what lets the cancel hit the scheduled
 * alarm. The two refreshAllWidgets overloads differ only in whether the action is fixed to
 * ACTION_REFRESH or given by the caller.
 */
package sk.evlenex.sellevia.widget.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import sk.evlenex.sellevia.widget.provider.base.SelleviaWidget;

public final class WidgetUpdater {


    /**
     * Action carried by every scheduled alarm broadcast to the widget class.
     */
    public static final String ACTION_FORCE_UPDATE = "ACTION_FORCE_UPDATE";


    public static void scheduleNextUpdate(
            final Context context,
            final long updateRate,
            final int widgetRequestCode,
            final Class<? extends SelleviaWidget> thisWidgetClass
    ) {
        Log.d("p_widget", "starting update for " + thisWidgetClass);
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final int[] widgetIDs = mgr.getAppWidgetIds(new ComponentName(context, thisWidgetClass));
        // With no placed widgets of this class, no alarm is set at all, so a widget added later
        // needs another call to start updates.
        if (widgetIDs == null || widgetIDs.length == 0) {
            Log.d("p_widget", "no widgets, update wont be scheduled");
            return;
        }

        final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        final Intent intent = new Intent(context, thisWidgetClass);
        intent.setAction(ACTION_FORCE_UPDATE);
        // Scheduling again with the same class and request code yields an equal PendingIntent, and
        // AlarmManager replaces the earlier alarm instead of adding a second one.
        final PendingIntent pi = PendingIntent.getBroadcast(context, widgetRequestCode, intent, PendingIntent.FLAG_MUTABLE);
        // RTC uses wall-clock time and does not wake the device; the first broadcast is due
        // immediately, then every updateRate ms, e.g. ONE_HOUR gives one every 3,600,000 ms. On
        // newer platforms repeating alarms are inexact.
        alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), updateRate, pi);
    }


    public static void stopScheduledUpdating(final Context context, final Class<? extends SelleviaWidget> thisWidgetClass, final int widgetRequestCode) {
        Log.d("p_widget", "stopping update for " + thisWidgetClass);

        final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Must match scheduleNextUpdate exactly (class, action, request code), otherwise the alarm
        // would not be found and would keep firing.
        final Intent intent = new Intent(context, thisWidgetClass);
        intent.setAction(ACTION_FORCE_UPDATE);
        final PendingIntent pi = PendingIntent.getBroadcast(context, widgetRequestCode, intent, PendingIntent.FLAG_MUTABLE);
        // Cancels the alarm first, then the PendingIntent token itself.
        alarms.cancel(pi);
        pi.cancel();
    }

    /**
     * Sends ACTION_REFRESH with the given extras to each receiver that declares that action; a
     * null or empty result sends nothing.
     */
    public static void refreshAllWidgets(final Context context, final Bundle extras) {

        final PackageManager pm = context.getPackageManager();

        Intent matchIntent = new Intent();
        matchIntent.setAction(SelleviaWidget.ACTION_REFRESH);
        List<ResolveInfo> matches = pm.queryBroadcastReceivers(matchIntent, 0);

        if (matches != null && !matches.isEmpty()) {
            for (final ResolveInfo match : matches) {
                final String matchClass = match.activityInfo.name;
                final Intent refreshIntent = new Intent();
                // Each match gets its own explicit intent naming its class, so the broadcast
                // reaches that receiver directly.
                refreshIntent.setClassName(context, matchClass);
                refreshIntent.setAction(SelleviaWidget.ACTION_REFRESH);
                if (extras != null) {
                    refreshIntent.putExtras(extras);
                }
                // All sends share request code 123, but the differing class names make the intents
                // distinct, so each receiver gets its own PendingIntent; FLAG_UPDATE_CURRENT
                // refreshes its extras each time.
                PendingIntent pi = PendingIntent.getBroadcast(context, 123, refreshIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    // The intent is sent at once; a cancelled token is only logged and the loop
                    // continues with the next receiver.
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same fan-out as the overload above, with the caller's action used both for the lookup and
     * for the sent intent; a null action returns without sending anything.
     */
    public static void refreshAllWidgets(final Context context, final Bundle extras, final String action) {
        if (action == null) {
            return;
        }

        final PackageManager pm = context.getPackageManager();

        Intent matchIntent = new Intent();
        matchIntent.setAction(action);
        List<ResolveInfo> matches = pm.queryBroadcastReceivers(matchIntent, 0);

        if (matches != null && !matches.isEmpty()) {
            for (final ResolveInfo match : matches) {
                final String matchClass = match.activityInfo.name;
                final Intent refreshIntent = new Intent();
                refreshIntent.setClassName(context, matchClass);
                refreshIntent.setAction(action);
                if (extras != null) {
                    refreshIntent.putExtras(extras);
                }
                PendingIntent pi = PendingIntent.getBroadcast(context, 123, refreshIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
