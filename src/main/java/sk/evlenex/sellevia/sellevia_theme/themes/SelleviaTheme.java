/*
 * Gives BaseTheme the label "Štandardný", the standard colors and the bg_standardny and sellevia_c
 * drawables, and reports ThemesList.SELLEVIA as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class SelleviaTheme extends BaseTheme {

    public SelleviaTheme(Context context) {
        // Delegates with forChooser set to false.
        this(context, false);
    }

    public SelleviaTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Štandardný", R.color.standard_comp, R.color.standard_bar, R.drawable.bg_standardny, R.drawable.sellevia_c);
    }

    @Override
    public int getId() {
        return ThemesList.SELLEVIA;
    }
}
