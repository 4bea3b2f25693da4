package sk.evlenex.sellevia.sellevia_theme.themes;

import android.content.Context;

import androidx.core.content.ContextCompat;

import sk.evlenex.sellevia.android.core.theme.Theme;

/**
 * A profile theme made of its colors and its cover image. A theme built for the chooser
 * (forChooser) shows only its small round image, so the cover is not loaded for it.
 */
abstract class BaseTheme extends Theme {

    private final int rawBackground;
    private final int circleBackground;

    BaseTheme(Context context, boolean forChooser, String name, int componentColorRes, int statusBarColorRes,
              int rawBackground, int circleBackground) {
        this.name = name;
        this.componentColor = ContextCompat.getColor(context, componentColorRes);
        this.statusBarColor = ContextCompat.getColor(context, statusBarColorRes);
        this.rawBackground = rawBackground;
        this.circleBackground = circleBackground;
        if (!forChooser) {
            this.background = ContextCompat.getDrawable(context, rawBackground);
        }
    }

    @Override
    public int getCircleBackgroundImage() {
        return circleBackground;
    }

    @Override
    public int getRawBackgroundImage() {
        return rawBackground;
    }
}
