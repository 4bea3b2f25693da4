package sk.evlenex.sellevia.activity.base;

/**
 * Hooks that actions use to change orientation handling and force the pinger.
 */
public interface BaseActionActivity {

    /**
     * Enables or disables the orientation changes for the next action.
     * @param enable should enable or disable change
     */
    void temporarilyEnableOrientationChange(boolean enable);

    /**
     * Force Pinger to run in activity.
     * @param forceStartPing - if forced refresh pinger
     */
    void forceRefreshPinger(boolean forceStartPing);
}
