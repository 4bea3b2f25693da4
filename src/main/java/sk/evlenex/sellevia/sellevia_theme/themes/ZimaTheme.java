/*
 * Gives BaseTheme the label "Zima", the zima color and drawable resources, and the id
 * ThemesList.ZIMA.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class ZimaTheme extends BaseTheme {

    public ZimaTheme(Context context) {
        // The one-argument form passes forChooser as false.
        this(context, false);
    }

    public ZimaTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Zima", R.color.zima_comp, R.color.zima_bar, R.drawable.cover_bg_zima, R.drawable.zima_small);
    }

    @Override
    public int getId() {
        return ThemesList.ZIMA;
    }
}
