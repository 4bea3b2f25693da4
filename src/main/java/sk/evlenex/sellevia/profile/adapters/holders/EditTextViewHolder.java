/*
 * Holds one text-entry row for a FlexibleAdapter list and keeps a reference to the row view it was
 * built with. Rows scale in from zero size as the list scrolls, and toString wraps the base
 * holder's description.
 */
package sk.evlenex.sellevia.profile.adapters.holders;

import android.animation.Animator;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.AnimatorHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class EditTextViewHolder extends FlexibleViewHolder {

    View view;

    public EditTextViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        this.view = view;
    }

    @Override
    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
        AnimatorHelper.scaleAnimator(animators, itemView, 0f);
    }

    public String toString() {
        return "ScrollableSubItem[" + super.toString() + "]";
    }
}
