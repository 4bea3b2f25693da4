/*
 * Puts one form row for a CategoryItem into the flexible adapter's list, under its HeaderItem. On
 * bind it builds the row's EditItemView through EditItemFactory once and registers it in the
 * adapter's editItem map under id. From then on it moves that same view into whichever holder
 * shows the row. The error state lives on the item, so it survives rebinds and can be set before a
 * view exists.
 */
package sk.evlenex.sellevia.profile.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.FlexibleEditItemAdapter;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.views.EditItemView;
import sk.evlenex.sellevia.profile.views.factory.EditItemFactory;

/**
 * One characteristic of the edit form under its category header. Its EditItemView is built on the
 * first bind and kept, so the values typed stay when the header is collapsed and expanded again.
 */
public class ChildItem extends AbstractItem<ChildItem.ChildViewHolder> implements ISectionable<ChildItem.ChildViewHolder, HeaderItem> {
    /**
     * Identity of the row: equals and hashCode use only this, so it must be set before the item is
     * compared or put in a list or set, and two items with one id count as the same row.
     */
    private String id;
    private CategoryItem item;
    private HeaderItem header;
    private Context context;
    private LayoutInflater layoutInflater;
    private int color;
    private boolean error;
    private String errorText = "";
    /**
     * Made on the first bind that gets a view from the factory, and kept from then on; null until
     * then.
     */
    private EditItemView editItemView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(CategoryItem item) {
        this.item = item;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Shown at once when the row is bound, else on its next bind.
     */
    public void setError(boolean error, String errorText) {
        this.error = error;
        this.errorText = errorText;
        if (editItemView != null) {
            editItemView.setError(error, errorText);
        }
    }

    @Override
    public HeaderItem getHeader() {
        return header;
    }

    @Override
    public void setHeader(HeaderItem header) {
        this.header = header;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildItem && id.equals(((ChildItem) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_edit_child_item;
    }

    @Override
    public ChildViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ChildViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ChildViewHolder holder, int position, List payloads) {
        // The cast requires the adapter to be a FlexibleEditItemAdapter.
        FlexibleEditItemAdapter editAdapter = (FlexibleEditItemAdapter) adapter;
        if (editItemView == null) {
            editItemView = EditItemFactory.createEditItemView(context, layoutInflater, item, editAdapter, color);
            // When the factory gives no view, the row is left empty and editItemView stays null,
            // so the next bind tries the factory again.
            if (editItemView == null) {
                holder.content.removeAllViews();
                return;
            }
            editAdapter.editItem.put(id, editItemView);
            editAdapter.updateView(editItemView);
        }
        View view = editItemView.getView();
        // A view can have only one parent. After recycling it may still sit in an older holder,
        // and addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.content.removeAllViews();
        holder.content.addView(view);
        editItemView.setError(error, errorText);
    }

    static class ChildViewHolder extends FlexibleViewHolder {
        final FrameLayout content;

        ChildViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // The layout's root is itself the container, so it must be a FrameLayout.
            content = (FrameLayout) view;
        }
    }
}
