/*
 * Base for the app's home-screen widget providers: it holds shared action names, extra keys,
 * deep-link prefixes and time constants, plus helpers that build explicit intents aimed at the
 * concrete provider class or at an activity. Subclasses supply their own class, a request code and
 * the drawing of notification state. The base uses these to re-render every placed instance of the
 * subclass after a restore, and to send the logged-out case through updateNotifications.
 * Self-addressed intents name the subclass directly, so they are delivered to that provider
 * component.
 */
package sk.evlenex.sellevia.widget.provider.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.SinglePageActivity;

public abstract class SelleviaWidget extends AppWidgetProvider {

    /**
     * Action strings set on the intents this provider sends to itself or receives; ACTION_REFRESH
     * is also the action WidgetUpdater looks up receivers by.
     */
    public static final String ACTION_OPEN_MAIL = "ACTION_OPEN_MAIL";
    public static final String ACTION_UPDATE_NOTIFICATIONS = "ACTION_UPDATE_NOTIFICATIONS";
    public static final String ACTION_REFRESH = "sk.sellevia.widget.ACTION_REFRESH";
    public static final String ACTION_LOGIN_CHANGE = "sk.sellevia.widget.ACTION_LOGIN_CHANGE";

    /**
     * Keys for intent extras; INTENT_WIDGET_SENDER is set to true on intents built by
     * getPendingActivityIntent, getSelfIntent and createAppIntent.
     */
    public static final String INTENT_NOTIFICATIONS_MAP = "INTENT_NOTIFICATIONS_MAP";
    public static final String INTENT_OTLT = "INTENT_OTLT";
    public static final String INTENT_WIDGET_SENDER = "INTENT_WIDGET_SENDER";
    public static final String INTENT_WEBMAIL_LINK = "INTENT_WEBMAIL_LINK";

    public static final String URI_SCHEME_MAIL = "sellevia://sellevia/email";
    /**
     * Ends with the query parameter name, so the opponent id is appended directly to this prefix.
     */
    public static final String URI_SCHEME_RP = "sellevia://sellevia/rp/context/?idOponent=";
    public static final String URI_SCHEME_MEETING = "sellevia://sellevia/meeting/";
    public static final String URI_SCHEME_VISIT = "sellevia://sellevia/interested/";
    /**
     * Durations in milliseconds, e.g. ONE_HOUR = 60 * 60 * 1000 = 3,600,000, suitable as the
     * updateRate for WidgetUpdater.scheduleNextUpdate.
     */
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;

    /**
     * Sends an explicit broadcast to classType with the given action; extras are copied only when
     * not null. Being static, it can be called without a provider instance.
     */
    public static void sendWidgetUpdateBroadcast(final Context context, final Class classType, final String action, final Bundle extras) {
        final Intent update = new Intent(context, classType);
        update.setAction(action);
        if (extras != null) {
            update.putExtras(extras);
        }
        context.sendBroadcast(update);
    }

    @Override
    public void onRestored(final Context context, final int[] oldWidgetIds, final int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        onUpdateForce(context, getThisWidgetClass());
    }

    /**
     * Returns true when a signed-in user exists. Otherwise it first lets the subclass redraw via
     * updateNotifications with the same intent, then returns false so the caller can just stop.
     */
    protected final boolean userIsLogged(final Context context, final Intent intent) {
        if (SignedSelleviaUser.get(context) == null) {
            updateNotifications(context, intent);
            return false;
        }
        return true;
    }

    protected abstract void updateNotifications(Context context, Intent intent);

    /**
     * Must return the concrete provider class; it is the target of self intents and the component
     * used to look up placed widget IDs.
     */
    protected abstract Class<? extends SelleviaWidget> getThisWidgetClass();

    /**
     * Request code used for every PendingIntent from getPendingSelfIntent, so it should differ
     * between subclasses.
     */
    protected abstract int getWidgetRequestCode();

    /**
     * Collects the IDs of all placed widgets of theClass and runs the normal onUpdate over them,
     * as if the system had asked for an update.
     */
    protected void onUpdateForce(final Context context, final Class<? extends SelleviaWidget> theClass) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), theClass.getName()));
        onUpdate(context, appWidgetManager, appWidgetIds);
    }

    protected final PendingIntent getPendingSelfIntent(
            final Context context,
            final String action,
            final Bundle extras) {
        final Intent intent = new Intent(context.getApplicationContext(), getThisWidgetClass());
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // With a fixed request code, calls with the same action return the same PendingIntent,
        // because extras do not count toward intent identity; FLAG_UPDATE_CURRENT then replaces
        // its extras with the latest ones. Different actions give separate PendingIntents.
        // FLAG_IMMUTABLE stops the sender filling in fields.
        return PendingIntent.getBroadcast(context, getWidgetRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected final PendingIntent getPendingActivityIntent(
            final Context context,
            final Class<? extends Activity> theActivityClass,
            final int requestCode,
            final Bundle extras) {

        final Intent intent = new Intent(context.getApplicationContext(), theActivityClass);
        // The marker is put before the caller's extras, so an INTENT_WIDGET_SENDER value in extras
        // overrides it.
        intent.putExtra(SelleviaWidget.INTENT_WIDGET_SENDER, true);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The caller picks the request code, so distinct codes keep activity intents with
        // different extras apart; FLAG_MUTABLE lets the host fill in intent fields on send.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Returns a plain Intent, not a PendingIntent; unlike getPendingSelfIntent it carries the
     * widget-sender marker.
     */
    protected final Intent getSelfIntent(
            final Context context,
            final String action, final Bundle extras) {
        final Intent intent = new Intent(context.getApplicationContext(), getThisWidgetClass());
        intent.putExtra(SelleviaWidget.INTENT_WIDGET_SENDER, true);

        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    protected Intent createAppIntent(Context context) {
        final Intent intent = new Intent(context.getApplicationContext(), SinglePageActivity.class);
        intent.putExtra(SelleviaWidget.INTENT_WIDGET_SENDER, true);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

}
