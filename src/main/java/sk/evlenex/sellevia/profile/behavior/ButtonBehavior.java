/*
 * Lifts the save button above a Snackbar shown in the same CoordinatorLayout. layoutDependsOn
 * marks Snackbar layouts as dependencies, so CoordinatorLayout calls onDependentViewChanged
 * whenever one moves, and that call shifts only the child view with id saveButton rather than the
 * whole RelativeLayout.
 */
package sk.evlenex.sellevia.profile.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import sk.evlenex.sellevia.profile.R;

/**
 * Custom behavior for button to change position
 */
public class ButtonBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    /**
     * Constructor method
     *
     * @param context
     * @param attrs
     */
    public ButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // Offset is the snackbar's translation minus its height, capped at 0 so the button only
        // moves up; a 48 px snackbar at translation 0 gives -48, and once it has slid down by 48
        // or more the result is 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

        final View saveButton = child.findViewById(R.id.saveButton);
        if (saveButton != null) {
            saveButton.setTranslationY(translationY);
        }

        // Returning true tells CoordinatorLayout that the child's placement changed.
        return true;
    }


}
