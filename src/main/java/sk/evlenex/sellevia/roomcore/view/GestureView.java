package sk.evlenex.sellevia.roomcore.view;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * This is a GestureOverlayView that logs every touch it receives.
 */
public class GestureView extends GestureOverlayView {
    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GestureView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("gesture", "onTouchEvent");
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.d("gesture", "dispatchTouchEvent");
        // The overlay processes the event and its result is reported to the parent, so the rest
        // of a gesture that starts here keeps arriving.
        return super.dispatchTouchEvent(event);
    }
}
