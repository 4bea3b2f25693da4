/*
 * Token style that draws a token as a RoundedBackgroundSpan in bold sans-serif, with
 * mention_tag_background as the span's background color and input_text_color as its text color.
 */
package sk.evlenex.sellevia.inputmodule.core.style.basic

import android.content.Context
import android.graphics.Typeface

import sk.evlenex.sellevia.inputmodule.R
import sk.evlenex.sellevia.inputmodule.core.style.TokenStyle
import sk.evlenex.sellevia.inputmodule.core.style.spannable.BaseSpan
import sk.evlenex.sellevia.inputmodule.core.style.spannable.RoundedBackgroundSpan

class DefaultTokenStyle private constructor(private val context: Context) :
    TokenStyle() {

    override fun getSpan(target: CharSequence): BaseSpan {
        return RoundedBackgroundSpan(
            context,
            target,
            Typeface.create("sans-serif", Typeface.BOLD),
            R.color.mention_tag_background,
            R.color.input_text_color
        )
    }

    companion object {
        /**
         * Only way to get an instance, since the constructor is private; the kept context is used
         * to resolve the color resources each time getSpan builds a span.
         */
        fun create(context: Context): DefaultTokenStyle {
            return DefaultTokenStyle(context)
        }
    }
}
