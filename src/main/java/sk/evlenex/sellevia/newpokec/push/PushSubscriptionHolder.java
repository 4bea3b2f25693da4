/*
 * Process-wide holder of an Integer-to-Integer map, reached through get(), which creates the one
 * instance on first call. getMap returns the live map, so every caller reads and changes the same
 * entries until clear empties it.
 */
package sk.evlenex.sellevia.newpokec.push;

import java.util.HashMap;

/**
 * Holder for subscription Messages
 *
 */
public class PushSubscriptionHolder {



    private final HashMap<Integer, Integer> unsubscribedUserTypeMap;
    private static PushSubscriptionHolder INSTANCE;

    private PushSubscriptionHolder() {
        unsubscribedUserTypeMap = new HashMap<>();
        INSTANCE = this;
    }

    public static PushSubscriptionHolder get() {
        if (INSTANCE == null) {
            INSTANCE = new PushSubscriptionHolder();
        }
        return INSTANCE;
    }

    public final HashMap<Integer, Integer> getMap() {
        return unsubscribedUserTypeMap;
    }

    public final void clear() {
        unsubscribedUserTypeMap.clear();
    }



}
