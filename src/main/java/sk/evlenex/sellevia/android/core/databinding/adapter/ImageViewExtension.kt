package sk.evlenex.sellevia.android.core.databinding.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import sk.evlenex.sellevia.android.core.R

/**
 * Support in data-binding to set image resources into ImageViews
 */
@BindingAdapter("imageResource")
fun ImageView.setImgResource(imageResource: Int) = setImageResource(imageResource)

/**
 * Support in data-binding to load downloadable images into ImageViews
 */
@BindingAdapter(value = ["photo", "sex"], requireAll = true)
fun ImageView.loadImage(profilePhotoUrl: String?, sex: Int) {
    // With no fallback or error drawable set, a null URL leaves the sex-based placeholder showing.
    // The circle crop applies only to the loaded image.
    Glide
        .with(context)
        .load(profilePhotoUrl)
        .placeholder(getAvatar(sex))
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}

/**
 * @param sex 1 for man, 2 for woman, anything else is unknown
 */
private fun getAvatar(sex: Int): Int {
    // Any value other than 1 or 2, including 0 or negatives, gets the missing-photo placeholder.
    return when (sex) {
        1 -> R.drawable.ic_placeholder_boy_circle
        2 -> R.drawable.ic_placeholder_girl_circle
        else -> R.drawable.ic_placeholder_missing_circle
    }
}
