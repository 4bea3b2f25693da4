/*
 * Holds a theme's component and status-bar colors, background drawable and name in protected
 * fields that subclasses fill, and exposes them through getters. Subclasses also supply the id and
 * int values for the circle and raw background images.
 */
package sk.evlenex.sellevia.android.core.theme;

import android.graphics.drawable.Drawable;

public abstract class Theme {
    protected int componentColor;
    protected int statusBarColor;
    protected Drawable background;
    protected String name;

    public int getComponentColor() {
        return componentColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public Drawable getBackgroundImage() {
        return background;
    }

    public String getName() {
        return name;
    }

    public abstract int getId();

    public abstract int getCircleBackgroundImage();

    public abstract int getRawBackgroundImage();
}
