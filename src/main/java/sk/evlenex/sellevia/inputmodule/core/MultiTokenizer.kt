/*
 * Splits text into tokens for a MultiAutoCompleteTextView, each starting at a trigger character
 * and ending before the next trigger or delimiter. findTokenStart walks back from the cursor to
 * the nearest trigger, and findTokenEnd walks forward to the next trigger or delimiter.
 * terminateToken styles the chosen text with the style registered for its first character, or with
 * the default style. The mention factory sets '@' as the trigger and space as the delimiter, and
 * it is the only code that assigns the lateinit default style.
 */
package sk.evlenex.sellevia.inputmodule.core

import android.content.Context
import android.text.SpannableString
import android.widget.MultiAutoCompleteTextView
import sk.evlenex.sellevia.inputmodule.core.style.TokenStyle
import sk.evlenex.sellevia.inputmodule.core.style.basic.DefaultTokenStyle

class MultiTokenizer(
    private val tokens: MutableList<Char>,
    private val delimiters: MutableList<Char> = mutableListOf()
): MultiAutoCompleteTextView.Tokenizer{

    private val tokenStyles = mutableMapOf<Char, TokenStyle>()
    private lateinit var defaultTokenStyle: TokenStyle

    fun addToken(token: Char) {
        // Duplicate triggers are ignored, so the list holds each character once.
        if(!tokens.contains(token)) {
            tokens.add(token)
        }
    }

    fun addTokenStyle(token: Char, tokenStyleable: TokenStyle) {
        tokenStyles[token] = tokenStyleable
    }

    override fun findTokenEnd(text: CharSequence?, cursor: Int): Int {
        val length = text?.length ?: 0
        var i = cursor

        while (i < length) {
            if (isTag(text!![i])) {
                return i
            } else if (isDelimiter(text[i])) {
                return i
            } else {
                i++
            }
        }
        return i
    }

    override fun findTokenStart(text: CharSequence?, cursor: Int): Int {
        if (text == null || text.isBlank()) {
            return cursor
        }

        var cursorTemp = cursor
        while (cursorTemp > 0) {
            val cursorNext = cursorTemp - 1
            if (isTag(text[cursorNext])) {
                return cursorNext
            } else if(isDelimiter(text[cursorNext])) {
                return cursor
            } else {
                cursorTemp--
            }
        }
        if(cursorTemp >= 1 && isTag(text[cursorTemp - 1])) {
            return cursorTemp
        }
        return cursor
    }

    override fun terminateToken(text: CharSequence?): CharSequence {
        // Blank selections become an empty string instead of a styled span.
        return if(text == null || text.isBlank()) "" else applyStyle(text)
    }

    fun applyStyle(target: CharSequence,
                   overriddenStyle: TokenStyle? = null): CharSequence {
        // first() needs a non-empty target; an overriding style skips the style lookup.
        val styleable: TokenStyle = overriddenStyle ?: findStyleForToken(target.first())
        return styleable.applyStyle(SpannableString.valueOf(target))
    }

    fun findStyleForToken(token: Char): TokenStyle {
        // Characters without a registered style fall back to the default style.
        return tokenStyles[token] ?: defaultTokenStyle
    }

    private fun isTag(c: Char): Boolean {
        return tokens.contains(c)
    }

    private fun isDelimiter(c: Char): Boolean {
        return delimiters.contains(c)
    }

    companion object {
        fun mention(context: Context): MultiTokenizer {
            return MultiTokenizer(
                    tokens = mutableListOf('@'),
                    delimiters = mutableListOf(' ')).apply {
                defaultTokenStyle = DefaultTokenStyle.create(context)
            }
        }
    }

}
