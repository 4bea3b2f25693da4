/*
 * Supplies BaseTheme with the label "Kaleidoskop", its color and drawable resources and the id
 * ThemesList.KALEIDOSKOP.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class KaleidoskopTheme extends BaseTheme {

    public KaleidoskopTheme(Context context) {
        // Callers outside the chooser use this form, which sets forChooser to false.
        this(context, false);
    }

    public KaleidoskopTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Kaleidoskop", R.color.kaleidoskop_comp, R.color.kaleidoskop_bar, R.drawable.bg_kaleidoskop, R.drawable.kaleidoskop_c);
    }

    @Override
    public int getId() {
        return ThemesList.KALEIDOSKOP;
    }
}
