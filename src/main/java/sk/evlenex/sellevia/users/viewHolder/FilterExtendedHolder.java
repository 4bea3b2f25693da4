/*
 * Shows the info text of a FilterExtendedRow, the payload createFilterExtendedItem puts in
 * LEVEL_EXTENDED_INFO rows. The text view is looked up once and reused on every bind.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;
import android.widget.TextView;

import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.FilterExtendedRow;
import sk.evlenex.sellevia.users.presentation.R;

public class FilterExtendedHolder extends UsersItemViewHolder {

    private TextView infoText;

    public FilterExtendedHolder(View baseView) {
        super(baseView);
        infoText = (TextView) baseView.findViewById(R.id.extended_text_info);
    }

    @Override
    public void bindData(UserHomeItem data, int scrollState) {
        // Binding an item whose payload is another row class throws ClassCastException.
        FilterExtendedRow filterExtendedData = (FilterExtendedRow) data.item;
        infoText.setText(filterExtendedData.getInfo());
    }
}
