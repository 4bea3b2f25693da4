/*
 * Čičmany profile theme: gives BaseTheme its name, colours, cover and small image, and reports
 * ThemesList.CICMANY as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class CicmanyTheme extends BaseTheme {

    public CicmanyTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public CicmanyTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Čičmany", R.color.cicmany_comp, R.color.cicmany_bar, R.drawable.cover_bg_cicmany, R.drawable.cicmany_small);
    }

    @Override
    public int getId() {
        return ThemesList.CICMANY;
    }
}
