/*
 * Resolves a view's TextRoundedBgHelper styleable into six read-only values inside the init block.
 * Each property is therefore set once during construction, and the TypedArray is released before
 * the constructor returns. Every drawable goes through read, which substitutes a resource when the
 * attribute is absent, so none of the four drawable properties is null.
 */
package sk.evlenex.sellevia.pokecui.view.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import sk.evlenex.sellevia.pokecui.R

/**
 * Reads the rounded background's paddings and drawables from a RoundedBgTextView's attributes;
 * unset ones fall back to rounded_text_bg and no padding.
 */
internal class TextRoundedBgAttributeReader(context: Context, attrs: AttributeSet?) {

    val horizontalPadding: Int
    val verticalPadding: Int
    val drawable: Drawable
    val drawableLeft: Drawable
    val drawableMid: Drawable
    val drawableRight: Drawable

    init {
        // A null attrs still resolves, and every value then takes its default.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TextRoundedBgHelper, 0, 0)
        try {
            horizontalPadding = ta.getDimensionPixelSize(R.styleable.TextRoundedBgHelper_roundedTextHorizontalPadding, 0)
            verticalPadding = ta.getDimensionPixelSize(R.styleable.TextRoundedBgHelper_roundedTextVerticalPadding, 0)
            drawable = read(context, ta, R.styleable.TextRoundedBgHelper_roundedTextDrawable)
            drawableLeft = read(context, ta, R.styleable.TextRoundedBgHelper_roundedTextDrawableLeft)
            drawableMid = read(context, ta, R.styleable.TextRoundedBgHelper_roundedTextDrawableMid)
            drawableRight = read(context, ta, R.styleable.TextRoundedBgHelper_roundedTextDrawableRight)
        } finally {
            // Recycled in finally, so the array is released even when reading a drawable throws.
            ta.recycle()
        }
    }

    /**
     * The !! on the fallback throws if the resource cannot be loaded, so construction fails rather
     * than keeping a null drawable.
     */
    private fun read(context: Context, ta: TypedArray, index: Int): Drawable =
            ta.getDrawable(index) ?: context.getDrawable(R.drawable.rounded_text_bg)!!
}
