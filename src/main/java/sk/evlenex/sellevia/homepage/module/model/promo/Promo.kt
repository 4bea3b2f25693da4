/*
 * Holds the string fields of one promo plus a Drawable for its background.
 */
package sk.evlenex.sellevia.homepage.module.model.promo

import android.graphics.drawable.Drawable

/**
 * Only backgroundDrawable is var, so reassigning it changes equals and hashCode results.
 */
data class Promo(
    val title: String,
    val perex: String,
    val url: String,
    val image: String,
    val project: String,
    val logo: String,
    val buttonText: String,
    val backgroundColor: String,
    val border: String,
    val backgroundImage: String,
    var backgroundDrawable: Drawable
)
