/*
 * RecyclerView adapter that shows filter tags as rounded buttons. The constructor converts fixed
 * dp sizes to pixels once. onBindViewHolder then passes each FilterItem to a FilterTagHolder along
 * with those pixel sizes, the mapper and a code for where the item sits in the row.
 * refreshFilterList replaces the whole list at once.
 */
package sk.evlenex.sellevia.users.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.users.fragment.FilterTagModelMapper;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.viewHolder.filter.FilterTagHolder;

public class FilterTagAdapter extends RecyclerView.Adapter<FilterTagHolder> {
    private List<FilterItem> filterItemList = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    private FilterTagModelMapper filterMapper;
    /**
     * The Raw fields are dp values; each partner field without the suffix holds the pixel size
     * computed from it in the constructor.
     */
    private int startMarginRaw = 16;
    private int startMargin;
    private int gapMarginRaw = 5;
    private int gapMargin;
    private int paddingTopRaw = 11;
    private int paddingTop;
    private int paddingLeftRaw = 15;
    private int paddingLeft;
    private int paddingLeftWithAnimRaw = 6;
    private int paddingLeftWithAnim;

    public FilterTagAdapter(final LayoutInflater inflater, final Context context) {
        this.inflater = inflater;
        this.context = context;

        // applyDimension multiplies the dp value by the screen density, and the int cast truncates
        // the result. At density 2.0, 16 dp gives 32 px; at density 1.5, 5 dp gives 7.5, which
        // truncates to 7.
        this.startMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startMarginRaw, context.getResources().getDisplayMetrics());
        this.gapMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapMarginRaw, context.getResources().getDisplayMetrics());
        this.paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopRaw, context.getResources().getDisplayMetrics());
        this.paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftRaw, context.getResources().getDisplayMetrics());
        this.paddingLeftWithAnim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftWithAnimRaw, context.getResources().getDisplayMetrics());
    }

    /**
     * The mapper is handed to every holder unchanged, so binds that happen before this call
     * receive null.
     */
    public void setFilterMapper(final FilterTagModelMapper filterMapper) {
        this.filterMapper = filterMapper;
    }

    @Override
    public FilterTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.rounded_filter_button, parent, false);

        return new FilterTagHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterTagHolder holder, int position) {

        final FilterItem filterItem = filterItemList.get(position);

        // Position code: 0 for the first item, 1 for middle items, 2 for the last. Three items get
        // 0, 1 and 2. A single item gets 0, because the first-position check runs first.
        int locationType = 0;
        if (position != 0) {
            locationType = !(position == filterItemList.size() - 1) ? 1 : 2;
        }
        holder.initHolder(filterItem, context, filterMapper, locationType, startMargin, gapMargin, paddingTop, paddingLeft, paddingLeftWithAnim);
    }

    @Override
    public int getItemCount() {
        return filterItemList.size();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not affect it. notifyDataSetChanged then rebinds every visible row.
     */
    public void refreshFilterList(final List<FilterItem> filterList) {
        filterItemList.clear();
        filterItemList.addAll(filterList);

        notifyDataSetChanged();
    }

    /**
     * No change notification is sent here, so the RecyclerView keeps its old item count until some
     * later notify call.
     */
    public void clear() {
        if (filterItemList != null) {
            filterItemList.clear();
        }
    }
}
