/*
 * Shows the text of a TitleRow in the title view, which is found once at construction.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;
import android.widget.TextView;

import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.TitleRow;
import sk.evlenex.sellevia.users.presentation.R;

public class TitleHolder extends UsersItemViewHolder {
    TextView titleView;
    View baseView;

    public TitleHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public void bindData(final UserHomeItem data, int scrollState) {
        // The item's payload must be a TitleRow, or the cast throws.
        TitleRow titleModel = (TitleRow) data.item;
        titleView.setText(titleModel.getTitle());
    }
}
