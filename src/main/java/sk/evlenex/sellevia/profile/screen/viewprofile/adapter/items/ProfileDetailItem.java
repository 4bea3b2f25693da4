/*
 * Base class for profile rows that belong to a header section. bindViewHolder first binds the
 * shared title and custom text unless a subclass turned that off. It then calls the subclass's
 * bindViewHolderData, and finally sets the bottom separator from the row's position and the item
 * after it. Rows compare equal, and hash alike, when their records share a header id. The holder
 * base looks up the shared title, custom text and separator views; a lookup returns null when a
 * layout lacks the id, and the code checks for null on the custom text and the bottom separator.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.AbstractItem;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.profile.items.DetailItemTypes;

/**
 * Base profile item.
 * @param <HI> extends {@link ProfileDetailItem.ViewHolder}
 */
public abstract class ProfileDetailItem<HI extends ProfileDetailItem.ViewHolder>
        extends AbstractItem<HI>
        implements ISectionable<HI, HeaderDetailItem> {


    DetailItem item;
    HeaderDetailItem header;
    int shadowColorForHint;
    protected boolean useTheme = false;
    Theme theme;
    /**
     * Rows that bind their own content, such as the motto row, clear this through setBindCoreData.
     */
    private boolean bindCoreData = true;

    public ProfileDetailItem(DetailItem item, HeaderDetailItem header, Theme theme, int shadowColorForHint) {
        super();
        this.item = item;
        this.header = header;
        // Set for every row built through this constructor.
        useTheme = true;
        this.shadowColorForHint = shadowColorForHint;
        this.theme = theme;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof ProfileDetailItem) {
            ProfileDetailItem inItem = (ProfileDetailItem) o;
            // Only header ids are compared, as strings: a text row and a tag-cloud row that both
            // have header id 3 are equal.
            return String.valueOf(item.getHeaderId()).equals(String.valueOf(inItem.item.getHeaderId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return String.valueOf(item.getHeaderId()).hashCode();
    }

    @Override
    public HeaderDetailItem getHeader() {
        return header;
    }

    @Override
    public void setHeader(HeaderDetailItem header) {
        this.header = header;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HI holder, int position, List<Object> payloads) {
        if (getBindCoreData())
            bindViewHolderCoreData(holder);


        bindViewHolderData(adapter, holder, position, payloads);

        boolean setSeparator = true;

        // Looks at the next main item only when it exists and is a profile row; footers and other
        // items keep the default.
        if (adapter.getMainItemCount() > 0 && position + 1 < adapter.getMainItemCount() && adapter.getItem(position + 1) instanceof ProfileDetailItem) {
            ProfileDetailItem item2 = (ProfileDetailItem) adapter.getItem(position + 1);

            if (item2.item.getType() == DetailItemTypes.SIMILIARUSERS) {
                setSeparator = false;
                // Passing true hides the separator, because the helpers map true to INVISIBLE and
                // false to VISIBLE.
                setBottomSeparatorVisibility(true, holder);
            }

            if (item2.item.getType() == DetailItemTypes.ADVIEW) {
                // Before an ad, the separator keeps whatever state the holder already had.
                setSeparator = false;
            }
        }

        // Only the last main item hides its separator. With 5 main items, position 4 gets
        // INVISIBLE and positions 1 to 3 get VISIBLE; position 0 is never changed here.
        if (setSeparator && position > 0 && holder.btmSeparator != null)
            setBottomSeparatorVisibility(adapter.getMainItemCount() - 1 == position, holder);
    }


    protected void setTopSeparatorVisibility(boolean visible, HI holder) {
        if (visible)
            holder.topSeparator.setVisibility(View.INVISIBLE);
        else holder.topSeparator.setVisibility(View.VISIBLE);

    }

    protected void setBottomSeparatorVisibility(boolean visible, HI holder) {
        if (visible)
            holder.btmSeparator.setVisibility(View.INVISIBLE);
        else
            holder.btmSeparator.setVisibility(View.VISIBLE);
    }


    protected final void setBindCoreData(boolean b) {
        bindCoreData = b;
    }


    public boolean getBindCoreData() {
        return bindCoreData;
    }

    protected void bindViewHolderCoreData(ViewHolder holder) {
        holder.title.setText(item.getTitle());

        // Null or empty custom text hides the view; otherwise the text is shown, in the hint
        // shadow colour.
        if (item.getCustomText() != null && !item.getCustomText().equals("")) {
            holder.customText.setText(item.getCustomText());
            holder.customText.setVisibility(View.VISIBLE);
            if (useTheme) {
                holder.customText.setTextColor(shadowColorForHint);
            }
        } else {
            if (holder.customText != null) {
                holder.customText.setVisibility(View.GONE);
            }
        }
    }

    protected abstract void bindViewHolderData(FlexibleAdapter adapter, HI holder, int position, List payloads);


    public static abstract class ViewHolder extends FlexibleViewHolder {

        public TextView title;
        public TextView customText;
        public View btmSeparator;
        public ImageView topSeparator;
        /**
         * Subclass holders set this; the motto holder uses 0.
         */
        public int type;

        private final void init() {
            title = itemView.findViewById(R.id.title);
            customText = itemView.findViewById(R.id.customText);
            btmSeparator = itemView.findViewById(R.id.btmSeparator);
            topSeparator = itemView.findViewById(R.id.topSeparator);
        }

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            init();
        }

        public int getType() {
            return type;
        }
    }
}
