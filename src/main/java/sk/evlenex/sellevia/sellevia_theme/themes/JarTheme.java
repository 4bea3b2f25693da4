/*
 * Supplies BaseTheme with the label "Jar", two color resources, two drawable resources and the id
 * ThemesList.JAR. The one-argument constructor passes forChooser as false.
 */
package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;

public class JarTheme extends BaseTheme {

    public JarTheme(Context context) {
        this(context, false);
    }

    public JarTheme(Context context, boolean forChooser) {
        super(context, forChooser, "Jar", R.color.jar_comp, R.color.jar_bar, R.drawable.bg_jar, R.drawable.jar_c);
    }

    @Override
    public int getId() {
        return ThemesList.JAR;
    }
}
