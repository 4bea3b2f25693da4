/*
 * Sync response payload: per-notification settings and a privacy block.
 */
package sk.evlenex.sellevia.newpokec.push.api.model;

import java.util.List;

public class SyncNotifications {

    public List<SyncPushData> notifications;

    public SyncPushPrivacy privacy;
}
