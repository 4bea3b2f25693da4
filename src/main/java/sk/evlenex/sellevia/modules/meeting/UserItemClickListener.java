/*
 * Callback for taps and long presses on a user item; both methods have logging defaults, so an
 * implementer overrides only what it needs.
 */
package sk.evlenex.sellevia.modules.meeting;

import android.util.Log;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public interface UserItemClickListener {

    default void onUserClick(UserFull userItem) {
        Log.w("UserClickedListener", "onUserLongPress not implemented");
    }

    default boolean onUserLongClick(UserFull userItem) {
        Log.w("UserClickedListener", "onUserLongPress not implemented");
        return false;
    }
}
