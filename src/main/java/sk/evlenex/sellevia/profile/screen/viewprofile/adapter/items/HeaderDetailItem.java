/*
 * Section header row showing a title and an icon tinted with the theme's component colour. A
 * header is identified by its numeric id alone: equals and hashCode both use it, so two header
 * objects with the same id count as the same section.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;

public class HeaderDetailItem extends AbstractHeaderItem<HeaderDetailItem.ViewHolder> {
    private int id;
    private String title;
    private int drawableId;
    private final Theme theme;

    public HeaderDetailItem(Theme theme, int id, String title, int drawableId) {
        this.drawableId = drawableId;
        this.id = id;
        this.title = title;
        this.theme = theme;
    }

    public int getId() {
        return id;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof HeaderDetailItem) {
            HeaderDetailItem item = (HeaderDetailItem) o;
            return (this.getId() == item.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing the decimal string of the id keeps hashCode consistent with equals.
        return String.valueOf(getId()).hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_detail_category_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // A bind with payloads only logs them and leaves the views unchanged; a full bind sets the
        // title, the icon and the tint.
        if (payloads.size() > 0) {
            Log.d(getClass().getSimpleName(), "HeaderItem " + id + " Payload " + payloads);
        } else {
            holder.title.setText(title);
            holder.icon.setImageResource(drawableId);
            // The tint is applied to the drawable after it is set, using the theme fixed at
            // construction.
            holder.icon.getDrawable().setTint(theme.getComponentColor());
        }
    }


    public class ViewHolder extends FlexibleViewHolder {


        TextView title;
        ImageView icon;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // The true argument is the library's sticky-header flag for this holder.
            super(view, adapter, true);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
        }
    }
}
