/*
 * Watches a view's touches and decides on release: a fall of more than 30 dp calls swipeDown, and
 * any shorter gesture counts as a click.
 */
package sk.evlenex.sellevia.roomcore.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls swipeDown when a touch ends further down than it started by more than a finger's slop.
 */
public class SwipeListener implements View.OnTouchListener {

    private static final int MIN_DISTANCE_DP = 30;
    private final Swipeable swipeable;
    private float downY;

    public SwipeListener(Swipeable swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Taking ACTION_DOWN is what gets the later ACTION_UP delivered to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                // 30 dp in pixels; at density 3 the finger must end more than 90 px lower.
                if (event.getY() - downY > MIN_DISTANCE_DP * v.getResources().getDisplayMetrics().density) {
                    swipeable.swipeDown();
                } else {
                    v.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
