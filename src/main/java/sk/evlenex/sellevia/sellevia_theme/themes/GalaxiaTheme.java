/*
 * Galaxia profile theme: gives BaseTheme its name, colours, cover and circle image, and reports
 * ThemesList.GALAXIA as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class GalaxiaTheme extends BaseTheme {

    public GalaxiaTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public GalaxiaTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Galaxia", R.color.galaxie_comp, R.color.galaxie_bar, R.drawable.bg_galaxie, R.drawable.galaxia_c);
    }

    @Override
    public int getId() {
        return ThemesList.GALAXIA;
    }
}
