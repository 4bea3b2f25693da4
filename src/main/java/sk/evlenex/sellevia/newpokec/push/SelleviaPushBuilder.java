/*
 * Builds Android notifications for push messages: one notification per PushData, plus a group
 * summary over a list of siblings. Both kinds take a group tag derived from the push type, use the
 * default channel id from resources, and pick the activity opened on tap with
 * getClassForNotification. Large icons are fetched synchronously through Picasso get(), so both
 * builders block while the image loads. Sound and vibration follow the flags in the synced
 * ConfigApp.
 */
package sk.evlenex.sellevia.newpokec.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;

import androidx.annotation.IntDef;
import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import sk.evlenex.sellevia.activity.NotificationActivity;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.util.ConfigLoader;
import sk.evlenex.sellevia.newpokec.push.util.PushActionBuilder;
import sk.evlenex.sellevia.newpokec.push.util.PushIconUtil;
import sk.evlenex.sellevia.newpokec.push.util.PushIntentBuilder;
import sk.evlenex.sellevia.newpokec.push.util.PushTextBuilder;
import sk.sellevia.R;

/**
 * Entry point for building Pushes to device notification menu.
 *
 */

public class SelleviaPushBuilder {

    /**
     * Lint-checked set of the seven push type constants below; the values decide group tags, icons
     * and the target activity.
     */
    @IntDef({RP, RP_NEW, FRIEND, VISITOR, EMAIL, MEETING_MATCH, MEETING_INTEREST})
    public @interface PushType {
    }

    public static final int RP = 1;
    public static final int RP_NEW = 2;
    public static final int FRIEND = 3;
    public static final int VISITOR = 4;
    public static final int EMAIL = 5;
    public static final int MEETING_MATCH = 6;
    public static final int MEETING_INTEREST = 7;

    public static final String BUNDLE_PUSH_TYPE = "BUNDLE_PUSH_TYPE";
    public static final String BUNDLE_PUSH_SENDER_ID = "BUNDLE_PUSH_SENDER_ID";
    public static final String BUNDLE_PUSH_ACTION = "BUNDLE_PUSH_ACTION";

    /**
     * When true, the summary uses GROUP_ALERT_CHILDREN instead of the config-driven sound and
     * vibration; the constructor sets it to true.
     */
    private boolean postN = false;

    public SelleviaPushBuilder() {
        postN = true;
    }

    /**
     * The siblings list fills the expanded inbox style with one line per sibling. The delete
     * intent carries this push's type, sender id and timestamp, while the summary's delete intent
     * carries only the type.
     */
    public Notification buildSingleNotification(Context context, PushData pushData, List<PushData> siblings) {
        String groupTag = PushData.buildPushGroupTag(pushData.getType());
        String channelId = context.getString(R.string.default_notification_channel_id);
        Class targetClass = getClassForNotification(pushData.getType());

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(PushIconUtil.getSmallIcon(pushData.getType()))
                .setContentTitle(pushData.getTitle())
                .setContentText(pushData.getBody())
                .setStyle(PushTextBuilder.buildInboxContent(siblings, item -> new SpannableString(item.getBody())))
                .setAutoCancel(true)
                .setContentIntent(PushIntentBuilder.createContentIntent(context, targetClass, pushData.getSenderId(), pushData.getType(), pushData.getAction()))
                .setDeleteIntent(PushIntentBuilder.createDismissIntent(context, pushData.getType(), pushData.getSenderId(), pushData.getTimestamp()))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setGroup(groupTag);
        // With GROUP_ALERT_CHILDREN the child notifications sound and vibrate, while a summary in
        // the same group stays silent.
        if (postN) {
            notificationBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        }

        // Anonymous pushes never get an action button; a null from buildAction also leaves the
        // notification without one.
        if (!pushData.isAnonymous()) {
            NotificationCompat.Action action = PushActionBuilder.buildAction(context, pushData);
            if (action != null) {
                notificationBuilder.addAction(action);
            }
        }

        // The photo and sound settings must be applied before build(), which reads the builder's
        // state at that point.
        loadPhoto(context, notificationBuilder, pushData.getPhotoUrl(), pushData.isAnonymous());
        setSound(context, notificationBuilder);
        return notificationBuilder.build();
    }

