/*
 * One notification setting from the sync response: an id and an integer value.
 */
package sk.evlenex.sellevia.newpokec.push.api.model;

public class SyncPushData {

    private String id;

    private int value;

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
