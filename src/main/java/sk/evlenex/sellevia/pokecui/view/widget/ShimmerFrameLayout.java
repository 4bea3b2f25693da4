/*
 * Wraps the library shimmer layout so that each setter edits one held Shimmer.Builder and then
 * installs a newly built Shimmer. The builder starts as an alpha highlight.
 * setSrcInPorterDuffXfermode swaps it for a colour highlight that copies the current settings, and
 * setMaskColor has an effect only after that swap.
 */
package sk.evlenex.sellevia.pokecui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.Shimmer;

/**
 * Facebook's shimmer layout behind setters that each change one property of the running shimmer.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public enum MaskShape {
        LINEARLITE
    }

    private Shimmer.Builder<?> builder = new Shimmer.AlphaHighlightBuilder();

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoStart(boolean autoStart) {
        builder.setAutoStart(autoStart);
        apply();
    }

    public void setDuration(long duration) {
        builder.setDuration(duration);
        apply();
    }

    public void setRepeatMode(int repeatMode) {
        builder.setRepeatMode(repeatMode);
        apply();
    }

    public void setMaskShape(MaskShape shape) {
        // LINEARLITE, the only shape of the enum, maps to the library's LINEAR.
        builder.setShape(Shimmer.Shape.LINEAR);
        apply();
    }

    /**
     * The shimmer paints in the mask colour over the content instead of fading its alpha.
     */
    public void setSrcInPorterDuffXfermode() {
        builder = new Shimmer.ColorHighlightBuilder().copyFrom(builder.build());
        apply();
    }

    public void setMaskColor(int color) {
        // On the alpha builder the colour is dropped and nothing is rebuilt, so
        // setSrcInPorterDuffXfermode must be called first.
        if (builder instanceof Shimmer.ColorHighlightBuilder) {
            ((Shimmer.ColorHighlightBuilder) builder).setHighlightColor(color);
            apply();
        }
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }

    private void apply() {
        setShimmer(builder.build());
    }
}
