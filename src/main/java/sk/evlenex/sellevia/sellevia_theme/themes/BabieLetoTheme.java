/*
 * Babie leto profile theme: hands BaseTheme its name, colours, cover and circle image, and reports
 * ThemesList.BABIE_LETO as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class BabieLetoTheme extends BaseTheme {

    public BabieLetoTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public BabieLetoTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Babie leto", R.color.babie_leto_comp, R.color.babie_leto_bar, R.drawable.bg_babie_leto, R.drawable.babie_leto_c);
    }

    @Override
    public int getId() {
        return ThemesList.BABIE_LETO;
    }
}
