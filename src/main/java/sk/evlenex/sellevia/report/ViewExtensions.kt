/*
 * Data binding adapters for the report screens, each turning one bound layout attribute into a
 * view change. They cover Lottie visibility with playback, enabled state shown by dimming, the
 * RecyclerView item animator, the navigation icon, and TextSwitcher text.
 */
package sk.evlenex.sellevia.report

import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import sk.evlenex.sellevia.report.util.ReportSlideNextAnimator
import sk.evlenex.sellevia.report.util.ReportSlidePrevAnimator
import sk.evlenex.sellevia.report.viewmodel.AnimationDirection

@BindingAdapter("isShown")
fun LottieAnimationView.isShown(isShown: Boolean) {
    visibility = if (isShown) View.VISIBLE else View.GONE
    // Playback runs only while the view is shown, and is paused whenever it is hidden.
    if (isShown) {
        playAnimation()
    } else {
        pauseAnimation()
    }
}

@BindingAdapter("isEnabledByAlpha")
fun View.isEnabledByAlpha(isEnabledByAlpha: Boolean) {
    isEnabled = isEnabledByAlpha
    // Disabled views are drawn at half opacity.
    alpha = if (isEnabled) 1.0f else 0.5f
}

@BindingAdapter("animatorDirection")
fun RecyclerView.setDirectionAnimator(animatorDirection: AnimationDirection) {
    // Any direction other than Next gets the previous-slide animator, and a new animator instance
    // is set on every binding.
    itemAnimator = if (animatorDirection == AnimationDirection.Next)
        ReportSlideNextAnimator() else ReportSlidePrevAnimator()
}

@BindingAdapter("srcIconBack")
fun ImageView.toggleNavIcon(srcIconBack: Boolean) {
    val drawableRes = if (srcIconBack) R.drawable.ic_arrow_back_report
            else R.drawable.ic_close_report
    setImageResource(drawableRes)
}

@BindingAdapter("newText")
fun TextSwitcher.updateText(newText: String?) {
    newText?.let {
        // setText is skipped when the visible text already matches, because TextSwitcher.setText
        // always moves to its next child and would replay the switch animation for unchanged text.
        // A null value leaves the switcher untouched.
        if ((currentView as TextView).text.toString().contentEquals(it).not())
            setText(it)
    }
}
