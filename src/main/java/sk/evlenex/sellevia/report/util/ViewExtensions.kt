/*
 * Data-binding adapters for report views. loadPhotoUrl loads a photo with Glide over a placeholder
 * chosen by aslSex. addChoices fills a FlexboxLayout with one inflated view per choice and makes
 * them a single-selection group: the parent's tag holds the current Pair of choice and title view,
 * and onChoiceSelected swaps it, animates the old and new views' colors through AnimUtil, then
 * reports the choice to the handler.
 */
package sk.evlenex.sellevia.report.util

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.flexbox.FlexboxLayout
import sk.evlenex.sellevia.report.R
import sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler
import sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem

@BindingAdapter(requireAll = true, value = ["photoUrl", "aslSex"])
fun ImageView.loadPhotoUrl(photoUrl: String?, aslSex: Int) {
	// An aslSex of 1 picks the boy placeholder; any other value, including 0, picks the girl one.
	// It is shown as the thumbnail until the photo loads.
	val placeHolder: RequestBuilder<Drawable> = Glide.with(this.context)
		.load(if (aslSex == 1) R.drawable.ic_placeholder_boy_colored else R.drawable.ic_placeholder_girl_colored)
	Glide.with(this.context)
		.load(photoUrl ?: "")
		.thumbnail(placeHolder)
		.into(this)
}

@BindingAdapter(requireAll = true, value = ["choicesList", "onChoiceSelected"])
fun FlexboxLayout.addChoices(choicesList: List<ChoiceItem>?, choiceSelectedListener: ChoiceSelectionHandler?) {
	// Both values are required; if either is null, the current views and tag stay as they were.
	if (choiceSelectedListener == null || choicesList == null) return
	// Clearing the tag keeps a selection from an earlier binding from being deselected against
	// views that are about to be removed.
	tag = null
	removeAllViews()
	removeAllViewsInLayout()
	choicesList
		.forEach { choice ->
			addView(createChoiceView(this, choice, choiceSelectedListener))
		}
}

private fun createChoiceView(
	parent: FlexboxLayout,
	choice: ChoiceItem,
	choiceSelectedListener: ChoiceSelectionHandler
): View {
	val view = LayoutInflater.from(parent.context).inflate(R.layout.tag_item, parent, false)
	val titleView = view.findViewById<TextView>(R.id.choice_title)
	val descView = view.findViewById<TextView>(R.id.choice_desc)
	titleView.background.setTintList(null)
	titleView.text = choice.title
	if (choice.subTitle != null) {
		descView.visibility = View.VISIBLE
		descView.text = choice.subTitle
	} else {
		descView.visibility = View.GONE
	}
	titleView.setOnClickListener {
		onChoiceSelected(parent, it, choice, choiceSelectedListener)
	}
	// Preselected choices go through the full selection path, so the handler is called during
	// binding. If A and B are both marked, A is selected, then deselected when B is.
	if (choice.isSelected) onChoiceSelected(parent, titleView, choice, choiceSelectedListener)
	return view
}

private fun onChoiceSelected(
	parent: ViewGroup,
	itemView: View,
	choice: ChoiceItem,
	choiceSelectedListener: ChoiceSelectionHandler
) {
	(parent.tag as Pair<ChoiceItem, TextView>?)?.let {
		(
			when (it.first.id == choice.id) {
				// Tapping the already selected choice yields null, so it is not deselected; it is
				// reselected below.
				true -> null
				else -> it
			}).also { selected ->
			selected?.run {
				first.isSelected = false
				toggleChoiceBackground(selected, R.color.tag_text_black, R.color.tag_selected, R.color.tag_unselected, R.drawable.tag_unselected)
			}
		}
	}
	choice.isSelected = true
	parent.tag = Pair(choice, itemView as TextView)
	toggleChoiceBackground(parent.tag as Pair<ChoiceItem, TextView>, R.color.tag_text_white, R.color.tag_unselected, R.color.tag_selected, R.drawable.tag_selected)
	choiceSelectedListener.onChoiceSelected(choice)
}

private fun toggleChoiceBackground(
	selected: Pair<ChoiceItem, TextView>?,
	textColor: Int,
	colorFrom: Int,
	colorTo: Int,
	background: Int
) {
	selected?.run {
		animateChoiceBackground(second, textColor, colorFrom, colorTo)
	}
}

private fun setChoiceBackground(target: TextView, colorRes: Int, background: Int) {
	target.setTextColor(target.resources.getColor(colorRes))
	target.setBackgroundResource(background)
}

/**
 * Both animators start together. The background runs from colorFrom rather than from the current
 * tint, while the text starts from its current color.
 */
private fun animateChoiceBackground(target: TextView, textColor: Int, colorFrom: Int, colorTo: Int) {
	AnimUtil.createValueAnimator(
		target.resources.getColor(colorFrom),
		target.resources.getColor(colorTo)
	) {
		target.background.setTint(it.animatedValue as Int)
	}.start()
	// Animates the text color from the current one to a color res
	AnimUtil.createValueAnimator(
		target.currentTextColor.toInt(),
		target.resources.getColor(textColor)
	) {
		target.setTextColor(it.animatedValue as Int)
	}.start()
}
