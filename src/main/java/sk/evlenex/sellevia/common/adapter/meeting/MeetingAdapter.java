/*
 * Base list adapter for meeting screens that holds items in an in-memory list. Subclasses supply
 * getView using getInflater and getContext. The mutators do not notify, so callers must call
 * notifyDataSetChanged after changing items. totalCount is stored separately from the loaded count
 * that getCount and getRealCount return.
 */
package sk.evlenex.sellevia.common.adapter.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetingAdapter<T> extends BaseAdapter {


    private List<T> adapterItems = new ArrayList<>();
    private LayoutInflater inflater;
    protected boolean isAnimating;

    private Context context;
    private int totalCount;

    public MeetingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addItem(T item) {
        adapterItems.add(item);
    }

    public void addItemAtPosition(T item, int index) {
        adapterItems.add(index, item);
    }

    public void addItems(List<T> items) {
        adapterItems.addAll(items);
    }

    public int addItems(T[] items) {
        return -1;
    }

    public void resetLoadedItems(int elements) {
    }

    /**
     * Out-of-range positions, including negative ones, are ignored.
     */
    public void removeItemAt(int position) {
        if (position < adapterItems.size() && position >= 0) {
            adapterItems.remove(position);
        }
    }

    public final int getRealCount() {
        return adapterItems.size();
    }

    @Override
    public int getCount() {
        return adapterItems.size();
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns null past the end. A negative position still throws from List.get.
     */
    @Override
    public T getItem(int position) {
        if (position < adapterItems.size()) {
            return adapterItems.get(position);
        } else return null;
    }

    /**
     * Every row gets id 0 unless a subclass overrides this.
     */
    @Override
    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Compares with equals and returns the first match, or -1 if there is none. A null element in
     * the list would throw here.
     */
    public final int getItemPosition(T t) {
        for (int i = 0; i < adapterItems.size(); i++) {
            if (adapterItems.get(i).equals(t)) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Positions at or past the end are ignored.
     */
    public final void setItem(int position, T item) {
        if (position >= adapterItems.size()) {
            return;
        }
        adapterItems.set(position, item);
    }

    /**
     * Returns the live backing list, so changes made through it affect the adapter directly.
     */
    public final List<T> getItems() {
        return adapterItems;
    }

    protected Context getContext() {
        return context;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    public void removeAllItems() {
        adapterItems.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Notifying once with an empty list and again with the restored items makes the list view drop
     * and rebuild every row. The items and their order stay the same.
     */
    public void refresh() {
        List<T> oldItems = new ArrayList<>();
        oldItems.addAll(adapterItems);
        adapterItems.clear();
        notifyDataSetChanged();

        adapterItems = new ArrayList<>();
        adapterItems.addAll(oldItems);
        notifyDataSetChanged();
    }

}
