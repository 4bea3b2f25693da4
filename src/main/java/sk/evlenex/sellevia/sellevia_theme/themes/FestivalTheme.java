/*
 * Festival profile theme: hands BaseTheme its name, colours, cover and small image, and reports
 * ThemesList.FESTIVAL as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class FestivalTheme extends BaseTheme {

    public FestivalTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public FestivalTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Festival", R.color.festival_comp, R.color.festival_bar, R.drawable.ic_cover_bg_festival, R.drawable.festival_small);
    }

    @Override
    public int getId() {
        return ThemesList.FESTIVAL;
    }
}
