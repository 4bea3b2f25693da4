/*
 * Shows and hides a view with a 100 ms circular reveal centred on the view, which grows from
 * radius zero to the half-diagonal or shrinks back to zero. The running animator is kept in the
 * view's tag under animator_tag_id. Each call first cancels the animator that the previous call
 * left there, so showView and hideView can be called in quick succession on the same view.
 */
package sk.evlenex.sellevia.profile.utils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import sk.evlenex.sellevia.profile.R;

public class AnimatorUtil {
    public static void hideView(View viewToHide) {
        if (viewToHide.getTag(R.id.animator_tag_id) != null)
            ((Animator) viewToHide.getTag(R.id.animator_tag_id)).cancel();

        // The radius is the half-diagonal measured from the centre. A 200×100 view gives cx 100,
        // cy 50 and hypot ≈ 111.8 px, which is just enough to reach the corners.
        int cx = viewToHide.getWidth() / 2;
        int cy = viewToHide.getHeight() / 2;
        Animator animator = ViewAnimationUtils.createCircularReveal(viewToHide, cx, cy, (float) Math.hypot(cx, cy), 0f);
        animator.setDuration(100);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only once the shrink finishes, so the circle stays visible
                // while it closes.
                viewToHide.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // An interrupted hide still ends with the view hidden.
                viewToHide.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        viewToHide.setTag(R.id.animator_tag_id, animator);
        animator.start();
    }

    public static void showView(View view) {
        if (view.getTag(R.id.animator_tag_id) != null)
            ((Animator) view.getTag(R.id.animator_tag_id)).cancel();

        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, (float) Math.hypot(cx, cy));
        animator.setDuration(100);
        // This runs after the cancel above, because cancelling a pending hide sets the view
        // INVISIBLE through its listener.
        view.setVisibility(View.VISIBLE);
        view.setTag(R.id.animator_tag_id, animator);
        animator.start();
    }

}
