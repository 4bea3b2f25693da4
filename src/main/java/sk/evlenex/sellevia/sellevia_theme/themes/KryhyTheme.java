/*
 * Gives BaseTheme the label "Kryhy", the kryhy color and drawable resources, and ThemesList.KRYHY
 * as its id. The one-argument constructor means forChooser is false.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class KryhyTheme extends BaseTheme {

    public KryhyTheme(Context context) {
        this(context, false);
    }

    public KryhyTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Kryhy", R.color.kryhy_comp, R.color.kryhy_bar, R.drawable.bg_kryhy, R.drawable.kryhy_c);
    }

    @Override
    public int getId() {
        return ThemesList.KRYHY;
    }
}
