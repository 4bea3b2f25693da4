/*
 * Supplies rows for a spinner of room icons, drawing each row from its own list of strings through
 * IconHelper.setIconRoom. getView and getDropDownView both call getCustomView, so the closed
 * spinner and its drop-down show the same row.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

public class IconsAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String> data;

    private LayoutInflater inflater;

    public IconsAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        data = new ArrayList<String>();
    }

    public void setData(ArrayList<String> list) {
        // Stores the list by reference and sends no change notice. getCount is not overridden, so
        // the row count comes from ArrayAdapter's own items, and data needs at least that many
        // entries for data.get(position) to succeed.
        data = list;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call; convertView is not reused.
        View row = inflater.inflate(R.layout.icon_spinner_row, parent, false);

        ImageView icon = (ImageView) row.findViewById(R.id.iconRoom);

        IconHelper.setIconRoom(data.get(position), icon, context);

        return row;

    }

}
