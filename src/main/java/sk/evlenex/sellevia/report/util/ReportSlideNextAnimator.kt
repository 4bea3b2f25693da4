/*
 * Item animator for a RecyclerView that slides items horizontally by the root view's width:
 * removed items exit to the left and added items enter from the right. The base animator runs
 * preAnimateAddImpl before animateAddImpl, so an added view is first placed off-screen and then
 * slid back to zero.
 */
package sk.evlenex.sellevia.report.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class ReportSlideNextAnimator : BaseItemAnimator() {

	override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
		// With a 1080 px root view, a removed item moves from 0 to -1080.
		val animation = ViewCompat.animate(holder.itemView)
			.translationX(-holder.itemView.rootView.width.toFloat())
			.setDuration(removeDuration)
			.setInterpolator(interpolator)
			.setListener(object : ViewPropertyAnimatorListener {
				override fun onAnimationStart(view: View) {}

				override fun onAnimationEnd(view: View) {
					// The offset is reset before dispatching so the recycled view is not reused
					// off-screen.
					ViewCompat.setTranslationX(holder.itemView, 0f)
					dispatchRemoveFinished(holder)
				}

				override fun onAnimationCancel(view: View) {
					ViewCompat.setTranslationX(holder.itemView, 0f)
				}
			})
			.setStartDelay(getRemoveDelay(holder))
		animation.start()
	}

	override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
		val animation: ViewPropertyAnimatorCompat = ViewCompat.animate(holder.itemView)
			.translationX(0f)
			.setDuration(addDuration)
			.setInterpolator(interpolator)
			.setListener(object : ViewPropertyAnimatorListener {
				override fun onAnimationStart(view: View) {
				}

				override fun onAnimationEnd(view: View) {
					dispatchAddFinished(holder)
				}

				override fun onAnimationCancel(view: View) {
					ViewCompat.setTranslationX(holder.itemView, 0f)
				}
			})
			.setStartDelay(getAddDelay(holder))
		animation.start()
	}

	override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
		// The start position mirrors the remove target: +1080 for a 1080 px root view.
		holder.itemView.translationX = holder.itemView.rootView.width.toFloat()
	}

}
