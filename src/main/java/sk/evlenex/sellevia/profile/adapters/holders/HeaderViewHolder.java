/*
 * Binds an expandable group header for a FlexibleAdapter list. It looks up the title text view,
 * makes the whole row clickable through the holder itself and tags the row view with "Header". As
 * the list scrolls, headers slide in from the top, and the helper is given the adapter's
 * RecyclerView.
 */
package sk.evlenex.sellevia.profile.adapters.holders;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.AnimatorHelper;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

import sk.evlenex.sellevia.profile.R;

public class HeaderViewHolder extends ExpandableViewHolder {
    public static final String TAG = "Header";
    public TextView title;
    public View baseView;
    public ImageView handleView;

    public HeaderViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter, true);
        this.baseView = view;
        title = view.findViewById(R.id.headerTitle);
        // The holder itself handles clicks, so a tap anywhere on the row goes to
        // ExpandableViewHolder's click handling.
        this.baseView.setOnClickListener(this);
        view.setTag(TAG);
    }

    @Override
    public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
        AnimatorHelper.slideInFromTopAnimator(animators, itemView, mAdapter.getRecyclerView());
    }
}
