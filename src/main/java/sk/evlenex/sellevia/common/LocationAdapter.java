/*
 * Spinner adapter over a list of TableData entries. The closed spinner shows each entry's name,
 * and the dropdown shows the name styled by level. The adapter owns its list: setTableData copies
 * the given items in, and positions, ids and lookups all read that copy.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sk.evlenex.sellevia.rest.model.TableData;
import sk.sellevia.R;

public final class LocationAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Final and only ever refilled, so getTableData hands out the live list behind the spinner.
     */
    private final ArrayList<TableData> mTableData;

    public LocationAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mTableData = new ArrayList<>();
    }

    /**
     * Whatever searchById returns is looked up with indexOf, so a result that is not in the list
     * yields -1.
     */
    public int getIndexByLocationId(long locationId) {
        return mTableData.indexOf(TableData.searchById(mTableData, locationId));
    }

    public ArrayList<TableData> getTableData() {
        return mTableData;
    }

    public void setTableData(ArrayList<TableData> tableData) {
        mTableData.clear();
        // A null argument just leaves the adapter empty.
        if (tableData != null) {
            mTableData.addAll(tableData);
        }
    }

    @Override
    public int getCount() {
        return mTableData.size();
    }

    @Override
    public TableData getItem(int position) {
        return mTableData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entry's own id field, not its position.
        return mTableData.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.spinner_layout, parent, false);
        }

        TableData item = getItem(position);

        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(item.name);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dropdown_item_1line, parent, false);
        }

        TableData item = getItem(position);

        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);

        // Both branches set the typeface because a recycled view keeps the style of its previous
        // row. Levels 0 and 1 are bold; deeper levels get six leading spaces, so a level 2 entry
        // named X shows as six spaces then X in normal weight.
        if (item.level == 0 || item.level == 1) {
            textView.setTypeface(null, Typeface.BOLD);
            textView.setText(item.name);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
            textView.setText("      " + item.name);
        }

        return convertView;
    }
}
