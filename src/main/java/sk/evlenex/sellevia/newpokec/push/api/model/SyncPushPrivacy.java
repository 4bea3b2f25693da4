/*
 * Privacy block of the sync response, with a single integer hideDetails field.
 */
package sk.evlenex.sellevia.newpokec.push.api.model;

public class SyncPushPrivacy {

    private int hideDetails;

    public int getHideDetails() {
        return hideDetails;
    }
}
