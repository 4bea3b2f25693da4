/*
 * Supplies spinner rows for a list of FamilyStatus entries, showing each as its status and
 * remaining text joined by a comma. The closed view and the dropdown inflate different layouts,
 * and in the closed view the entry at position 0 is drawn at half opacity. context must be an
 * Activity, because both views take its layout inflater.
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
import sk.evlenex.sellevia.profile.model.FamilyStatus;

public class FamilyAdapter extends ArrayAdapter<FamilyStatus> {
    private Context context;
    /**
     * Kept next to the base adapter's copy; getCount, getItem and both view methods read this
     * list.
     */
    private ArrayList<FamilyStatus> values;

    public FamilyAdapter(Context context, int textViewResourceId, ArrayList<FamilyStatus> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount(){
        return values.size();
    }

    @Override
    public FamilyStatus getItem(int position){
        return values.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.adapter_first_item, parent, false);
        TextView label = (TextView) view.findViewById(R.id.textSpinner);
        label.setTextColor(Color.BLACK);
        label.setText(getText(values.get(position)));
        // Only the first entry is dimmed; every other entry gets full opacity set explicitly.
        if(position==0){
            label.setAlpha((float) 0.5);
        }
        else label.setAlpha((float) 1);


        return view;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.adapter_item, parent, false);
        TextView label = (TextView) view.findViewById(R.id.textSpinner);
        label.setTextColor(Color.BLACK);
        label.setText(getText(values.get(position)));

        return view;
    }

    /**
     * When both parts are non-empty the result is "status, remaining"; when only the status is
     * present it is the status. Otherwise remainingText is returned as is, which may be null or
     * empty.
     */
    private String getText(FamilyStatus familyStatus){
        String text ="";
        String status = familyStatus.getFamilyStatus();
        String remainingText = familyStatus.getRemainingText();
        if(status!=null && !status.equals("") && remainingText!=null && !remainingText.equals(""))text = status+", "+familyStatus.getRemainingText();
        else if(status!=null && !status.equals("")) text = status;
        else text = remainingText;
        return text;
    }

    /**
     * Uses the position as the id.
     */
    public long getItemId(int position){
        return position;
    }
}
