// Stand-in for com.innovattic:range-seek-bar (not served): a track from 0 to android:max with two draggable thumbs.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final int max;
    private int minRange;
    private int minThumbValue;
    private int maxThumbValue;
    /** 0 while no thumb is held, else -1 for the low thumb and 1 for the high one. */
    private int draggedThumb;
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        // Only android:max is read, and colours and sizes come from the theme accent and fixed
        // values, while the library takes these from its own attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.max});
        max = Math.max(1, a.getInt(0, 100));
        a.recycle();
        maxThumbValue = max;
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        int accentColor = hasAccent ? accent.data : Color.DKGRAY;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.LTGRAY);
        rangePaint.set(trackPaint);
        rangePaint.setColor(accentColor);
        thumbPaint.setColor(accentColor);
    }

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** The least distance kept between the two thumbs. */
    public void setMinRange(int minRange) {
        this.minRange = Math.max(0, Math.min(minRange, max));
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue - minRange));
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue + minRange));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float xOf(int value) {
        return trackLeft() + trackWidth() * value / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackLeft(), centerY, trackLeft() + trackWidth(), centerY, trackPaint);
        canvas.drawLine(xOf(minThumbValue), centerY, xOf(maxThumbValue), centerY, rangePaint);
        canvas.drawCircle(xOf(minThumbValue), centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(maxThumbValue), centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = Math.round((event.getX() - trackLeft()) / trackWidth() * max);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLow = Math.abs(event.getX() - xOf(minThumbValue));
                float toHigh = Math.abs(event.getX() - xOf(maxThumbValue));
                draggedThumb = toLow < toHigh || (toLow == toHigh && value < minThumbValue) ? -1 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveDraggedThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedThumb = 0;
                if (listener != null) {
                    listener.onStoppedSeeking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDraggedThumb(int value) {
        int oldMin = minThumbValue;
        int oldMax = maxThumbValue;
        if (draggedThumb < 0) {
            setMinThumbValue(value);
        } else if (draggedThumb > 0) {
            setMaxThumbValue(value);
        }
        if (listener != null && (oldMin != minThumbValue || oldMax != maxThumbValue)) {
            listener.onValueChanged(minThumbValue, maxThumbValue);
        }
    }
}
