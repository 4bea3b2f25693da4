/*
 * Builds the RemoteViews for two widget layouts: a table with four notification categories and a
 * single cell with one total count, each with a logged-in and a logged-out look. Every count is
 * rendered by drawCommonNotification, which maps it to the visibility and text of a number view
 * and a separate indicator view. The table also writes the current time into its refresh info.
 * Type holds the integer keys the notifications map is read by.
 */
package sk.evlenex.sellevia.widget.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.TimeZone;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import sk.sellevia.R;

public class WidgetViewCreator {

    /**
     * Logged in: hides the login text, shows the buttons, draws the four counts from the map
     * (which may be null) and shows the refresh time. Logged out: shows a two-colour HTML login
     * prompt, hides the buttons and refresh info, and shows the logout info.
     */
    public static RemoteViews createTableWidgetContent(
            final Context context,
            final HashMap<Integer, Integer> notificationsMap,
            final boolean isLogged) {

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_table);

        if (isLogged) {
            views.setViewVisibility(R.id.widget_table_login_text, View.INVISIBLE);

            views.setViewVisibility(R.id.widget_table_buttons, View.VISIBLE);

            // Each category reads its count by its Type key; a missing key draws as zero, which
            // hides that category's views.
            drawCommonNotification(views, Type.RP, notificationsMap, new NotificationViewIDHolder(R.id.widget_table_rp_text, R.id.widget_table_rp_light));
            drawCommonNotification(views, Type.MAIL, notificationsMap, new NotificationViewIDHolder(R.id.widget_table_email_text, R.id.widget_table_email_light));
            drawCommonNotification(views, Type.MEETING, notificationsMap, new NotificationViewIDHolder(R.id.widget_table_meeting_text, R.id.widget_table_meeting_light));
            drawCommonNotification(views, Type.VISIT, notificationsMap, new NotificationViewIDHolder(R.id.widget_table_interested_text, R.id.widget_table_interested_light));

            views.setViewVisibility(R.id.widget_table_refresh_info_wrapper, View.VISIBLE);
            views.setViewVisibility(R.id.widget_table_logout_info, View.INVISIBLE);
            // Initialises Joda-Time's Android time zone data before setTime builds a zoned
            // DateTime.
            JodaTimeAndroid.init(context);
            setTime(views, R.id.widget_table_refresh_time_info);

        } else {

            views.setViewVisibility(R.id.widget_table_login_text, View.VISIBLE);
            views.setTextViewText(R.id.widget_table_login_text,
                    Html.fromHtml("<font color='#b3b4b7'>Neprihlásenej apke ani vlastný widget nerozumie. </font><font color=#2b8de7>Prihlásiť sa</font>")
            );

            views.setViewVisibility(R.id.widget_table_buttons, View.INVISIBLE);

            views.setViewVisibility(R.id.widget_table_refresh_info_wrapper, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_table_logout_info, View.VISIBLE);
        }

