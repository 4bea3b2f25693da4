/*
 * Reads optional transition resource IDs from a Bundle and applies them to an activity window's
 * four shared-element transitions: enter, exit, return and reenter. Each key is checked on its
 * own, so a caller sets only the ones it needs, and the window keeps its current transition for
 * any key that is absent. The EXTRA_ keys are the shared contract between the code that fills the
 * extras and the activity that receives them.
 */
package sk.evlenex.sellevia.common.transitions;

import android.os.Bundle;
import android.transition.TransitionInflater;

import androidx.appcompat.app.AppCompatActivity;

public class TransitionHelper {
    public static final String EXTRA_BITMAP_BOUNDS_CHANGE = "EXTRA_BITMAP_BOUNDS_CHANGE";
    public static final String EXTRA_ENTER_TRANSITION_ID = "EXTRA_ENTER_TRANSITION_ID";
    public static final String EXTRA_EXIT_TRANSITION_ID = "EXTRA_EXIT_TRANSITION_ID";
    public static final String EXTRA_RETURN_TRANSITION_ID = "EXTRA_RETURN_TRANSITION_ID";
    public static final String EXTRA_RE_ENTER_TRANSITION_ID = "EXTRA_RE_ENTER_TRANSITION_ID";

    /**
     * Does nothing when either argument is null. Each present value must be a transition resource
     * ID, because TransitionInflater inflates it at call time. This must run before the window
     * starts its shared-element transition for the new transitions to be used.
     */
    public static void setShardedElementTransition(Bundle extras, AppCompatActivity activity) {
        if (extras == null || activity == null) { return; }

        // containsKey is used instead of getInt's default, because that default of 0 is never a
        // valid resource ID to inflate.
        if (extras.containsKey(EXTRA_ENTER_TRANSITION_ID)) {
            activity.getWindow().setSharedElementEnterTransition(
                    TransitionInflater.from(activity)
                    .inflateTransition(
                            extras.getInt(EXTRA_ENTER_TRANSITION_ID)
                    )
            );
        }
        if (extras.containsKey(EXTRA_EXIT_TRANSITION_ID)) {
            activity.getWindow().setSharedElementExitTransition(
                    TransitionInflater.from(activity)
                            .inflateTransition(
                                    extras.getInt(EXTRA_EXIT_TRANSITION_ID)
                            )
            );
        }
        if (extras.containsKey(EXTRA_RETURN_TRANSITION_ID)) {
            activity.getWindow().setSharedElementReturnTransition(
                    TransitionInflater.from(activity)
                            .inflateTransition(
                                    extras.getInt(EXTRA_RETURN_TRANSITION_ID)
                            )
            );
        }
        if (extras.containsKey(EXTRA_RE_ENTER_TRANSITION_ID)) {
            activity.getWindow().setSharedElementReenterTransition(
                    TransitionInflater.from(activity)
                            .inflateTransition(
                                    extras.getInt(EXTRA_RE_ENTER_TRANSITION_ID)
                            )
            );
        }
    }
}
