/*
 * Data-binding adapter that lets layouts set a toolbar's navigation icon click listener through
 * the navigationIconClickListener attribute.
 */
package sk.evlenex.sellevia.android.core.databinding.adapter

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter

@BindingAdapter("navigationIconClickListener")
fun Toolbar.setNavigationIconClickListener(navigationIconClickListener: View.OnClickListener) {
    setNavigationOnClickListener(navigationIconClickListener)
}
