/*
 * Loads a profile photo URL into an ImageView through Glide as a circle-cropped image, showing a
 * placeholder drawable picked from a numeric sex code while the photo loads.
 */
package sk.evlenex.sellevia.android.core.util

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.JvmStatic
import sk.evlenex.sellevia.android.core.R

class BindingUtils {
	companion object {
		/**
		 * Data binding calls this adapter only when a layout sets both attributes, because
		 * requireAll is true.
		 */
		@Deprecated("Use ViewExtensions binding adapters")
		@BindingAdapter(value = ["bind:aslPhoto", "bind:aslSex"], requireAll = true)
		@JvmStatic
		fun loadImage(imageView: ImageView, profilePhotoUrl: String?, sex: Int) {
			Glide.with(imageView.context)
				.load(profilePhotoUrl)
				.placeholder(getAvatar(sex))
				.apply(RequestOptions.circleCropTransform())
				.into(imageView)
		}

		@Deprecated("Use ViewExtensions binding adapters")
		@JvmStatic
		private fun getAvatar(sex: Int): Int = when (sex) {
			// Code 1 maps to the boy placeholder and 2 to the girl one. Every other value, 0
			// included, falls to the missing-avatar drawable.
			1    -> R.drawable.ic_placeholder_boy_circle
			2    -> R.drawable.ic_placeholder_girl_circle
			else -> R.drawable.ic_placeholder_missing_circle
		}

	}
}
