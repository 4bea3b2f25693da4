/*
 * Binds a long free-text profile field into an ExpandableTextView that the user can expand by
 * tapping. The first value's title is parsed as HTML and shown as plain text. After layout, the
 * line count decides whether a show-more label and image appear. The click and expand/collapse
 * listeners keep those controls in step with the text's state.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.text.Html;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.pokecui.view.widget.ExpandableTextView;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.DetailItem;

public class TextDetailItem extends ProfileDetailItem<TextDetailItem.TextViewHolder> {


    public TextDetailItem(DetailItem item, HeaderDetailItem header, Theme theme, int type) {
        super(item, header, theme, type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_detail_text_field;
    }

    @Override
    public TextViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TextViewHolder(view, adapter);
    }

    @Override
    protected void bindViewHolderData(FlexibleAdapter adapter, TextViewHolder holder, int position, List payloads) {
        if (useTheme) holder.title.setTextColor(theme.getComponentColor());
        // Nothing is bound when the value list is null, empty or starts with null.
        if (item.getValues() != null && !item.getValues().isEmpty() && item.getValues().get(0) != null) {
            holder.text.setInterpolator(new OvershootInterpolator());

            // toString keeps only the text of the parsed HTML, so tags and entities are resolved
            // but styling is dropped; for example "a &amp; <b>b</b>" becomes "a & b".
            String fromHtml = Html.fromHtml(item.getValues().get(0).getTitle()).toString();
            holder.text.setText(fromHtml);
            // line count is only known after layout
            holder.text.post(() -> {
                // With 5 lines or fewer there is nothing to reveal, and an expanded text already
                // shows everything, so both cases hide the controls; 6 or more collapsed lines
                // show them.
                if (holder.text.getLineCount() <=5 || holder.text.isExpanded()) {
                    holder.moreTxt.setVisibility(View.GONE);
                    holder.moreImg.setVisibility(View.GONE);
                } else {
                    holder.moreTxt.setVisibility(View.VISIBLE);
                    holder.moreImg.setVisibility(View.VISIBLE);
                    if (useTheme) {
                        holder.moreTxt.setTextColor(theme.getComponentColor());
                        holder.moreImg.getBackground().setTint(theme.getComponentColor());
                    }
                    // The whole row acts as the show-more button. Once the text is expanded,
                    // further taps return early, so the row never collapses the text itself.
                    holder.itemView.setOnClickListener(view -> {
                        if (holder.text.isExpanded())
                            return;
                        holder.text.expand();
                        holder.moreImg.setVisibility(View.GONE);
                        holder.moreTxt.setVisibility(View.GONE);
                    });

                    holder.text.setOnExpandListener(new ExpandableTextView.OnExpandListener() {

                        @Override
                        public void onExpand(ExpandableTextView view) {
                            holder.moreImg.setVisibility(View.GONE);
                        }

                        // On collapse the label text returns to the show-more string and the image
                        // is tinted again. With the theme in use, the image background is replaced
                        // by the show-more drawable and the label is recolored.
                        @Override
                        public void onCollapse(ExpandableTextView view) {
                            holder.moreTxt.setText(view.getContext().getResources().getText(R.string.profile_show_more_text));
                            holder.moreImg.getBackground().setTint(theme.getComponentColor());
                            if (useTheme) {
                                holder.moreTxt.setTextColor(theme.getComponentColor());
                                holder.moreImg.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_show_more, null));
                            }

                        }
                    });

                }
            });

        }
    }

    public class TextViewHolder extends ViewHolder {
        public ExpandableTextView text;
        public TextView moreTxt;
        public ImageView moreImg;

        public TextViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            text = itemView.findViewById(R.id.text);
            type = 1;
            moreTxt = itemView.findViewById(R.id.moreBtnTxt);
            moreImg = itemView.findViewById(R.id.moreBtnImg);
        }
    }
}
