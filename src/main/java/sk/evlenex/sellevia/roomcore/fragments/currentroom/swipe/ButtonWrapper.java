/*
 * Plain mutable holder for one swipe button's look: an id the controllers match against "warning"
 * and "replyTo", an icon, the circle and text colours, and the label.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe;

import android.graphics.drawable.Drawable;

public class ButtonWrapper {

    public String id;
    public Drawable icon;
    public int circle;
    public int textColor;
    public String text;

    public ButtonWrapper(String id, Drawable icon, int circle, int textColor, String text) {
        this.id = id;
        this.icon = icon;
        this.circle = circle;
        this.textColor = textColor;
        this.text = text;
    }

}
