/*
 * Elegán profile theme: gives BaseTheme its name, colours, cover and small image, and reports
 * ThemesList.ELEGAN as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class EleganTheme extends BaseTheme {

    public EleganTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public EleganTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Elegán", R.color.elegan_comp, R.color.elegan_bar, R.drawable.cover_bg_elegan, R.drawable.elegan_small);
    }

    @Override
    public int getId() {
        return ThemesList.ELEGAN;
    }
}
