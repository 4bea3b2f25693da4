package sk.evlenex.sellevia.activity.base;

import android.net.Uri;
import android.view.Menu;
import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Access/influence views in underlying Activity.
 */
public interface BaseViewActivity {

    /**
     * Show a crouton with the specified message and crouton style.
     * 
     * @param styleResId
     *            the crouton style.
     */
    default void showCrouton(String message, Style styleResId){}

    /**
     * Logs off the signed-in user.
     */
    void logOff(boolean clearInstanceId, boolean userBlocked);



    /**
     * Set a boolean flag to allow the next time an activity switch occurs to be done without going through the PinLock
     * view.
     */
    default void temporarilyDisablePin() {}

    /**
     * Abstract, unlike the default no-op methods here; every implementer must open the given URI.
     */
    void openLinkIntent(Uri uri);


    /**
     * Updates notification count. Notification is removed if value is 0.
     */
    void updateNotificationsCount(final NotificationUpdater.NotificationUpdate notificationUpdate, int value);

    /**
     * Shows apps update dialog
     */
    void showUpdateDialogAPI();


    /**
     * Adds the activity's menu items to the given menu.
     *
     * @param menu the menu to add items to
     */
    default void addMenuItem(Menu menu) {}

    /**
     * Does nothing unless overridden.
     */
    default void setToolbarVisibility(boolean visibility) {}

    View getRootView();

    /**
     * Does nothing by default; the color is ignored unless overridden.
     */
    default void setStatusbarColor(int statusbarColor)
    {

    }

}