        return views;
    }

    /**
     * Logged in: coloured logo and visible count views, then drawn by the count. Logged out: grey
     * logo and both count views hidden, so the count is ignored.
     */
    public static RemoteViews createCellWidgetContent(
            final Context context,
            final int notificationsCount,
            boolean isLogged) {

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_cell);
        if (isLogged) {
            views.setImageViewResource(R.id.widget_cell_logo, R.drawable.widget_ic_sellevia);
            views.setViewVisibility(R.id.widget_cell_notif_text, View.VISIBLE);
            views.setViewVisibility(R.id.widget_cell_notif_light, View.VISIBLE);
            drawCommonNotification(views, notificationsCount, new NotificationViewIDHolder(R.id.widget_cell_notif_text, R.id.widget_cell_notif_light));

        } else {
            views.setImageViewResource(R.id.widget_cell_logo, R.drawable.ic_sellevia_grey);
            views.setViewVisibility(R.id.widget_cell_notif_text, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_cell_notif_light, View.INVISIBLE);
        }
        return views;
    }

    /**
     * Integer keys of the notifications map, one per category shown in the table layout.
     */
    public static final class Type {
        public static final int RP = 10;
        public static final int MAIL = 11;
        public static final int MEETING = 12;
        public static final int VISIT = 13;
    }

    /**
     * Picks a suffix starting with a space by count: one form for 1, another for 2 to 4, a third
     * for every other value including negatives, e.g. 3 gives " nové RP". Null or 0 returns a
     * fixed phrase with no leading space.
     */
    private static String createLabelRP(Integer notifications) {
        if (notifications != null && notifications != 0) {
            String title;
            switch (notifications) {
                case 1:
                    title = " nová RP";
                    break;
                case 2:
                case 3:
                case 4:
                    title = " nové RP";
                    break;
                default:
                    title = " nových RP";
            }
            // Checked after the switch because counts above 99 fall into its default branch first;
            // this replaces that suffix with a fixed phrase.
            if (notifications > 99) {
                title = "eR Péééé";
            }
            return title;
        } else {
            return "Nič nové";
        }
    }

    /**
     * Same count-to-label scheme as createLabelRP, with mail wording.
     */
    private static String createLabelMail(Integer notifications) {
        if (notifications != null && notifications != 0) {
            String title;
            switch (notifications) {
                case 1:
                    title = " nový email";
                    break;
                case 2:
                case 3:
                case 4:
                    title = " nové emaily";
                    break;
                default:
                    title = " nových emailov";
            }
            if (notifications > 99) {
                title = "Veľa e-mailov";
            }
            return title;
        } else {
            return "Nič nové";
        }
    }

    /**
     * Same count-to-label scheme as createLabelRP, with meeting wording.
     */
    private static String createLabelMeeting(Integer notifications) {
        if (notifications != null && notifications != 0) {
            String title;
            switch (notifications) {
                case 1:
                    title = " nové stretko";
                    break;
                case 2:
                case 3:
                case 4:
                    title = " nové stretká";
                    break;
                default:
                    title = " nových stretiek";
            }
            if (notifications > 99) {
                title = "Si hviezda!";
            }
            return title;
        } else {
            return "Nič nové";
        }
    }

    /**
     * Same count-to-label scheme as createLabelRP, with visit wording.
     */
    private static String createLabelVisit(Integer notifications) {
        if (notifications != null && notifications != 0) {
            String title;
            switch (notifications) {
                case 1:
                    title = " nová návšteva";
                    break;
                case 2:
                case 3:
                case 4:
                    title = " nové návštevy";
                    break;
                default:
                    title = " nových návštev";
            }
            if (notifications > 99) {
                title = "Vyzeráš dobre";
            }
            return title;
        } else {
            return "Nič nové";
        }
    }


    private static void drawCommonNotification(final RemoteViews views, final int type, final HashMap<Integer, Integer> notificationsHashMap,
                                               final NotificationViewIDHolder notificationViewIDs) {
        // Resolves a null map, a missing key or a stored 0 to 0, e.g. map {11=5} with type MEETING
        // (12) gives 0 and hides both views.
        final int notificationCount = (notificationsHashMap != null && notificationsHashMap.get(type) != null && notificationsHashMap.get(type) != 0)
                ? notificationsHashMap.get(type) : 0;

        drawCommonNotification(views, notificationCount, notificationViewIDs);
    }

    private static void drawCommonNotification(final RemoteViews views,
                                               final int notificationCount,
                                               final NotificationViewIDHolder notificationViewIDs) {


        // A zero count hides both the number and the indicator.
        if (notificationCount == 0) {
            views.setViewVisibility(notificationViewIDs.textID, View.INVISIBLE);
            views.setViewVisibility(notificationViewIDs.lightID, View.INVISIBLE);
            return;
        }

        // Counts below 100 show their digits with the indicator hidden, e.g. 42 shows "42";
        // negative counts also land here and are shown as-is. At 100 or more the text is emptied
        // and only the indicator is shown.
        if (notificationCount < 100) {
            views.setViewVisibility(notificationViewIDs.textID, View.VISIBLE);
            views.setViewVisibility(notificationViewIDs.lightID, View.INVISIBLE);
            views.setTextViewText(notificationViewIDs.textID, String.valueOf(notificationCount));
        } else {
            views.setViewVisibility(notificationViewIDs.textID, View.VISIBLE);
            views.setViewVisibility(notificationViewIDs.lightID, View.VISIBLE);
            views.setTextViewText(notificationViewIDs.textID, "");
        }
    }

    /**
     * Pairs the view ID of a count's number text with the view ID of its indicator.
     */
    private static class NotificationViewIDHolder {
        int textID;
        int lightID;

        public NotificationViewIDHolder(int textID, int lightID) {
            this.textID = textID;
            this.lightID = lightID;
        }
    }

    /**
     * Writes the current time as 24-hour HH:mm in the device's default time zone, e.g. 14:05, into
     * the given text view.
     */
    private static void setTime(RemoteViews views, final int layoutID) {
        final long now = Instant.now().getMillis();
        final DateTime date = new DateTime(now, DateTimeZone.forTimeZone(TimeZone.getDefault()));
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
        views.setTextViewText(layoutID, formatter.print(date));
    }
}
