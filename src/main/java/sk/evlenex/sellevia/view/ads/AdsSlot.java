/*
 * Ad Manager ad unit paths that callers pass as the dfpSlot argument of the controllers' loadAds.
 * All of them share the same network segment and the sellevia/app/android prefix and differ only
 * in the last segment. Each entry ending in -adaptive sits beside the fixed slot of the same name.
 */
package sk.evlenex.sellevia.view.ads;

public class AdsSlot {
    /**
     * DFP SLOT IDS
     */
    public final static String hpSmallSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/hp-small";
    public final static String hpSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/hp-login";
    public final static String hpAdaptiveSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/hp-login-adaptive";

    public final static String rpSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/rp";

    public final static String chatSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/chat";
    public final static String roomSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/rooms";
    public final static String roomAdaptiveSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/rooms-adaptive";
    public final static String usersSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/users";
    public final static String resizeSlot = "/AD_MANAGER_NETWORK_CODE/sellevia/app/android/sellevia-app-android-respo-test";
}
