package sk.evlenex.sellevia.pokecui.view.completion.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.pokecui.view.widget.PieChartView;

/**
 * Moves a pie chart fill toward a percent, and hides or shows the empty or full image at the
 * edges.
 */
public class PieChartAnimation extends Animation implements Animation.AnimationListener {

    private final int overShiftValue = 5; // Extra overshoot when animating to 0 or 100
    private int oldAngle; // Contains old value
    private int newAngle; // New angle
    PieChartView arcView;  // pie chart
    ImageView minMaxImg; // Empty / full category image

    public PieChartAnimation(PieChartView arcView, ImageView minMaxImg, int newAngle) {
        oldAngle = arcView.getFillValue();
        this.newAngle = newAngle;
        // Targets of 100 and 0 become 105 and -5; the view clamps the fill to 0..100, so the edge
        // itself is still drawn.
        if (this.newAngle == 100) {
            this.newAngle = newAngle + overShiftValue;
        } else if (newAngle == 0) {
            this.newAngle = newAngle - overShiftValue;
        }

        this.arcView = arcView;
        this.minMaxImg = minMaxImg;
        // Listens to itself so the end image is handled at start and end.
        setAnimationListener(this);
        setInterpolator(new LinearInterpolator());
    }

    /**
     * Uses shift for animation, so we don't change value directly
     *
     * @param interpolatedTime interpolated animation time
     * @param t                next transformation
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The view adds this shift to its fill on its next draw instead of taking an absolute
        // value.
        final int shift = (int) (interpolatedTime * (newAngle - oldAngle));
        oldAngle += shift;
        arcView.setShiftValue(shift);
        arcView.forceLayout();
    }

    /**
     * Hides empty / full category image
     * @param animation ignored
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // The end image only shows at an edge value, so it is hidden only when starting from one.
        if (oldAngle == 0 || oldAngle == 100) {
            minMaxImg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows empty / full category image if needed
     * @param animation ignored
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Strictly between the edges no image shows; -5 or 0 shows empty, and 105 shows complete.
        if (newAngle > 0 && newAngle < 100) {
            minMaxImg.setVisibility(View.GONE);

        } else {
            minMaxImg.setVisibility(View.VISIBLE);
            if (newAngle <= 0) {
                minMaxImg.setImageResource(R.drawable.ic_empty_category);
            } else {
                minMaxImg.setImageResource(R.drawable.ic_complete_category);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
