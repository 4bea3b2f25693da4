/*
 * Gates touch paging of a ViewPager with one flag. While the flag is false, both intercept and
 * touch handling return false before ViewPager sees the event, so drags go to the children and no
 * page turn starts.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by touch can be switched off, e.g. while the page is dragged down.
 */
public class SwipeableViewPager extends ViewPager {

    /**
     * Starts true, so paging works until setSwipeable(false) is called.
     */
    private boolean swipeable = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public boolean canSwipe() {
        return swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}
