/*
 * Helpers that animate views: height collapse and expand, fades, Y moves, scaling, text-colour
 * change, and circular reveals centred on the view. Height changes share createAnimator, which
 * writes each frame's value into the view's layout params, so the view must already have layout
 * params and a parent that honours a fixed height. The reveal methods take their radius from the
 * view's current width and height, so the view must already be laid out; a zero size gives a zero
 * radius. Two abstract adapter classes supply empty callbacks, so callers override only the events
 * they need.
 */
package sk.evlenex.sellevia.common;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

public class UtilAnim {

    /**
     * Empty TransitionListener adapter; subclasses override only the callbacks they use.
     */
    public static abstract class UtilTransitionListener implements android.transition.Transition.TransitionListener {

        @Override
        public void onTransitionCancel(Transition p1) {
        }

        @Override
        public void onTransitionEnd(Transition p1) {
        }

        @Override
        public void onTransitionPause(Transition p1) {
        }

        @Override
        public void onTransitionResume(Transition p1) {
        }

        @Override
        public void onTransitionStart(Transition p1) {
        }

    }

    /**
     * Declared abstract though it has no abstract methods, so callers create it through an
     * anonymous subclass.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationCancel(Animator p1) {
        }

        @Override
        public void onAnimationEnd(Animator p1) {
        }

        @Override
        public void onAnimationRepeat(Animator p1) {
        }

        @Override
        public void onAnimationStart(Animator p1) {
        }
    }

    /**
     * A caller's listener replaces the default end handler, so with one supplied the view stays
     * VISIBLE at height 0 unless that listener hides it.
     */
    public static void collapse(final View viewToCollapse, long duration, AnimListener userDefinedListener) {

        ValueAnimator animator = createAnimator(viewToCollapse.getHeight(), 0, duration, viewToCollapse);

        if (userDefinedListener != null) {
            animator.addListener(userDefinedListener);
        } else {
            animator.addListener(new AnimListener() {
                @Override
                public void onAnimationEnd(Animator p1) {

                    // getHeight reports the last laid-out height, so an animation cancelled
                    // part-way leaves the view visible at its partial height.
                    if (viewToCollapse.getHeight() < 10) {
                        viewToCollapse.setVisibility(View.GONE);
                    }

                }
            });
        }

        animator.start();

    }

    /**
     * Animator calls onAnimationEnd after a cancel as well, so this variant hides the view even
     * when stopped early.
     */
    public static void collapse(final View view, long duration) {

        ValueAnimator animator = createAnimator(view.getHeight(), 0, duration, view);

        animator.addListener(new AnimListener() {

            @Override
            public void onAnimationEnd(Animator p1) {

                view.setVisibility(View.GONE);
            }

        });

        animator.start();
    }

    /**
     * Animates to the given pixel height and adds no listener, so the view stays visible
     * afterwards.
     */
    public static void collapse(final View view, int height, long duration) {

        ValueAnimator animator = createAnimator(view.getHeight(), height, duration, view);

        animator.setDuration(duration);

        animator.start();
    }

    /**
     * The view is made visible first so it draws while it grows. If it was GONE, getHeight is
     * usually 0 and the growth starts from nothing.
     */
    public static void expand(View viewToExpand, long duration, AnimListener listener) {
        viewToExpand.setVisibility(View.VISIBLE);

        // Measuring with no width or height limit targets the height the view wants when
        // unconstrained, which can differ from its height at the parent's width.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        viewToExpand.measure(widthSpec, heightSpec);

        // After the animation the layout params keep a fixed pixel height instead of a wrap
        // setting.
        ValueAnimator animator = createAnimator(viewToExpand.getHeight(), viewToExpand.getMeasuredHeight(), duration, viewToExpand);

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();

    }

    /**
     * linesFromBottomToShrink is subtracted straight from the measured pixel height, e.g. a
     * measured 300 with 40 ends at 260.
     */
    public static void expand(View viewToExpand, int linesFromBottomToShrink, long duration, AnimListener listener) {
        viewToExpand.setVisibility(View.VISIBLE);

        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        viewToExpand.measure(widthSpec, heightSpec);


        ValueAnimator animator = createAnimator(viewToExpand.getHeight(), viewToExpand.getMeasuredHeight() - linesFromBottomToShrink, duration, viewToExpand);

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();

    }

    public static void expand(View viewToExpand, long duration) {
        expand(viewToExpand, duration, null);
    }

    /**
     * ObjectAnimator calls setTextColor(int) through the "textColor" property, so v must have that
     * setter. ArgbEvaluator blends each colour channel separately, whereas plain int steps would
     * pass through unrelated colours. No duration is set, so the animator's default applies.
     */
    public static void animateTextViewColor(View v, int... values) {

        ObjectAnimator animator = ObjectAnimator.ofInt(v, "textColor", values);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }


    public static void animateToAlpha(View v, float alpha, long duration, Animator.AnimatorListener userListener) {
        // Clears any view Animation still attached, so it does not conflict with the property
        // animation.
        v.setAnimation(null);

        ViewPropertyAnimator animator = v.animate().alpha(alpha).setDuration(duration);

        if (userListener != null) {
            animator.setListener(userListener);
        } else {
            // v.animate() returns the same ViewPropertyAnimator each time, so clearing stops a
            // listener from an earlier call firing again.
            animator.setListener(null);
        }

        animator.start();

    }

    public static void animateMoveByY(View v, float YFrom, long duration, Animator.AnimatorListener userListener) {

        // YFrom is added to the current translation, e.g. two calls with 50 move the view 100 px
        // in all.
        ViewPropertyAnimator animator = v.animate().translationYBy(YFrom);
        animator.setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());

