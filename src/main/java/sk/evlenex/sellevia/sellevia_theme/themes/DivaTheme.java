/*
 * Diva profile theme: gives BaseTheme its name, colours, cover and circle image, and reports
 * ThemesList.DIVA as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class DivaTheme extends BaseTheme {

    public DivaTheme(Context context) {
        // Not built for the chooser, so the cover drawable is loaded.
        this(context, false);
    }

    public DivaTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Diva", R.color.diva_comp, R.color.diva_bar, R.drawable.bg_diva, R.drawable.diva_c);
    }

    @Override
    public int getId() {
        return ThemesList.DIVA;
    }
}
