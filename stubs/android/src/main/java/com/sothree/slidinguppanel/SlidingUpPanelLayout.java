// Stand-in for com.sothree.slidinguppanel:library (needs an unserved support library): the second child is a panel that slides up over the first.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Child 0 fills the layout; child 1, the panel, has the layout's height and shows its top
 * umanoPanelHeight (an app attribute; 68dp when the app declares none) while collapsed. A vertical
 * drag on the panel moves it and settles it collapsed or expanded.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private final int panelHeight;
    private PanelState state = PanelState.COLLAPSED;
    private float slideOffset;
    private int parallaxOffset;
    private int coveredFadeColor = 0x99000000;
    private View scrollableView;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int fallback = Math.round(68 * getResources().getDisplayMetrics().density);
        int attr = getResources().getIdentifier("umanoPanelHeight", "attr", context.getPackageName());
        // Only umanoPanelHeight is read from attrs; the library's other attributes, such as shadow
        // height, parallax offset, fade colour and overlay, have no effect in this stub.
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            panelHeight = a.getDimensionPixelSize(0, fallback);
            a.recycle();
        } else {
            panelHeight = fallback;
        }
        setWillNotDraw(false);
    }

    public enum PanelState {
        /**
         * The library's PanelState also has ANCHORED and HIDDEN, which this stub lacks.
         */
        EXPANDED, COLLAPSED, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to the given state at once and tells the listeners. */
    public void setPanelState(PanelState newState) {
        // Null or DRAGGING is ignored silently here, whereas the library throws
        // IllegalArgumentException; other states are applied at once instead of being animated.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        applyOffset(newState == PanelState.EXPANDED ? 1f : 0f);
        changeState(newState);
    }

    /** The colour laid over the main content as the panel covers it, stronger as it rises. */
    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    /** How far (px) the main content moves up while the panel expands. */
    public void setParallaxOffset(int offset) {
        parallaxOffset = offset;
        applyOffset(slideOffset);
    }

    /** A list in the panel takes downward drags until it is back at its top, and, expanded, upward ones until its end. */
    public void setScrollableView(View view) {
        scrollableView = view;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom() - panelHeight);
    }

    private void applyOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        View panel = panel();
        if (panel != null) {
            panel.setTranslationY(slideRange() * (1f - slideOffset));
            getChildAt(0).setTranslationY(-parallaxOffset * slideOffset);
            for (PanelSlideListener listener : listeners) {
                listener.onPanelSlide(panel, slideOffset);
            }
        }
        invalidate();
    }

    private void changeState(PanelState newState) {
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel(), previous, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        // Child 0 always gets the full height, so the collapsed panel covers its bottom; by
        // default the library makes the main view shorter by the panel height and overlaps it only
        // with overlay on.
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            panel.setTranslationY(slideRange() * (1f - slideOffset));
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        int alpha = Math.round(Color.alpha(coveredFadeColor) * slideOffset);
        if (child == getChildAt(0) && getChildCount() > 1 && alpha > 0) {
            fadePaint.setColor((coveredFadeColor & 0x00ffffff) | (alpha << 24));
            canvas.drawRect(child.getLeft(), child.getTop() + child.getTranslationY(), child.getRight(),
                    child.getBottom() + child.getTranslationY(), fadePaint);
        }
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View panel = panel();
        if (panel == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = event.getY();
                downOffset = slideOffset;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                boolean onPanel = downY >= panel.getTop() + panel.getTranslationY();
                boolean listTakesIt = scrollableView != null && (dy > 0 ? scrollableView.canScrollVertically(-1)
                        : state == PanelState.EXPANDED && scrollableView.canScrollVertically(1));
                dragging = onPanel && Math.abs(dy) > touchSlop && !listTakesIt;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int range = slideRange();
        if (panel() == null || range == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                return downY >= panel().getTop() + panel().getTranslationY();
            case MotionEvent.ACTION_MOVE:
                if (state != PanelState.DRAGGING) {
                    changeState(PanelState.DRAGGING);
                }
                applyOffset(downOffset - (event.getY() - downY) / range);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == PanelState.DRAGGING) {
                    // Settling here looks only at the halfway point and jumps without animation,
                    // whereas the library also weighs the fling velocity and slides the panel into
                    // place.
                    PanelState settled = slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED;
                    applyOffset(settled == PanelState.EXPANDED ? 1f : 0f);
                    changeState(settled);
                }
                return true;
            default:
                return true;
        }
    }
}
