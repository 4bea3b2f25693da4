// Stand-in for com.romandanylyk:pageindicatorview (not served): a row of dots marking a ViewPager's current page.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {
    private static final float SCALED_DOWN = 0.7f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private final int selectedColor;
    private final int unselectedColor;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The selected dot switches at once and scrolling is not followed here, whereas the
            // library animates the indicator between pages as the pager scrolls.
            selected = position;
            invalidate();
        }
    };
    private AnimationType animationType = AnimationType.NONE;
    private ViewPager viewPager;
    private int count;
    private int selected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only View here; the library also reads its own indicator attributes, such as
     * count, colours and animation type, from them, and this stub ignores all of them.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        selectedColor = hasAccent ? accent.data : Color.DKGRAY;
        unselectedColor = (selectedColor & 0x00ffffff) | 0x55000000;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
        invalidate();
    }

    /** Follows the pager's page; the dot count comes from its adapter, or from setCount. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            selected = pager.getCurrentItem();
            if (pager.getAdapter() != null) {
                setCount(pager.getAdapter().getCount());
            }
        }
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        selected = Math.max(0, Math.min(selected, this.count - 1));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            boolean isSelected = i == selected;
            float dotRadius = !isSelected && animationType == AnimationType.SCALE ? radius * SCALED_DOWN : radius;
            paint.setColor(isSelected ? selectedColor : unselectedColor);
            canvas.drawCircle(left + radius + i * (2 * radius + spacing), centerY, dotRadius, paint);
        }
    }
}
