/*
 * Android transition that moves a view's snapshot from its start to its end position in the scene
 * root's overlay. captureStartValues stores a rectangular snapshot and captureEndValues a
 * circle-cut one under the same key; createAnimator then plays two phases in sequence: the start
 * snapshot and a solid colour layer shrink by circular reveal while the colour fades in, then a
 * coloured circle and the end snapshot travel along the path motion while the circle fades out.
 * The real end view stays transparent until the final cleanup restores it and clears the overlay.
 */
package sk.evlenex.sellevia.common.transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * Transiton animation to circle
 */
public class SquareToCircleAnimation extends BaseTransition {

    public SquareToCircleAnimation() {
    }

    /**
     * Used when the transition is inflated from XML.
     */
    public SquareToCircleAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Zero-sized views are skipped, since a bitmap cannot be created with zero width or
        // height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }

        captureValues(transitionValues);

        // The end snapshot is cut to a circle by getCircleBitmap. It is only taken when the view
        // has a background or is an image view.
        if (view.getBackground() != null || view instanceof ImageView) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            transitionValues.values.put("circleTransition:image", getCircleBitmap(bitmap));
        }
    }


    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }

        captureValues(transitionValues);

        // The start snapshot is the full rectangular view, unlike the circle-cut end one.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        transitionValues.values.put("circleTransition:image", bitmap);
    }

    @Override
    public Animator createAnimator(final ViewGroup sceneRoot, final TransitionValues startValues, final TransitionValues endValues) {
        // No animator unless both scenes were captured and the bounds changed; returning null lets
        // the framework skip this view.
        if (startValues == null || endValues == null) {
            return null;
        }

        Rect startBounds = (Rect) startValues.values.get("circleTransition:bounds");
        Rect endBounds = (Rect) endValues.values.get("circleTransition:bounds");

        if (startBounds == null || endBounds == null || startBounds.equals(endBounds)) {
            return null;
        }

        Bitmap startImage = (Bitmap) startValues.values.get("circleTransition:image");
        Bitmap endImage = (Bitmap) endValues.values.get("circleTransition:image");

        BitmapDrawable startMaskDrawable = new BitmapDrawable(sceneRoot.getResources(), startImage);
        BitmapDrawable endMaskDrawable = new BitmapDrawable(sceneRoot.getResources(), endImage);

        // The start snapshot and a same-size colour layer go into the overlay and are translated
        // by the start position in window coordinates minus the scene root's, placing them where
        // the start view was.
        final View startView = addViewToOverlay(sceneRoot, startImage.getWidth(), startImage.getHeight(), startMaskDrawable);

        ColorDrawable backgroundColorDrawable = new ColorDrawable(getColor());
        final View startBackgroundView = addViewToOverlay(sceneRoot, startImage.getWidth(), startImage.getHeight(), backgroundColorDrawable);

        int[] position = new int[2];
        sceneRoot.getLocationInWindow(position);

        int[] startPosition = (int[]) startValues.values.get("circleTransition:position");

        int xOffset = startPosition[0] - position[0];
        int yOffset = startPosition[1] - position[1];

        startView.setTranslationX(xOffset);
        startView.setTranslationY(yOffset);

        startBackgroundView.setTranslationX(xOffset);
        startBackgroundView.setTranslationY(yOffset);

        final View endView = endValues.view;
        final View endFakeView = addViewToOverlay(sceneRoot, endView.getWidth(), endView.getHeight(), endMaskDrawable);

        // The real end view gets the end snapshot as background, loses its image and is made
        // transparent; the overlay copy is what is seen until cleanup.
        endView.setBackground(endMaskDrawable);
        if (endView instanceof ImageView) {
            ((ImageView) endView).setImageDrawable(null);
        }

        endView.setAlpha(0);

        float startViewRadius = calculateMaxRadius(startView);

        ShapeDrawable circleView = new ShapeDrawable(new OvalShape());
        circleView.getPaint().setColor(getColor());

        // The colour layer fades in during phase one; the end copy appears only when a reveal
        // ends.
        startBackgroundView.setAlpha(0);
        endFakeView.setAlpha(0);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet inBetweenAnimatorSet = new AnimatorSet();

        int[] endPosition = (int[]) endValues.values.get("circleTransition:position");

        float endX = endPosition[0];
        float endY = endPosition[1];

        // Centres the end-size view on the start view: start width 200 and end width 100 add 100 -
        // 50 = 50 to the x offset. Integer division drops odd halves.
        float startX = startPosition[0] - position[0] + (startView.getWidth() / 2 - endFakeView.getWidth() / 2);
        float startY = startPosition[1] - position[1] + (startView.getHeight() / 2 - endFakeView.getHeight() / 2);

        Path pathTop = getPathMotion().getPath(startX, startY, endX, endY);
        Path pathBottom = getPathMotion().getPath(startX, startY, endX, endY);

        // Twice the smaller of the two calculateMinRadius values, used as the width and height of
        // the coloured circle; values 50 and 40 give 80.
        int radius = Math.min(calculateMinRadius(startView), calculateMinRadius(endFakeView)) * 2;

        final View inBetweenView = addViewToOverlay(sceneRoot, radius, radius, circleView);
        inBetweenView.setVisibility(View.INVISIBLE);
        inBetweenView.setX(startX);
        inBetweenView.setY(startY);

        endFakeView.setX(startX);
        endFakeView.setY(startY);

        endFakeView.setTranslationY(startX);
        endFakeView.setTranslationY(startY);

        // The start layers shrink from startViewRadius down to this end radius.
        float radiusEnd = calculateMinRadius(endFakeView);

        ObjectAnimator startBackgroundAnimator = ObjectAnimator.ofFloat(startBackgroundView, View.ALPHA, new float[]{0, 1});

        Animator startMaskAnimator = createCircularReveal(startView, startViewRadius, radiusEnd);
        // Both reveal listeners run the same switch-over, so whichever ends first hides the start
        // layers and shows the in-between circle and end copy; the second run changes nothing.
        startMaskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideViews(startView, startBackgroundView);

                inBetweenView.setVisibility(View.VISIBLE);
                endFakeView.setAlpha(1);
            }
        });
        Animator startBackgroundMaskAnimator = createCircularReveal(startBackgroundView, startViewRadius, radiusEnd);
        startBackgroundMaskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                inBetweenView.setVisibility(View.VISIBLE);
                endFakeView.setAlpha(1);

                hideViews(startView, startBackgroundView);
            }
        });
        inBetweenAnimatorSet.playTogether(startBackgroundMaskAnimator, startBackgroundAnimator, startMaskAnimator);

        // The path coordinates drive translation, so both views follow the same path while the
        // circle fades from 1 to 0.
        ObjectAnimator inBetweenAnimatorTop = ObjectAnimator.ofFloat(inBetweenView, View.TRANSLATION_X, View.TRANSLATION_Y, pathTop);
        ObjectAnimator inBetweenAnimatorBottom = ObjectAnimator.ofFloat(endFakeView, View.TRANSLATION_X, View.TRANSLATION_Y, pathBottom);
        ObjectAnimator inBetweenAnimatorAlpha = ObjectAnimator.ofFloat(inBetweenView, View.ALPHA, new float[]{1, 0});
        AnimatorSet endAnimatorSet = new AnimatorSet();
        endAnimatorSet.playTogether(inBetweenAnimatorTop, inBetweenAnimatorBottom, inBetweenAnimatorAlpha);
        endAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posting defers restoring the end view and removing the four overlay views until
                // after this callback returns.
                sceneRoot.post(() -> {
                    endView.setAlpha(1);

                    sceneRoot.getOverlay().remove(startView);
                    sceneRoot.getOverlay().remove(startBackgroundView);
                    sceneRoot.getOverlay().remove(inBetweenView);
                    sceneRoot.getOverlay().remove(endFakeView);
                });
            }
        });

        AnimatorSet animationPartSet = new AnimatorSet();


        // Phase two starts only after every phase-one animator finishes, with ease-in-out timing.
        animationPartSet.playSequentially(inBetweenAnimatorSet, endAnimatorSet);
        animationPartSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animationPartSet;
    }

    /**
     * Sets alpha 0 and GONE; calling it again on already hidden views changes nothing.
     */
    private void hideViews(View... views) {
        for (View view : views) {
            view.setAlpha(0);
            view.setVisibility(View.GONE);
        }
    }
}
