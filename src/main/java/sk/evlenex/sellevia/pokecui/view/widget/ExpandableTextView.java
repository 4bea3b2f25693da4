/*
 * Caps a text view at five lines and, on the first expand() call, animates its height from the
 * capped size to the height of the whole text. expand() lifts the line cap and measures the text
 * at the current width to find the target height. A ValueAnimator then drives the layout height,
 * and the height goes back to wrap_content when the animation ends. Once the expanded flag is set,
 * later expand() calls return at once, and the listener gets onExpand as the animation starts, not
 * when it ends.
 */
package sk.evlenex.sellevia.pokecui.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows its first five lines until expand() grows it, animated, to the whole
 * text.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 5;
    private static final long DURATION = 300;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);
    }

    private OnExpandListener onExpandListener;
    private Interpolator interpolator;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor so the view starts collapsed; only expand() lifts the cap.
        setMaxLines(COLLAPSED_LINES);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // Read before the cap is lifted. For example, a 5-line box 200 px tall whose 12 lines of
        // text measure 480 px animates from 200 to 480 over 300 ms.
        int collapsedHeight = getHeight();
        setMaxLines(Integer.MAX_VALUE);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, getMeasuredHeight());
        animator.setDuration(DURATION);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Going back to wrap_content lets later text or width changes resize the view
                // instead of keeping the last animated pixel height.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
        animator.start();
        if (onExpandListener != null) {
            onExpandListener.onExpand(this);
        }
    }
}
