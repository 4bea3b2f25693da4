/*
 * Wraps a token's trimmed text in narrow no-break spaces (U+202F) and spans the whole padded
 * string with the BaseSpan a subclass builds in getSpan, which receives that padded string as its
 * target.
 */
package sk.evlenex.sellevia.inputmodule.core.style

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

import sk.evlenex.sellevia.inputmodule.core.style.spannable.BaseSpan

abstract class TokenStyle {

    abstract fun getSpan(target: CharSequence): BaseSpan

    fun applyStyle(text: Spannable): CharSequence {

        val ssText = SpannableString.valueOf("${NON_BREAKABLE_SPACE}${text.trim()}${NON_BREAKABLE_SPACE}")
        ssText.setSpan(getSpan(ssText), 0, ssText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssText
    }

    companion object {
        const val NON_BREAKABLE_SPACE = "\u202F"
    }
}
