/*
 * Holds the per-bubble values that the refresh view writes while the header is dragged and reads
 * back during the bounce. Drag drawing sets actualY and startY to the same value. The bounce then
 * moves actualY away from startY and uses up to choose the direction of each step.
 */
package sk.evlenex.sellevia.pulltorefresh.refresh_view;

import android.graphics.Bitmap;

/**
 * Mutable drawing state for one bubble. It is a plain holder with no validation, and
 * SelleviaRefreshView reads and writes it every frame.
 */
public class Bubble {

    private Bitmap image;
    private float topOffset;
    private float leftOffset;
    private float center;
    private float bubbleFinalTopOffset;
    /**
     * Extra lift applied at zero drag; drawBubbles scales it by (1 - dragPercent), so it shrinks
     * to nothing at full drag.
     */
    private float bubbleInitTopOffset;
    /**
     * Y currently drawn, carried from frame to frame by the bounce.
     */
    private float actualY;
    /**
     * Centre of the bounce range: the last y drawn while dragging.
     */
    private float startY;

    /**
     * For even-indexed bubbles true means stepping to smaller y; odd-indexed bubbles read it the
     * opposite way.
     */
    private boolean up= true;


    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public float getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    public float getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }

    public float getCenter() {
        return center;
    }

    public void setCenter(float center) {
        this.center = center;
    }

    public float getBubbleFinalTopOffset() {
        return bubbleFinalTopOffset;
    }

    public void setBubbleFinalTopOffset(float bubbleFinalTopOffset) {
        this.bubbleFinalTopOffset = bubbleFinalTopOffset;
    }

    public float getBubbleInitTopOffset() {
        return bubbleInitTopOffset;
    }

    public void setBubbleInitTopOffset(float bubbleInitTopOffset) {
        this.bubbleInitTopOffset = bubbleInitTopOffset;
    }

    public float getActualY() {
        return actualY;
    }

    public void setActualY(float actualY) {
        this.actualY = actualY;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
