/*
 * Renders a profile field whose values appear as a wrapping cloud of chips in a FlexboxLayout,
 * with an optional custom text. bindViewHolderData rebuilds the cloud from scratch on every bind,
 * creating one chip per value through createChipView. It also tints the title when the theme is in
 * use.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.ProfileItem;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.DetailItem;

public class TagCloudDetailItem extends ProfileDetailItem<TagCloudDetailItem.TagCloudViewHolder> {

    public TagCloudDetailItem(DetailItem item, HeaderDetailItem header, Theme theme, int type) {
        super(item, header, theme, type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_detail_tag_field;
    }

    @Override
    public TagCloudViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TagCloudViewHolder(view, adapter);
    }

    @Override
    protected void bindViewHolderData(FlexibleAdapter adapter, TagCloudViewHolder holder, int position, List payloads) {

        if (useTheme) holder.title.setTextColor(theme.getComponentColor());

        FlexboxLayout cloud = holder.tagCloud;

        // A recycled holder still has chips from its previous item, so they are cleared before new
        // ones are added; without this, chips would pile up across binds.
        cloud.removeAllViews();

        // Custom text is shown only when it is non-null and non-empty; otherwise it is GONE so it
        // takes no space.
        if (item.getCustomText() != null && !item.getCustomText().equals("")) {
            holder.customText.setText(item.getCustomText());
            holder.customText.setVisibility(View.VISIBLE);
        } else {
            holder.customText.setVisibility(View.GONE);
        }
        LayoutInflater inflater = LayoutInflater.from(holder.tagCloud.getContext());

        for (ProfileItem p : item.getValues()) {
            RelativeLayout chip = createChipView(inflater, p);
            cloud.addView(chip);
        }

        cloud.requestLayout();
        holder.btmSeparator.setVisibility(View.VISIBLE);
    }

    private RelativeLayout createChipView(LayoutInflater inflater, ProfileItem profileItem) {
        // Inflated with a null parent, so layout attributes on the chip's root are not applied and
        // addView gives it the FlexboxLayout's default layout params.
        RelativeLayout chipView = (RelativeLayout) inflater.inflate(R.layout.profile_chip_item, null);
        TextView text = chipView.findViewById(R.id.chip_text);
        text.setText(profileItem.getTitle());
        return chipView;
    }


    public class TagCloudViewHolder extends ViewHolder {

        public FlexboxLayout tagCloud;

        public TagCloudViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            tagCloud = itemView.findViewById(R.id.tagsCloud);
            // Type 4 marks this holder; the other holders here use 1, 2 and 5.
            type = 4;
        }
    }

}
