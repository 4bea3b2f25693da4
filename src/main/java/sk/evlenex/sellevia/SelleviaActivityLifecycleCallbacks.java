/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body. An implementer
 * then overrides only the lifecycle events it needs and still registers with the Application as a
 * normal callback.
 */
package sk.evlenex.sellevia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public interface SelleviaActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {

    /**
     * All seven hooks are no-ops and none calls another.
     */
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    default void onActivityStarted(Activity activity) {

    }

    @Override
    default void onActivityResumed(Activity activity) {

    }

    @Override
    default void onActivityPaused(Activity activity) {

    }

    @Override
    default void onActivityStopped(Activity activity) {

    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    default void onActivityDestroyed(Activity activity) {

    }
}
