/*
 * Gives BaseTheme the label "Louise Pasteur", the louise_pasteur colors and two drawables, and
 * reports ThemesList.LOUISE as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class LouiseTheme extends BaseTheme {

    public LouiseTheme(Context context) {
        // Passes forChooser as false for every use outside the theme chooser.
        this(context, false);
    }

    public LouiseTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Louise Pasteur", R.color.louise_pasteur_comp, R.color.louise_pasteur_bar, R.drawable.ic_cover_bg_louise_pasteur, R.drawable.pasteur_small);
    }

    @Override
    public int getId() {
        return ThemesList.LOUISE;
    }
}
