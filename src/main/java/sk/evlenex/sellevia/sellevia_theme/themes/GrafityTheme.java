/*
 * Grafity profile theme: gives BaseTheme its name, colours, cover and circle image, and reports
 * ThemesList.GRAFITY as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class GrafityTheme extends BaseTheme {

    public GrafityTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public GrafityTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Grafity", R.color.grafity_comp, R.color.grafity_bar, R.drawable.bg_graffity, R.drawable.grafity_c);
    }

    @Override
    public int getId() {
        return ThemesList.GRAFITY;
    }
}
