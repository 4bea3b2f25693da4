/*
 * Binds a FilterTooStrictRow, the payload createFilterTooStrictItem puts in
 * NO_RESULTS_STRICT_FILTER rows, to the title and content texts. It also wires the clear-filters
 * view to the action passed at construction.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;
import android.widget.TextView;

import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.FilterTooStrictRow;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.util.RunnableAction;

public class StrictFilterHolder extends UsersItemViewHolder {

    private TextView title;
    private TextView content;
    private View clearFilter;
    private RunnableAction<Void> actionClearFilterAction;

    public StrictFilterHolder(View baseView, RunnableAction<Void> actionClearFilter) {
        super(baseView);
        title = (TextView) baseView.findViewById(R.id.no_users_title);
        content = (TextView) baseView.findViewById(R.id.no_users_content);
        clearFilter = baseView.findViewById(R.id.clear_filters);
        actionClearFilterAction = actionClearFilter;
    }

    @Override
    public void bindData(UserHomeItem data, int scrollState) {
        FilterTooStrictRow strictData = (FilterTooStrictRow) data.item;
        title.setText(strictData.getTitle());
        content.setText(strictData.getContent());
        // The listener is replaced on each bind. It passes null, the only value a Void parameter
        // can carry.
        clearFilter.setOnClickListener(v -> {
            actionClearFilterAction.execute(null);
        });
    }
}
