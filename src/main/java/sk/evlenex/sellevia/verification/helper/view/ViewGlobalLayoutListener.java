package sk.evlenex.sellevia.verification.helper.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Moves a content view up when the root view shrinks, as when a soft keyboard opens, and moves it
 * back when the root regains its height. On the first layout with a nonzero root height, it
 * records the root height and the bottom edge and height of the lowest view as a baseline. Later
 * layout passes compare against that baseline. The state field stops the same move from repeating,
 * and the running flag, set by the animation listener, skips layout passes while the upward
 * animation runs.
 */
public class ViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private float bottomEdge;
    private float baseRootHeight;
    private float bottomMargin;

    /**
     * Only the upward animation attaches animationListener, so only that animation sets and clears
     * this flag.
     */
    private boolean running = false;

    private enum MoveSate {
        Up, Down
    }

    private MoveSate state;

    private final View contentView;
    private final View mostBottomView;
    private final View root;

    private final Animator.AnimatorListener animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            ViewGlobalLayoutListener.this.running = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGlobalLayoutListener.this.running = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            ViewGlobalLayoutListener.this.running = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public ViewGlobalLayoutListener(View root, View contentView, View mostBottomView) {
        bottomMargin = 0f;
        bottomEdge = 0f;

        this.contentView = contentView;
        this.mostBottomView = mostBottomView;
        this.root = root;

        this.state = MoveSate.Down;
    }


    @Override
    public void onGlobalLayout() {
        if(this.running){
            return;
        }

        // A baseRootHeight of 0 means no baseline yet, so the baseline is taken once, at the first
        // layout with a measured root.
        if (root.getHeight() > 0 && baseRootHeight == 0) {
                bottomEdge = mostBottomView.getY() + mostBottomView.getHeight();
                baseRootHeight = root.getHeight();
                bottomMargin = mostBottomView.getHeight();
        }

        // keyboard open
        if (root.getHeight() < baseRootHeight && this.state != MoveSate.Up) {
            // Moves up only when the lowest view's bottom edge reaches or passes the shrunken
            // root's height.
            if (!(bottomEdge < root.getHeight())) {
                this.state = MoveSate.Up;
                // Overflow plus one bottom-view height of spacing: with bottomEdge 900, root
                // height 600 and bottomMargin 100, the content moves up by 400.
                float currentBottomMargin = bottomEdge - root.getHeight() + bottomMargin;

                if(currentBottomMargin > 0f) {
                    contentView.animate().yBy(-currentBottomMargin).setListener(this.animationListener).start();
                }
            }
        }
        // keyboard closed
        else if (root.getHeight() >= baseRootHeight) {
            if (this.state != MoveSate.Down) {
                this.state = MoveSate.Down;
                // y(0) is absolute, so any upward offset is undone at once, whatever its size.
                contentView.animate().y(0).start();
            }
        }
    }
}
