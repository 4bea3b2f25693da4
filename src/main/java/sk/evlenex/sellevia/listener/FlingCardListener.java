/*
 * Moves the frame view itself while a finger drags it and reports the result to a FlingListener.
 * The exiting flag is set once an exit begins and never cleared, so later touches and selects are
 * ignored and each card exits at most once. An exit calls onExitStarted, then onCardExited when
 * the animation ends, then leftExit or rightExit.
 */
package sk.evlenex.sellevia.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Drags the top card of a SwipeFlingView. A card let go past a quarter of the parent's width to
 * either side flies out that way; a shorter drag puts it back and a tap is a click. selectLeft and
 * selectRight fly it out without a touch.
 */
public class FlingCardListener implements View.OnTouchListener {

    /**
     * Milliseconds, for both the fly-out and the snap-back animation.
     */
    private static final long EXIT_DURATION = 200;

    private final View frame;
    private final Object dataObject;
    private final float rotationDegrees;
    private final FlingListener listener;
    /**
     * Pixels a finger must travel before a press counts as a drag; lifting before that is a click.
     */
    private final int touchSlop;
    /**
     * Taken when the listener is built, so the frame must already stand at its resting position;
     * rotation 0 is the resting angle.
     */
    private final PositionState startState;
    /**
     * Stays null until an exit begins.
     */
    private PositionState finishState;

    private float downX, downY;
    private boolean touching;
    private boolean dragged;
    /**
     * Makes onSwipeForbidden fire at most once per gesture.
     */
    private boolean swipeForbiddenSent;
    private boolean exiting;

    public FlingCardListener(View frame, Object dataObject, float rotationDegrees, FlingListener listener) {
        this.frame = frame;
        this.dataObject = dataObject;
        this.rotationDegrees = rotationDegrees;
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(frame.getContext()).getScaledTouchSlop();
        this.startState = new PositionState(frame.getX(), frame.getY(), 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (exiting) {
            return true;
        }
        // Raw screen coordinates keep the offsets steady while the frame moves under the finger;
        // on release they give the whole drag since the press.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                touching = true;
                dragged = false;
                swipeForbiddenSent = false;
                // Keeps the parent from taking the gesture while the card is held.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Straight-line distance: dx 6 and dy 8 give 10, which is a drag when the slop is
                // below 10.
                if (!dragged && Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                }
                if (!dragged) {
                    break;
                }
                if (!listener.isSwipeEnabled()) {
                    if (!swipeForbiddenSent) {
                        swipeForbiddenSent = true;
                        listener.onSwipeForbidden(dataObject);
                    }
                    break;
                }
                frame.setX(startState.getX() + dx);
                frame.setY(startState.getY() + dy);
                // With rotationDegrees 15, a parent width of 1000 and dx 250, the tilt is
                // 15*2*250/1000 = 7.5 degrees.
                frame.setRotation(rotationDegrees * 2 * dx / parentWidth());
                // Progress is dx over a quarter of the width, clamped to -1..1: at width 1000, dx
                // -125 gives -0.5 and dx 400 gives 1.
                listener.onScroll(Math.max(-1f, Math.min(1f, dx / (parentWidth() / 4f))));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                view.getParent().requestDisallowInterceptTouchEvent(false);
                if (!dragged) {
                    // A cancel without a drag is not a click.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onClick(frame, dataObject);
                    }
                } else if (listener.isSwipeEnabled() && dx < -parentWidth() / 4f) {
                    // The threshold is strict: at width 1000, dx -300 exits left, but dx -250
                    // snaps back. A drag while swiping is disabled also ends in resetCard.
                    exit(true, true);
                } else if (listener.isSwipeEnabled() && dx > parentWidth() / 4f) {
                    exit(false, true);
                } else {
                    resetCard();
                }
                break;
        }
        return true;
    }

    /**
     * Flies the card out with no touch; once an exit has begun, the call does nothing.
     */
    public void selectLeft(boolean makeRequest) {
        if (!exiting) {
            exit(true, makeRequest);
        }
    }

    public void selectRight(boolean makeRequest) {
        if (!exiting) {
            exit(false, makeRequest);
        }
    }

    private void exit(final boolean left, final boolean makeRequest) {
        exiting = true;
        // With a parent width of 1000 and a frame width of 800, the card ends at -1300 on the left
        // or 1500 on the right, half a parent width beyond the edge.
        float exitX = left ? -frame.getWidth() - parentWidth() / 2f : parentWidth() + parentWidth() / 2f;
        float exitRotation = left ? -2 * rotationDegrees : 2 * rotationDegrees;
        finishState = new PositionState(exitX, frame.getY(), exitRotation);
        listener.onExitStarted(finishState);
        // Only x and rotation animate; y keeps its dragged value.
        frame.animate()
                .setDuration(EXIT_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .x(exitX)
                .rotation(exitRotation)
                .withEndAction(() -> {
                    listener.onCardExited();
                    if (left) {
                        listener.leftExit(dataObject, makeRequest);
                    } else {
                        listener.rightExit(dataObject, makeRequest);
                    }
                })
                .start();
    }

    private void resetCard() {
        // Overshoot tension 1.5 carries the card slightly past its start before it settles.
        frame.animate()
                .setDuration(EXIT_DURATION)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .x(startState.getX())
                .y(startState.getY())
                .rotation(0)
                .start();
        // Progress goes to zero at once, while the card is still animating back.
        listener.onScroll(0);
    }

    private int parentWidth() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        // Falls back to the frame width when there is no parent or it is not yet measured, and
        // never returns less than 1, which keeps the divisions above finite.
        return parent != null && parent.getWidth() > 0 ? parent.getWidth() : Math.max(frame.getWidth(), 1);
    }

    /**
     * True from the press until the finger lifts or the gesture is cancelled.
     */
    public boolean isTouching() {
        return touching;
    }

    public boolean isExiting() {
        return exiting;
    }

    public PositionState getStartState() {
        return startState;
    }

    public PositionState getFinishState() {
        return finishState;
    }

    /**
     * Where a card stands: its x and y in the parent and its rotation.
     */
    public static class PositionState {
        private final float x;
        private final float y;
        private final float rotation;

        public PositionState(float x, float y, float rotation) {
            this.x = x;
            this.y = y;
            this.rotation = rotation;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getRotation() {
            return rotation;
        }
    }

    public interface FlingListener {
        boolean isSwipeEnabled();

        void onExitStarted(PositionState finishState);

        void onCardExited();

        void leftExit(Object dataObject, boolean makeRequest);

        void rightExit(Object dataObject, boolean makeRequest);

        void onClick(View frame, Object dataObject);

        void onScroll(float scrollProgressPercent);

        void onSwipeForbidden(Object dataObject);
    }
}
