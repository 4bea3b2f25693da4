/*
 * Builds a CAB on a custom action bar view that takes the place of the home, up and title items.
 * The public overloads only pick the layout and fill in 0 for titles they do not take. The private
 * newInstance sets the view, finds the done root, text and progress views, and adds the cancel
 * views only when a cancel title is given.
 */
package sk.evlenex.sellevia.common;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import eu.inloop.android.util.cab.CAB;

import sk.sellevia.R;

public final class CABFactory {

    /**
     * Both titles are 0 here, so this always produces the done-only CAB.
     */
    public static CAB newInstance(ActionBar actionBar, Resources resources) {
        return newInstance(actionBar, resources, 0, 0);
    }

    public static CAB newInstance(ActionBar actionBar, Resources resources, int titleResourceId) {
        return newInstance(actionBar, resources, titleResourceId, 0);
    }

    public static CAB newInstanceWide(ActionBar actionBar, Resources resources, int doneTitleResourceId, int cancelTitleResourceId) {
        return newInstance(actionBar, resources, doneTitleResourceId, cancelTitleResourceId, R.layout.actionbar_custom_view_done_wide);
    }

    public static CAB newInstance(ActionBar actionBar, Resources resources, int doneTitleResourceId, int cancelTitleResourceId) {
        return newInstance(actionBar, resources, doneTitleResourceId, cancelTitleResourceId, R.layout.act_custom_view_done);
    }

    /**
     * These four flags leave only the custom view visible in the action bar.
     */
    private static CAB newInstance(ActionBar actionBar, Resources resources, int doneTitleResourceId, int cancelTitleResourceId, int customViewResourceId){
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customViewResourceId);

        // Both layouts must contain actionbar_done_root, actionbar_done_text and
        // actionbar_progress, since the lookups are used without null checks.
        final View customView = actionBar.getCustomView();
        final View actionBarMainRoot = customView.findViewById(R.id.actionbar_done_root);
        final TextView actionBarMainText = (TextView) actionBarMainRoot.findViewById(R.id.actionbar_done_text);
        final View actionBarMainProgressBar = actionBarMainRoot.findViewById(R.id.actionbar_progress);

        // A cancel title of 0 selects the done-only CAB; for example, newInstance(bar, res,
        // titleId) always ends here.
        if(cancelTitleResourceId == 0){
            return new CAB(doneTitleResourceId, resources, actionBarMainRoot, actionBarMainText, actionBarMainProgressBar);
        } else {
            final View actionBarCancelRoot = customView.findViewById(R.id.actionbar_cancel_root);
            // The cancel text reuses the id actionbar_done_text; the search is scoped to the
            // cancel root, so it finds the cancel copy, not the done one.
            final TextView actionBarCancelText = (TextView) actionBarCancelRoot.findViewById(R.id.actionbar_done_text);
            // The cancel button starts hidden and gets the cancel icon on its left edge.
            actionBarCancelRoot.setVisibility(View.GONE);
            actionBarCancelText.setCompoundDrawablesWithIntrinsicBounds(sk.evlenex.sellevia.roomcore.R.drawable.ic_action_cancel, 0, 0, 0);
            return new CAB(doneTitleResourceId, cancelTitleResourceId, resources, actionBarMainRoot, actionBarMainText, actionBarMainProgressBar,
                    actionBarCancelRoot, actionBarCancelText);
        }
    }
}
