/*
 * Expandable, non-selectable list header for one profile category, holding its child rows and
 * binding a title, a completion pie chart, a min-max image and a top divider. Binding stores the
 * view and casts the adapter to FlexibleEditItemAdapter, then registers the chart and the image in
 * that adapter's maps keyed by category id, moving any earlier view for the same id into the
 * matching old map. setExpanded later uses the stored view and adapter, so before the first bind
 * it only records the flag. Identity rests on the id string, which setCategory sets to the
 * category title.
 */
package sk.evlenex.sellevia.profile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IHeader;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.pokecui.view.widget.PieChartView;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.FlexibleEditItemAdapter;
import sk.evlenex.sellevia.profile.adapters.holders.HeaderViewHolder;
import sk.evlenex.sellevia.profile.model.items.Category;

public class HeaderItem extends AbstractHeaderItem<HeaderViewHolder> implements IExpandable<HeaderViewHolder, ChildItem>, IHeader<HeaderViewHolder> {
    private boolean expanded = false;
    /**
     * getSubItems returns this list itself, so children added later through addChild show up in
     * what the adapter reads.
     */
    private List<ChildItem> childItems = new ArrayList<>();
    /**
     * Null until the first bindViewHolder, and setExpanded skips indicator and divider work while
     * it is null.
     */
    private FlexibleEditItemAdapter flexibleItemAdapter;
    private Category category;
    private String id;
    /**
     * Root view of the last bound holder; getView and setTopDivider read it, so it may belong to a
     * reused holder or be null before binding.
     */
    private View view;


    public HeaderItem() {
        super();
        // Runs before any bind, so with the view and the adapter still null this only sets the
        // flag.
        setExpanded(false);
        setSelectable(false);
        setHidden(false);
    }

    public Category getCategoryItem() {
        return category;
    }

    public void addChild(ChildItem item) {
        childItems.add(item);
    }

    public void setCategory(Category category) {
        this.category = category;
        // Overwrites any id from setId, so headers with the same title are equal and hash alike.
        id = category.getCategoryTitle();
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared; the category objects and the expansion state are ignored.
        if (o instanceof HeaderItem) {
            HeaderItem inItem = (HeaderItem) o;
            return this.getId().equals(inItem.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_category_header;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        final View headerView = holder.baseView;
        view = headerView;
        // The adapter must be a FlexibleEditItemAdapter, or this cast throws ClassCastException.
        flexibleItemAdapter = (FlexibleEditItemAdapter) adapter;
        PieChartView pieChart = (PieChartView) headerView.findViewById(R.id.completion_chart_pie);
        ImageView minMaxImage = (ImageView) view.findViewById(R.id.max_min_image);
        int categoryId = this.category.getId();
        // Both views carry the category id as their tag, so the displaced views below can be keyed
        // by it.
        pieChart.setTag(categoryId);
        minMaxImage.setTag(categoryId);
        //put old chart with same id to oldChartMap
        PieChartView tmpChart = flexibleItemAdapter.chartsMap.get(categoryId);
        // A chart already registered for this id goes to oldChartsMap under the tag it carries
        // now, which is another category's id if that view has since been bound to a different
        // header.
        if (tmpChart != null) {
            flexibleItemAdapter.oldChartsMap.put((Integer) tmpChart.getTag(), tmpChart);
        }
        flexibleItemAdapter.chartsMap.put(categoryId, pieChart);

        //put old imageView to oldMinMaxImgView
        ImageView tmpImg = flexibleItemAdapter.minMaxImgsMap.get(categoryId);
        if (tmpImg != null) {
            flexibleItemAdapter.oldMinMaxImgsMap.put((Integer) tmpImg.getTag(), tmpImg);
        }
        // Only sets this view's top divider from the item before it, so running it before the
        // image is registered changes nothing in the maps.
        upgradeDivider(view, flexibleItemAdapter, position);
        flexibleItemAdapter.minMaxImgsMap.put(categoryId, minMaxImage);
        ((TextView) headerView.findViewById(R.id.headerTitle)).setText(category.getCategoryTitle());
        // Both calls come after chartsMap and minMaxImgsMap point at this holder's views.
        flexibleItemAdapter.invalidateCompletionView(categoryId, false);
        flexibleItemAdapter.setGroupIndicator(headerView, isExpanded());
    }

    public void upgradeDivider(View view, FlexibleAdapter adapter, int position) {
        // Acts only from position 1 on, and at position 0 the divider keeps whatever visibility
        // the reused view had. It checks the item before this one: in [Header A, Header B], B at 1
        // hides its divider, while in [Header A, Child, Header B], B at 2 shows it.
        if (adapter.getCurrentItems().size() >= 0 && position - 1 >= 0) {
            Object nextItem = adapter.getCurrentItems().get(position - 1);
            if (nextItem != null && nextItem instanceof HeaderItem) {
                view.findViewById(R.id.topDivider).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.topDivider).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs a prior bind, since it works on the stored view.
     */
    public void setTopDivider(boolean visible) {
        if (visible) {
            view.findViewById(R.id.topDivider).setVisibility(View.VISIBLE);
        } else {
            this.view.findViewById(R.id.topDivider).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (view != null) {
            if (flexibleItemAdapter != null) {
                // The lambda captures this call's expanded value, and the indicator is toggled 200
                // ms later through the view's message queue.
                view.postDelayed(() -> flexibleItemAdapter.toggleGroupIndicator(view, expanded), 200);
            }
        }
        if (flexibleItemAdapter != null) {
            // Called on every change once an adapter is known, even when no view has been stored.
            flexibleItemAdapter.handleDivider(this);
        }
    }

    public View getView() {
        return view;
    }

    @Override
    public List<ChildItem> getSubItems() {
        return childItems;
    }

    @Override
    public int getExpansionLevel() {
        // Always 0, since headers sit at the top level with their ChildItems below them.
        return 0;
    }

}
