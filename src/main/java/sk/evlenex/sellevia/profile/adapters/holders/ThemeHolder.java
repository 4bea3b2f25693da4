/*
 * Caches the views of one theme row, which are the root view, a circle image, a name label and a
 * radio button. Each is looked up once in the constructor, so binding code reads them through
 * getters instead of searching the layout on every bind.
 */
package sk.evlenex.sellevia.profile.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.profile.R;

public class ThemeHolder extends RecyclerView.ViewHolder {
    private View item;
    private AppCompatRadioButton radioButton;
    private ImageView themeImage;
    private TextView themeName;

    public ThemeHolder(View view) {
        super(view);
        item = view;
        themeImage = view.findViewById(R.id.theme_circle_image);
        themeName = view.findViewById(R.id.theme_name_text);
        // If the inflated layout lacks one of these ids, findViewById returns null and the
        // matching getter returns null.
        radioButton = view.findViewById(R.id.radioBtn);

    }

    public View getItem() {
        return item;
    }

    public ImageView getThemeImage() {
        return themeImage;
    }

    public TextView getThemeName() {
        return themeName;
    }

    public AppCompatRadioButton getRadioButton() {
        return radioButton;
    }
}
