/*
 * Supplies the country-code spinner with CountryCode items, drawing each as a flag image and a
 * "+code" label from one shared row layout. Items are kept twice: in a list that fixes spinner
 * positions, and in a SparseArray keyed by numeric code for direct lookup. addItem keeps the two
 * in step. The list always starts with Slovakia, and the "other" entry follows only when the
 * constructor flag is false. Lookups by code let callers map a stored code back to an item or a
 * spinner position.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.screen.phonenumber.model.CountryCode;

public class CountryCodeAdapter implements SpinnerAdapter {
    private List<CountryCode> codeItems = new ArrayList<>();
    /**
     * Keyed by getNumberCode(). A second item with the same code replaces the first here, but both
     * stay in codeItems.
     */
    private SparseArray<CountryCode> codeItemsMirror = new SparseArray<>();
    private LayoutInflater inflater;

    public CountryCodeAdapter(Context context, boolean isCountrySVK) {

        // Added first, so Slovakia always sits at position 0.
        addItem(new CountryCode(R.drawable.svk, CountryCode.SVK));

        if (!isCountrySVK){
            addItem(new CountryCode(R.drawable.other, CountryCode.OTHER));
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return makeView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        return codeItems.size();
    }

    @Override
    public Object getItem(int i) {
        return codeItems.get(i);
    }

    /**
     * Returns null for a code that was never added, as SparseArray.get does for a missing key.
     */
    public CountryCode getItemByCode(@CountryCode.Code int code) {
        return codeItemsMirror.get(code);
    }

    /**
     * Linear scan in list order. An unknown code falls back to 0, the first item, rather than a
     * sentinel. Example: with SVK and OTHER added, code 0 gives 1 and code 420 gives 0.
     */
    public int getPositionByCode(@CountryCode.Code int code) {
        for (int i = 0; i < codeItems.size(); i++) {
            if (codeItems.get(i).getNumberCode() == code) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The numeric dialling code doubles as the row id, so ids follow the item rather than its
     * position, which is what hasStableIds reports.
     */
    @Override
    public long getItemId(int i) {
        return codeItems.get(i).getNumberCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private View makeView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Rows are inflated once and then recycled. The ViewHolder stored in the view's tag avoids
        // repeated findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.phone_code_item, parent, false);
            holder = new ViewHolder();

            holder.codeText = (TextView) view.findViewById(R.id.text_phone_code);
            holder.flagImage = (ImageView) view.findViewById(R.id.flag_image);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // The OTHER entry (code 0) shows a localized string instead of its "+0" text code.
        if (codeItems.get(position).getNumberCode() == CountryCode.OTHER) {
            holder.codeText.setText(R.string.other);
        } else {
            holder.codeText.setText(codeItems.get(position).getTextCode());
        }

        holder.flagImage.setImageResource(codeItems.get(position).getFlagDrawable());

        return view;
    }

    public void addItem(CountryCode item) {
        codeItems.add(item);
        codeItemsMirror.put(item.getNumberCode(), item);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private static class ViewHolder {
        TextView codeText;
        ImageView flagImage;
    }
}
