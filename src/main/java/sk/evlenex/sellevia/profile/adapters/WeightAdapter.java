/*
 * Shows a list of Weight entries in a spinner, with each entry's weight text in black. In the
 * closed spinner the entry at position 0 is dimmed, while every drop-down row is drawn at full
 * opacity. The adapter keeps the same list object that it passes to the base ArrayAdapter.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.Weight;

public class WeightAdapter extends ArrayAdapter<Weight> {
    private ArrayList<Weight> values;
    private Context context;

    public WeightAdapter(Context context, int resource, ArrayList<Weight> list) {
        super(context, resource, list);
        this.context = context;
        // The list is shared with the base class, not copied, so count and lookups follow any
        // edits made to it.
        this.values = list;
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
    public Weight getItem(int position) {
        return values.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.adapter_first_item, parent, false);
        TextView label = v.findViewById(R.id.textSpinner);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(position).getWeight());
        // Alpha is set on both branches, so only position 0 shows at half opacity in the closed
        // spinner.
        if (position == 0) {
            label.setAlpha(0.5f);
        } else {
            label.setAlpha(1.0f);
        }
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.adapter_item, parent, false);
        TextView label = v.findViewById(R.id.textSpinner);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(position).getWeight());
        return v;
    }
}