        if (userListener != null) {
            animator.setListener(userListener);
        } else {
            animator.setListener(null);
        }

        animator.start();

    }

    public static void animateMoveToY(View v, float YFrom, long duration, Animator.AnimatorListener userListener) {

        // y() sets an absolute target, the view's top plus its translation, rather than an offset.
        ViewPropertyAnimator animator = v.animate().y(YFrom);

        animator.setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());

        if (userListener != null) {
            animator.setListener(userListener);
        } else {
            animator.setListener(null);
        }

        animator.start();

    }


    public static void animateToScale(View v, float scale, long duration, Animator.AnimatorListener userListener) {

        if (v == null) {
            return;
        }

        v.setAnimation(null);

        ViewPropertyAnimator animator = v.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(duration);

        // Accelerating easing starts slowly and ends at full speed; scaling is about the view's
        // pivot.
        animator.setInterpolator(new AccelerateInterpolator());

        if (userListener != null) {
            animator.setListener(userListener);
        } else {
            animator.setListener(null);
        }

        animator.start();

    }

    public static void reveal(View v, Animator.AnimatorListener userListener, long duration) {

        // Centre and corner distance, e.g. a 200x100 view reveals around (100, 50) out to about
        // 111.8.
        int centerReveal = v.getWidth() / 2;

        int centerMiddle = v.getHeight() / 2;

        float radius = (float) Math.hypot(centerReveal, centerMiddle);

        Animator animator = ViewAnimationUtils.createCircularReveal(v, centerReveal, centerMiddle, /*startRadius*/0, radius);

        // A duration of zero or less keeps the animator's default.
        if (duration > 0) {
            animator.setDuration(duration);
        }

        v.setVisibility(View.VISIBLE);

        if (userListener != null) {
            animator.addListener(userListener);
        }

        animator.start();
    }

    public static void revealCollapseTo(View rootView, Animator.AnimatorListener listener, long duration) {
        // A final radius of 0 shrinks the reveal to the centre point.
        revealCollapseTo(rootView, listener, 0, duration);
    }

    public static void revealCollapseTo(View v, Animator.AnimatorListener listener, int finalRadius, long duration) {

        int centerReveal = v.getWidth() / 2;

        int centerMiddle = v.getHeight() / 2;

        float radius = (float) Math.hypot(centerReveal, centerMiddle);

        Animator animator = ViewAnimationUtils.createCircularReveal(v, centerReveal, centerMiddle, /*startRadius*/radius, finalRadius);

        if (duration > 0) {
            animator.setDuration(duration);
        }

        // The view stays VISIBLE; unless the listener hides it, the whole view draws again once
        // the clip ends.
        v.setVisibility(View.VISIBLE);

        if (listener != null) {
            animator.addListener(listener);
        }

        animator.start();
    }

    /**
     * Each frame writes the animated int into layoutParams.height and reassigns the params, which
     * triggers a new layout.
     */
    private static ValueAnimator createAnimator(int start, int end, long duration, final View viewToAnimate) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.setDuration(duration);

        animator.addUpdateListener((animation) -> {

            int height = (Integer) animation.getAnimatedValue();

            ViewGroup.LayoutParams params = viewToAnimate.getLayoutParams();

            params.height = height;

            viewToAnimate.setLayoutParams(params);

        });

        return animator;
    }

    /**
     * Shows the view with a circular reveal growing from its center.
     *
     * @param v view to reveal
     */
    public static void revealShow(View v, Animator.AnimatorListener animatorListener, long duration) {

        int centerReveal = v.getWidth() / 2;

        int centerMiddle = v.getHeight() / 2;

        float radius = (float) Math.hypot(centerReveal, centerMiddle);

        // A start radius of 0 means the first frame shows nothing and the clip grows to the
        // corners.
        Animator animator = ViewAnimationUtils.createCircularReveal(v, centerReveal, centerMiddle, 0, radius);

        if (duration > 0) {
            animator.setDuration(duration);
        }

        v.setVisibility(View.VISIBLE);

        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }

        animator.start();
    }

    /**
     * Hides the view with a circular reveal shrinking to its center,
     * then makes it invisible.
     *
     * @param v view to hide
     */
    public static void revealHide(final View v, Animator.AnimatorListener animatorListener, long duration) {

        int centerReveal = v.getWidth() / 2;

        int centerMiddle = v.getHeight() / 2;

        // The start radius is the centre-to-corner distance, so the first frame clips nothing.
        // For a 200x100 view that is hypot(100, 50) ≈ 111.8.
        float radius = (float) Math.hypot(centerReveal, centerMiddle);

        Animator rvlR = ViewAnimationUtils.createCircularReveal(v, centerReveal, centerMiddle, radius, 0);

        if (duration > 0) {
            rvlR.setDuration(duration);
        }

        // This handler is added before the caller's, so the view is already INVISIBLE when the
        // caller's end callback runs. INVISIBLE keeps the view's layout space, unlike GONE.
        rvlR.addListener(new AnimListener() {

            @Override
            public void onAnimationEnd(Animator p1) {
                super.onAnimationEnd(p1);
                v.setVisibility(View.INVISIBLE);
            }

        });

        if (animatorListener != null) {
            rvlR.addListener(animatorListener);
        }

        rvlR.start();
    }

    /**
     * Hides with no caller listener.
     */
    public static void revealHide(final View v, long duration) {
        revealHide(v, null, duration);
    }

}
