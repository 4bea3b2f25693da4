/*
 * Animation listener that, when its animation ends, sets the indicator image to the collapse icon
 * if expanded is true and to the expand icon otherwise. The setters let a caller change the target
 * or direction before the animation finishes.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import sk.evlenex.sellevia.profile.R;

/**
 * Pomocna trieda, sluziaca na kopirovanie potrebnych dat(indicator, smer animacie) do animation.setAnimationListener()
 *
 */
public class AnimationHolder implements Animation.AnimationListener{
    private ImageView indicator;
    /**
     * Boxed, so it must be non-null by the time onAnimationEnd unboxes it.
     */
    private Boolean expanded;

    public AnimationHolder(ImageView indicator, Boolean expanded) {
        this.indicator = indicator;
        this.expanded = expanded;
    }

    public View getIndicator() {
        return indicator;
    }

    public void setIndicator(ImageView indicator) {
        this.indicator = indicator;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public void setExpand(Boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        indicator.setImageResource(expanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