    /**
     * Find Class type for build Push intend content
     *
     * @param type Type value
     * @return activity class opened by the push
     */
    private Class getClassForNotification(int type) {
        // For example, MEETING_MATCH (6) opens MeetingActivity, EMAIL (5) opens
        // NotificationActivity, and an unlisted value such as 0 falls back to HomePageActivity.
        switch (type) {

            case RP:
            case RP_NEW:
            case FRIEND:
            case VISITOR:
            case EMAIL:
                return NotificationActivity.class;
            case MEETING_MATCH:
            case MEETING_INTEREST:
                return MeetingActivity.class;
            default:
                return HomePageActivity.class;
        }
    }

    /**
     * Title, action, type and group tag all come from the first sibling, so an empty list makes
     * get(0) throw. A sibling of another type would still be summarised under the first one's
     * type. The content intent has a null sender id, and setGroupSummary(true) makes this the
     * collapsed parent for notifications with the same tag.
     */
    public Notification buildSummaryNotification(Context context, List<PushData> siblings) {
        String groupTitle = siblings.get(0).getGroupTitle();
        String action = siblings.get(0).getAction();
        int type = siblings.get(0).getType();
        String groupTag = PushData.buildPushGroupTag(siblings.get(0).getType());

        String channelId = context.getString(R.string.default_notification_channel_id);
        Class targetClass = getClassForNotification(type);
        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(groupTitle)
                .setContentText(PushTextBuilder.buildCollapsedContent(siblings))
                .setSmallIcon(PushIconUtil.getSmallIcon(type))
                .setStyle(PushTextBuilder.buildInboxContent(siblings, PushTextBuilder::buildInboxLine))
                .setDeleteIntent(PushIntentBuilder.createDismissIntent(context, type))
                .setContentIntent(PushIntentBuilder.createContentIntent(context, targetClass, null, type, action))
                .setGroup(groupTag)
                .setGroupAlertBehavior(postN ? NotificationCompat.GROUP_ALERT_CHILDREN : NotificationCompat.GROUP_ALERT_ALL)
                .setGroupSummary(true);

        // The alert behaviour is set again here. On the other branch the summary itself carries
        // sound and vibration, with a pattern that waits 500 ms and then vibrates 500 ms.
        if (postN) {
            summaryBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        } else {
            ConfigApp configApp = ConfigLoader.getSyncedConfigApp(context);
            if (configApp.isVibrateNotification())
                summaryBuilder.setVibrate(new long[]{500, 500});
            if (configApp.isSoundNotification())
                summaryBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }
        loadIcon(context, summaryBuilder, type);
        return summaryBuilder.build();
    }

    /**
     * Loads the big icon for the type; an IOException is printed, and the summary is built without
     * a large icon.
     */
    private void loadIcon(Context context, NotificationCompat.Builder notificationBuilder, int pushType) {
        try {
            Bitmap bitmap = Picasso.with(context).load(PushIconUtil.getBigIcon(pushType)).get();
            notificationBuilder.setLargeIcon(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, such as a failed download or a bad URL, is printed and leaves the
     * notification without a large icon. An anonymous sender's photo is passed through blur with
     * 60 before rounding; a known sender's photo is only rounded.
     */
    private void loadPhoto(Context context, NotificationCompat.Builder notificationBuilder, String photoUrl, boolean isAnonumous) {

        try {
            Bitmap bitmap = PicassoUtils.with(context)
                    .load(photoUrl)
                    .get();

            notificationBuilder.setLargeIcon(isAnonumous ?
                    PushIconUtil.round(PushIconUtil.blur(bitmap, 60)) :
                    PushIconUtil.round(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both flags give DEFAULT_ALL plus the default notification sound URI; sound alone gives
     * DEFAULT_SOUND with that URI; vibration alone gives DEFAULT_VIBRATE and no sound. With
     * neither flag set, the builder's defaults and sound stay untouched.
     */
    private void setSound(Context context, NotificationCompat.Builder notificationBuilder) {

        ConfigApp configApp = ConfigLoader.getSyncedConfigApp(context);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (configApp.isSoundNotification() && configApp.isVibrateNotification()) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setSound(defaultSoundUri);
        } else if (configApp.isSoundNotification()) {
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
            notificationBuilder.setSound(defaultSoundUri);
        } else if (configApp.isVibrateNotification()) {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
    }
}
