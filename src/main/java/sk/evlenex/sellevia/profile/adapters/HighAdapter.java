/*
 * Spinner adapter that shows High entries by their getHigh text. The closed view uses one layout,
 * dimming position 0 to half opacity, and the drop-down list uses another in black text. Each call
 * inflates a new row without reusing convertView, the context must be an Activity because of the
 * cast, and item ids are simply positions.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.High;

public class HighAdapter extends ArrayAdapter<High> {

    private Context context;
    private ArrayList<High> values;

    public HighAdapter(Context context, int textViewResourceId, ArrayList<High> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    public High getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(R.layout.adapter_first_item, parent, false);
        TextView textSpinner = (TextView) row.findViewById(R.id.textSpinner);
        // The closed view takes its text colour from a profile colour resource, while drop-down
        // rows use plain black.
        textSpinner.setTextColor(context.getResources().getColor(R.color.profile_lite_black));
        textSpinner.setText(values.get(position).getHigh());
        // Only position 0 is dimmed, so the first entry looks different from real choices in the
        // closed spinner.
        if(position==0){
            textSpinner.setAlpha(0.5f);
        }else{
            textSpinner.setAlpha(1f);
        }
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(R.layout.adapter_item, parent, false);
        TextView textSpinner =  row.findViewById(R.id.textSpinner);
        textSpinner.setTextColor(Color.BLACK);
        textSpinner.setText(values.get(position).getHigh());
        return  row;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
