/*
 * Renders a record's title as a quote over a faint, theme-coloured background. It skips the base
 * title binding and drops the header it is given. Its separator hooks do nothing, so the base
 * class's separator logic leaves this row untouched.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.DetailItem;

public class MottoDetailItem extends ProfileDetailItem<MottoDetailItem.MottoViewHolder> {

    public MottoDetailItem(DetailItem detailItem, HeaderDetailItem headerDetailItem, Theme theme, int hintShadowColor) {
        super(detailItem, headerDetailItem, theme, hintShadowColor);
        setBindCoreData(false);
        // Overrides the header passed to the constructor, so this row belongs to no section.
        setHeader(null);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.profile_detail_motto;
    }

    @Override
    public MottoViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new MottoViewHolder(view, adapter);
    }

    @Override
    protected void bindViewHolderData(FlexibleAdapter adapter, MottoViewHolder holder, int position, List payloads) {
        // At 8% opacity, the theme colour set below shows only as a light tint.
        holder.background.setAlpha(0.08f);
        holder.text.setText(item.getTitle());
        // The base constructor sets useTheme to true.
        if (useTheme) {
            holder.background.setBackgroundColor(theme.getComponentColor());
            holder.quote.getBackground().setTint(theme.getComponentColor());
        }
    }

    @Override
    protected void setTopSeparatorVisibility(boolean visible, MottoViewHolder holder) {
    }

    @Override
    protected void setBottomSeparatorVisibility(boolean visible, MottoViewHolder holder) {
    }

    public class MottoViewHolder extends ProfileDetailItem.ViewHolder {
        public ImageView background;
        public TextView text;
        public ImageView quote;

        public MottoViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // getType returns 0 for motto holders.
            type = 0;
            background = itemView.findViewById(R.id.background);
            text = itemView.findViewById(R.id.text);
            quote = itemView.findViewById(R.id.quote);
        }
    }
}
