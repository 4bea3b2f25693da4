/*
 * Shows a list of Item entries in a spinner, with each entry's title in black text. The closed
 * spinner uses one layout and the drop-down rows use another. The adapter keeps its own copy of
 * the list taken at construction, and count, item lookup and both views all read that copy.
 * getPosition maps an id back to an index so a caller can select the matching entry.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.items.Item;

public class ValuesAdapter extends ArrayAdapter<Item>  {
    /**
     * A copy of the constructor's list, so later edits to the caller's list do not show up here.
     */
    private ArrayList<Item> values;
    private Context context;
    private static final String TAG = ValuesAdapter.class.getName();

    public ValuesAdapter(Context context, int resource, List<Item> list) {
        super(context, resource, list);
        this.context = context;
        this.values = new ArrayList<>(list);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Item getItem(int position) {
        return values.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity or the cast throws, and a fresh view is inflated on
        // every call.
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.profile_adapter_first_item, parent, false);
        TextView label = v.findViewById(R.id.textSpinner);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(position).getTitle());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.profile_adapter_item, parent, false);
        TextView label = v.findViewById(R.id.textSpinner);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(position).getTitle());
        return v;
    }

    /**
     * Scans in order, skips null entries and returns the first index whose id equals the given id,
     * which must not be null. With ids "1", null, "3", asking for "3" returns 2, while an unknown
     * id is logged and yields 0, the first entry.
     */
    public int getPosition(String id) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) {
                continue;
            }
            if (id.equals(values.get(i).getId())) return i;
        }
        Log.e(TAG, "getPosition " + id);
        return 0;
    }


}
