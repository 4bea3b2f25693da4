/*
 * Token style that draws a token as a RoundedBackgroundSpan in the default typeface made italic,
 * with input_text_color as the span's background color and send_button_color_disabled as its text
 * color.
 */
package sk.evlenex.sellevia.inputmodule.core.style.basic

import android.content.Context
import android.graphics.Typeface

import sk.evlenex.sellevia.inputmodule.R
import sk.evlenex.sellevia.inputmodule.core.style.TokenStyle
import sk.evlenex.sellevia.inputmodule.core.style.spannable.BaseSpan
import sk.evlenex.sellevia.inputmodule.core.style.spannable.RoundedBackgroundSpan

class ItalicTokenStyle private constructor(private val context: Context) :
    TokenStyle() {

    override fun getSpan(target: CharSequence): BaseSpan {
        return RoundedBackgroundSpan(
            context,
            target,
            Typeface.create(Typeface.DEFAULT, Typeface.ITALIC),
            R.color.input_text_color,
            R.color.send_button_color_disabled
        )
    }

    companion object {
        /**
         * Only way to get an instance, since the constructor is private; the kept context is used
         * to resolve the color resources each time getSpan builds a span.
         */
        fun create(context: Context): ItalicTokenStyle {
            return ItalicTokenStyle(context)
        }
    }
}
