/*
 * Spinner adapter for Relationship entries, built like HighAdapter: a closed view with position 0
 * at half opacity and black drop-down rows, both inflated fresh and needing an Activity context.
 * Labels come from getText, which joins the relationship and its remaining text.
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
import sk.evlenex.sellevia.profile.model.Relationship;

public class RelationAdapter extends ArrayAdapter<Relationship> {

    private Context context;
    private ArrayList<Relationship> values;

    public RelationAdapter(Context context, int textViewResourceId, ArrayList<Relationship> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    public Relationship getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(R.layout.adapter_first_item, parent, false);
        TextView textSpinner = (TextView) row.findViewById(R.id.textSpinner);
        textSpinner.setTextColor(Color.BLACK);
        textSpinner.setText(getText(values.get(position)));
        // Position 0 is dimmed in the closed view only; drop-down rows are all at full opacity.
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
        textSpinner.setText(getText(values.get(position)));
        return  row;
    }

    /**
     * Joins both parts with ", " when both are non-empty, uses the relationship alone when only it
     * is set, and otherwise returns the remaining text, which may itself be null or empty.
     * Example: "a" and "b" give "a, b"; "" and "b" give "b".
     */
    private String getText(Relationship relationship){
        String relation = relationship.getRelationship();
        String rText = relationship.getRemainingText();
        if(relation!=null && !relation.equals("") && (rText!=null && !rText.equals(""))){
            return relation +", "+ relationship.getRemainingText();
        }else if(relation!=null && !relation.equals("")){
            return relation;
        }else{
            return rText;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
