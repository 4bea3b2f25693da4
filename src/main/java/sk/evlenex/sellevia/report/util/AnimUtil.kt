/*
 * Builds color animators: an ArgbEvaluator blends colorFrom into colorTo over duration (default
 * 100 ms) at an accelerating pace, passing each frame to callback; callers must call start().
 */
package sk.evlenex.sellevia.report.util

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

class AnimUtil {
	companion object {
		fun createValueAnimator(colorFrom: Int, colorTo: Int, duration: Long = 100, callback: (ValueAnimator) -> Unit): ValueAnimator {
			return ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
				.setDuration(duration)
				.apply {
					interpolator = AccelerateInterpolator()
					addUpdateListener {
						callback(it)
					}
				}
		}
	}
}
