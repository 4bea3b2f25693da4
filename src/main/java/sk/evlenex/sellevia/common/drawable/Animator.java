/*
 * Drives a one-shot pulse on a view. startAnimation sets a rebound spring moving toward 1, and
 * once it rests the inner listener sends it back to 0. Each spring update rescales the view
 * between 1 and 1.1. The animationState field is shared by the outer class and the listener, and
 * it blocks a new pulse until the previous one has ended.
 */
package sk.evlenex.sellevia.common.drawable;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

public class Animator {

	private RpAlertSpringListener springListener = new RpAlertSpringListener();

	private AnimationState animationState = AnimationState.NoStarted;

	private Spring spring;

	public Animator() {
		spring = SpringSystem.create().createSpring();
		// Tension 1000 and friction 10 give a stiff spring that settles quickly.
		SpringConfig springConfig = new SpringConfig(1000, 10);
		spring.setSpringConfig(springConfig);
		spring.addListener(springListener);
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public void setAnimationState(AnimationState animationState) {
		this.animationState = animationState;
	}

	public void setImage(View image) {
		springListener.setImage(image);
	}

	public void startAnimation() {

		// Only an idle or finished animator restarts; calls made while in Start or Running are
		// ignored.
		if (animationState == AnimationState.NoStarted || animationState == AnimationState.End) {
			spring.setEndValue(1);
			animationState = AnimationState.Start;
		}
	}

	private class RpAlertSpringListener extends SimpleSpringListener {

		View image;

		@Override
		public void onSpringAtRest(Spring spring) {

			// This check runs before the Start branch, so the Start-to-Running switch below is not
			// turned into End in the same rest event; the second rest, back at 0, ends the pulse.
			if (animationState == AnimationState.Running)
				animationState = AnimationState.End;

			if (animationState == AnimationState.Start) {
				animationState = AnimationState.Running;
				spring.setEndValue(0);
				super.onSpringAtRest(spring);
			}

		}

		@Override
		public void onSpringEndStateChange(Spring spring) {
			super.onSpringEndStateChange(spring);
		}

		@Override
		public void onSpringActivate(Spring spring) {
			super.onSpringActivate(spring);
		}

		@Override
		public void onSpringUpdate(Spring spring) {
			double value = spring.getCurrentValue();
			// Maps the spring value 0..1 linearly onto scale 1..1.1, so 0.5 gives 1.05; an image
			// must be set before the spring moves.
			float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(
					value, 0, 1, 1, 1.1);
			image.setScaleX(mappedValue);
			image.setScaleY(mappedValue);
		}

		public void setImage(View image) {
			this.image = image;
		}
	}

	public enum AnimationState {
		Start, End, Half, NoStarted, Running
	}

}
