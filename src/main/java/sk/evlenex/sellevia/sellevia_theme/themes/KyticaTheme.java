/*
 * Gives BaseTheme the label "Kytica" and the id ThemesList.KYTICA.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class KyticaTheme extends BaseTheme {

    public KyticaTheme(Context context) {
        this(context, false);
    }

    public KyticaTheme(Context context, boolean forChooser) {
        // The arguments follow BaseTheme's order: context, forChooser, label, two colors and two
        // drawables. Here the drawables are cover_bg_kytica and kytica_small.
        super(context, forChooser, "Kytica", R.color.kytica_comp, R.color.kytica_bar, R.drawable.cover_bg_kytica, R.drawable.kytica_small);
    }

    @Override
    public int getId() {
        return ThemesList.KYTICA;
    }
}
