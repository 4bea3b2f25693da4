/*
 * Binds a single-line profile field that shows a value followed by its unit, and tints the title
 * with the theme's component color when the theme is in use.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.view.View;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.DetailItem;

public class TextLineUnitDetailItem extends ProfileDetailItem<TextLineUnitDetailItem.TextLineViewHolder> {

    public TextLineUnitDetailItem(DetailItem item, HeaderDetailItem header, Theme theme, int type) {
        super(item, header, theme, type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_detail_one_line_unit_text_field;
    }

    @Override
    public TextLineViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TextLineViewHolder(view, adapter);
    }

    @Override
    protected void bindViewHolderData(FlexibleAdapter adapter, TextLineViewHolder holder, int position, List payloads) {
        // With a null or empty value list, or a null first value, the text view is left as it was.
        if (item.getValues() != null && !item.getValues().isEmpty() && item.getValues().get(0) != null) {
            // Title and unit are joined by one space, e.g. title "180" and unit "cm" give "180
            // cm"; a null unit would appear as the text null through string concatenation.
            String val = item.getValues().get(0).getTitle() + " " + item.getValues().get(0).getUnit();
            holder.text.setText(val);
        }

        if (useTheme) holder.title.setTextColor(theme.getComponentColor());

    }


    public class TextLineViewHolder extends ViewHolder {

        public TextView text;

        public TextLineViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            text = itemView.findViewById(R.id.text);
            // Type 5 marks this holder.
            type = 5;
        }
    }

}
