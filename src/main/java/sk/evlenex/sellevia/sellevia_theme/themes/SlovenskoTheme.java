/*
 * Gives BaseTheme the label "Slovensko", the slovensko colors and two drawables, and reports
 * ThemesList.SLOVENSKO as its id.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class SlovenskoTheme extends BaseTheme {

    public SlovenskoTheme(Context context) {
        // Delegates with forChooser false, so only callers that pass true get the chooser form.
        this(context, false);
    }

    public SlovenskoTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Slovensko", R.color.slovensko_comp, R.color.slovensko_bar, R.drawable.cover_bg_slovensko, R.drawable.slovensko_small);
    }

    @Override
    public int getId() {
        return ThemesList.SLOVENSKO;
    }
}
