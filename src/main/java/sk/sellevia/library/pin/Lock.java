/*
 * Contract the host Application implements; the PIN screens cast getApplication() to it for the
 * user id and sign-in state.
 */
package sk.sellevia.library.pin;

import android.content.Context;

public interface Lock {
    String getId();
    void setLock(boolean lock);
    boolean isLock();
    boolean isSigned();
    void showPinActivity(Context context);
    void showLoginActivity(Context context);
    void showLoginActivityWithoutLogout(Context context);
}
