/*
 * Data-binding adapters that set up an AppCompat SearchView from layout attributes. One sets the
 * hint and styles the inner query text with a fixed colour, an 18sp size and a medium sans-serif
 * face. Another applies a margin to the inner edit frame. A third installs one listener that
 * forwards text changes and submits to the optional SearchQueryChange and SearchQuerySubmit
 * callbacks.
 */
package sk.evlenex.sellevia.blocking.presentation.extensions.searchview

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.databinding.BindingAdapter

@BindingAdapter("hintText")
fun SearchView.setSearchHintText(hintText: String) {
	queryHint = hintText
	val searchText = findViewById<View>(R.id.search_src_text) as TextView
	with(searchText) {
		setTextColor(resources.getColor(sk.evlenex.sellevia.blocking.presentation.R.color.block_search))
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
		typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
	}
}

@BindingAdapter("horizontalMargins")
fun SearchView.setHorizontalMargins(horizontalMargins: Int) {
	// If no search_edit_frame child is found, the view is left unchanged.
	val searchPlate = findViewById<LinearLayout>(sk.evlenex.sellevia.blocking.presentation.R.id.search_edit_frame) ?: return
	val params = searchPlate.layoutParams as LinearLayout.LayoutParams
	params.leftMargin = horizontalMargins
	params.marginStart = horizontalMargins
	searchPlate.layoutParams = params
}

/**
 * With requireAll false, a layout may set either attribute alone, and the missing callback arrives
 * as null.
 */
@BindingAdapter(value = ["onQueryChange", "onQuerySubmit"], requireAll = false)
fun SearchView.setOnQueryListener(onQueryChange: SearchQueryChange?, onQuerySubmit: SearchQuerySubmit?) {
	setOnQueryTextListener(object : SearchView.OnQueryTextListener {
		override fun onQueryTextSubmit(query: String?): Boolean {
			// The inner return leaves onQueryTextSubmit with true, marking the submit as handled.
			// Without a callback the result is false, so SearchView keeps its default handling.
			return onQuerySubmit?.let {
				it.onQuerySubmitted(query)
				return true
			} ?: false
		}

		override fun onQueryTextChange(newText: String?): Boolean {
			return onQueryChange?.let {
				it.onQueryChanged(newText)
				return true
			} ?: false
		}
	})
}
