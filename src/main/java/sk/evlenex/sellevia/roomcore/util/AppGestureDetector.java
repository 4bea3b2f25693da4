/*
 * Records where the user long-pressed or single-tapped by writing the X and Y into a PointerCoords
 * object passed in by the caller. The caller reads that shared object to get the last touch
 * position. Of all the callbacks, only onDown claims the event, while scroll and fling keep the
 * default handling.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class AppGestureDetector extends GestureDetector.SimpleOnGestureListener{
    MotionEvent.PointerCoords point;
    public AppGestureDetector (MotionEvent.PointerCoords point){
        this.point=point;
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long press has no return value, so the coordinates are written into the shared point in
        // place.
        point.setAxisValue(MotionEvent.AXIS_X,e.getX());
        point.setAxisValue(MotionEvent.AXIS_Y,e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claims the down event so that the gesture is treated as handled from its start.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        point.setAxisValue(MotionEvent.AXIS_X,e.getX());
        point.setAxisValue(MotionEvent.AXIS_Y,e.getY());
        // The tap position is stored, but false reports the tap as not consumed.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        return;
    }

}
