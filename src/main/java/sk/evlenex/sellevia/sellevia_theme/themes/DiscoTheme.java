/*
 * Disco profile theme: gives BaseTheme its name, colours, cover and small image, and reports
 * ThemesList.DISCO as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class DiscoTheme extends BaseTheme {

    public DiscoTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public DiscoTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Disco", R.color.disco_comp, R.color.disco_bar, R.drawable.cover_bg_disco, R.drawable.disco_small);
    }

    @Override
    public int getId() {
        return ThemesList.DISCO;
    }
}
