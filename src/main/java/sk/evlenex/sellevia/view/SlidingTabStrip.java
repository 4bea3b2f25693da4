/*
 * Horizontal tab row that draws an indicator line under the current tab and keeps the selected tab
 * in step with a ViewPager. setViewPager sets an internal listener on the pager, which stores the
 * scroll position, redraws and forwards every callback to an optional routed listener. onDraw then
 * slides the indicator between the current tab and the next visible one. Tabs must already be
 * children before setViewPager or setEnabledStrip is called, since both mark the child at
 * mSelectedIndex.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import sk.evlenex.sellevia.pokecui.R;

public class SlidingTabStrip extends LinearLayout {

    /**
     * Heights are given in dp and converted to pixels only in the attribute constructor, which
     * also creates the paint and rectangle used by onDraw.
     */
    private float mLineHeight = 2;
    private float mIndicatorHeight = 2;

    private ViewPager mViewPager;
    private int mPosition;
    private float mPositionOffset;
    private Paint mPaint;

    private ViewPager.OnPageChangeListener mRoutedPageChangeListener;

    private int mSelectedIndex;
    private RectF bottomLineRect;
    private boolean mStripEnabled = true;

    public SlidingTabStrip(Context context) {
        super(context);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mLineHeight, dm);
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mIndicatorHeight, dm);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.primary_dark));
        mPaint.setAntiAlias(true);

        bottomLineRect = new RectF();
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager viewPager) {

        mViewPager = viewPager;
        // This sets the internal listener on the pager, which replaces any listener set there
        // before; other code gets pager callbacks by registering through this class's
        // setOnPageChangeListener.
        viewPager.setOnPageChangeListener(mPageListener);
        getChildAt(mSelectedIndex).setSelected(true);
    }

    public void setEnabledStrip(boolean val) {

        mStripEnabled = val;
        // Disabling the strip also unselects the current tab, and the redraw leaves out the
        // indicator.
        getChildAt(mSelectedIndex).setSelected(val);

        invalidate();
    }

    private float lerp(float start, float stop, float amount) {
        // Linear interpolation, e.g. lerp(100, 220, 0.5) = 160.
        return start + (stop - start) * amount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A hidden current tab is replaced by the one after it, and a hidden next tab by the one
        // two ahead; past the last tab the next tab falls back to the selected one, so the line
        // does not move.
        View selectedTab = getChildAt(mPosition);
        if (selectedTab.getVisibility() != VISIBLE) {

            selectedTab = getChildAt(mPosition + 1);
        }
        View nextTab = getChildAt(mPosition + 1);
        if (nextTab != null && nextTab.getVisibility() != VISIBLE) {

            nextTab = getChildAt(mPosition + 2);
        }
        if (nextTab == null) {
            nextTab = selectedTab;
        }

        if (nextTab != null) {
            float lineLeft = selectedTab.getLeft();
            float lineRight = selectedTab.getRight();

            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();
            // Example: current tab at 0..100, next at 100..220 and offset 0.5 give a line from 50
            // to 160, mIndicatorHeight tall along the bottom edge.
            float lineLeftLerped = lerp(lineLeft, nextTabLeft, (mPositionOffset));
            float lineRightLerped = lerp(lineRight, nextTabRight, (mPositionOffset));

            bottomLineRect.set(lineLeftLerped, getHeight()-mIndicatorHeight, lineRightLerped, getHeight());

            if (mStripEnabled) {
                canvas.drawRect(bottomLineRect, mPaint);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener toForwardPageChangeListener) {
        this.mRoutedPageChangeListener = toForwardPageChangeListener;
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Position and offset written here are read by onDraw, and invalidate schedules that
            // redraw.
            mPosition = position;
            mPositionOffset = positionOffset;

            invalidate();
            if (mRoutedPageChangeListener != null) {
                mRoutedPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int childCount = getChildCount();
            mSelectedIndex = position;
            for (int i = 0; i < childCount; i++) {
                // Only the new page's tab is selected, and no tab while the strip is disabled.
                getChildAt(i).setSelected(i == mSelectedIndex && mStripEnabled);
            }

            if (mRoutedPageChangeListener != null) {
                mRoutedPageChangeListener.onPageSelected(position);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mRoutedPageChangeListener != null) {
                mRoutedPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

}
