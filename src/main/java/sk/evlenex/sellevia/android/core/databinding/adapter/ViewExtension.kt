/*
 * Binding adapter: true shows the view, false sets GONE, freeing its layout space.
 */
package sk.evlenex.sellevia.android.core.databinding.adapter

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.isVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
