/*
 * Horská lúka profile theme: hands BaseTheme its name, colours, cover and circle image, and
 * reports ThemesList.HORSKA_LUKA as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class HorskaLukaTheme extends BaseTheme {

    public HorskaLukaTheme(Context context) {
        // Not built for the chooser, so BaseTheme loads the cover drawable.
        this(context, false);
    }

    public HorskaLukaTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Horská lúka", R.color.horska_luka_comp, R.color.horska_luka_bar, R.drawable.bg_horska_luka, R.drawable.horska_luka_c);
    }

    @Override
    public int getId() {
        return ThemesList.HORSKA_LUKA;
    }
}
