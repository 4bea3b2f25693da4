/*
 * Abstract broadcast receiver that only defines the intent extra keys shared by notification
 * action receivers; DirectReplyReceiver reads the receiver id, notification id and notification
 * type under these keys.
 */
package sk.evlenex.sellevia.newpokec.push.receiver;

import android.content.BroadcastReceiver;

public abstract class ActionReceiver extends BroadcastReceiver {

    public final static String BUNDLE_NOTIFICATION_ID = "BUNDLE_NOTIFICATION_ID";

    public final static String BUNDLE_RECEIVER_ID = "BUNDLE_RECEIVER_ID";

    public final static String BUNDLE_NOTIFICATION_TYPE = "BUNDLE_NOTIFICATION_TYPE";

    public final static String BUNDLE_GROUP_KEY = "BUNDLE_GROUP_KEY";

    public final static String BUNDLE_GROUP_TAG = "BUNDLE_GROUP_TAG";

    public final static String BUNDLE_NOTIFICATION_TAG = "BUNDLE_NOTIFICATION_TAG";

}
