/*
 * Inflates the number picker row, sets its title, and makes the whole row clickable through the
 * given listener. No values or value listener are attached, so picking a number is left entirely
 * to that listener.
 */
package sk.evlenex.sellevia.profile.views.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;

public class NumberPickersFactory {

    public static LinearLayout getNumberPickerField(Context context, LayoutInflater inflater, CategoryItem categoryItem, View.OnClickListener listener) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.profile_number_picker, null);
        ((TextView) layout.findViewById(R.id.title)).setText(categoryItem.getTitle());

        layout.setOnClickListener(listener);

        return layout;
    }
}
