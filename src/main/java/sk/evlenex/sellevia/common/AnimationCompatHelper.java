/*
 * Runs one-shot property animations on Android views: fades, vertical scaling and a staggered
 * slide of each child of a ViewGroup. Each method builds an ObjectAnimator, configures it and
 * starts it at once. The fade and scale show variants make the view VISIBLE first, and their hide
 * variants set it GONE when the animation ends or is cancelled. The staggered slide reads the
 * static sChildrenBounceDelay for its spacing and uses the nested elastic interpolator when
 * showing.
 */
package sk.evlenex.sellevia.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import sk.evlenex.sellevia.pokecui.R;

public class AnimationCompatHelper {

    /**
     * Overwritten for each child on every staggered call; it holds the slide distance in pixels
     * for the child currently being set up.
     */
    private static int sDefaultBCHeight;

    public static final float DEFAULT_BOUNCE_DELAY = 75;

    /**
     * Milliseconds between one child's slide start and the next; public and mutable, so a change
     * affects every later bounceChildrens call.
     */
    public static float sChildrenBounceDelay = DEFAULT_BOUNCE_DELAY;

    public static float getAlphaOfView(final View v) {
        return v.getAlpha();
    }

    public static void alphaView(final View v, final boolean out, long duration) {
        alphaView(v, out, duration, 0);
    }

    public static void alphaView(final View v, final boolean out, long duration, long delay) {

        // Made visible first so the fade-in from alpha 0 is actually drawn.
        if (!out) v.setVisibility(View.VISIBLE);

        ObjectAnimator a;
        if (out)
            a = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        else
            a = ObjectAnimator.ofFloat(v, "alpha", 0, 1);

        a.setStartDelay(delay);
        a.setDuration(duration);

        a.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                // Hiding ends at GONE rather than alpha 0, so the view also gives up its layout
                // space; the cancel path does the same, so an interrupted fade-out still hides it.
                if (out)
                    v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                if (out)
                    v.setVisibility(View.GONE);
            }

        });

        a.start();
    }


    public static void bounceChildrens(final ViewGroup vg, final boolean out, long duration) {
        bounceChildrens(vg, out, duration, 0);
    }

    public static void bounceChildrens(final ViewGroup vg, final boolean out, long duration, long delay) {
        // The delay grows with the index, so with the default 75 ms and delay 0, three children
        // start at 0, 75 and 150 ms, and child 0 moves first despite the reverse loop.
        for (int i = vg.getChildCount() - 1; i >= 0; --i) {
            final View v = vg.getChildAt(i);
            // A child not measured yet reports height 0, so the minimum button-bar height from
            // resources becomes the slide distance.
            if (v.getHeight() != 0) sDefaultBCHeight = v.getHeight();
            else
                sDefaultBCHeight = v.getContext().getResources().getDimensionPixelSize(R.dimen.meet_buttonbar_minheight);
            // Moved down before start, so the child doesn't sit at its resting spot during its
            // start delay.
            if (!out) v.setTranslationY(sDefaultBCHeight);

            ObjectAnimator a;
            if (out)
                a = ObjectAnimator.ofFloat(v, "translationY", sDefaultBCHeight);
            else
                a = ObjectAnimator.ofFloat(v, "translationY", sDefaultBCHeight, 0);

            a.setDuration(duration);
            a.setStartDelay((long) (i * sChildrenBounceDelay) + delay);
            if (out) a.setInterpolator(new AccelerateDecelerateInterpolator());
            else a.setInterpolator(new AnimationCompatHelper.EaseOutElasticInterpolator(0.4f));
            // The parent is shown at once for both directions, so a hide call also leaves the
            // group VISIBLE while its children slide out.
            vg.setVisibility(View.VISIBLE);

            a.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (!out) vg.setVisibility(View.VISIBLE);
                }
            });

            a.start();
        }
    }

    public static void rescaleHeight(final View v, float endScale, long duration, float pivotY, float curScale) {

        if (pivotY != -1)
            v.setPivotY(pivotY);

        ObjectAnimator a;
        a = ObjectAnimator.ofFloat(v, "scaleY", endScale);
        a.setDuration(duration);
        a.start();
    }

    public static void  scaleHeightAnim(final View v, final boolean out, long duration) {
        scaleHeightAnim(v, out, duration, 0);
    }

    public static void  scaleHeightAnim(final View v, final boolean out, long duration, float pivotY) {

        if (!out) v.setVisibility(View.VISIBLE);
        // A pivotY of -1 keeps the current pivot; the three-argument overload passes 0, which pins
        // the top edge.
        if(pivotY != -1)
            v.setPivotY(pivotY);

        ObjectAnimator a;
        a = ObjectAnimator.ofFloat(v, "scaleY",
                out ? 1 : 0,
                out ? 0 : 1);

        a.setDuration(duration);

        a.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                if(out)
                    v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                if(out)
                    v.setVisibility(View.GONE);
            }

        });

        a.start();
    }



    public static class EaseOutElasticInterpolator implements TimeInterpolator {

        private final float mFactor;

        public EaseOutElasticInterpolator(float factor) {
            mFactor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // With factor 0.4, input 0 gives 1·sin(-π/2)+1 = 0, and input 1 gives
            // 2^-10·sin(4.5π)+1 ≈ 1.001, so the curve swings past 1 and settles just above it.
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - mFactor / 4) * (2 * Math.PI) / mFactor) + 1);
        }
    }
}
