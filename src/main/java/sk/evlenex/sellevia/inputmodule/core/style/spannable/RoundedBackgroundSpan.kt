/*
 * Replacement span that paints its text range over a rounded rectangle in one color and then draws
 * the text in another, both in a fixed typeface. Color resource ids are resolved once at
 * construction. getSpannedSize and drawSpan both set the typeface on the paint, so the width
 * reserved for the span and the width painted agree.
 */
package sk.evlenex.sellevia.inputmodule.core.style.spannable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.RectF
import android.graphics.Typeface

class RoundedBackgroundSpan(
    context: Context,
    originalText: CharSequence,
    private val typeface: Typeface,
    backgroundColor: Int,
    textColor: Int,
    private val horizontalPadding: Int = 10,
    private val cornerRadius: Int = 6 // dp
) : BaseSpan(originalText) {

    /**
     * The dp corner radius is multiplied by this when drawing, e.g. a radius of 6 at density 2.0
     * gives 12 px.
     */
    private val density: Float = context.resources.displayMetrics.scaledDensity

    // Color resource ids resolved to actual color values
    private val backgroundColor: Int = context.resources.getColor(backgroundColor)
    private val textColor: Int = context.resources.getColor(textColor)

    /**
     * fm is left untouched, so the span does not change the line's height; only its width is
     * reported.
     */
    override fun getSpannedSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {

        paint.typeface = typeface
        return paint.measureText(text.subSequence(start, end).toString()).toInt()
    }

    override fun drawSpan(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Measured after the paint's typeface is switched to the span's typeface, so the width
        // follows that typeface.
        paint.typeface = typeface
        val previousMeasuredWidth = paint.measureText(text, start, end)

        // Top is moved from the line top down to where the ascent starts: with top 0,
        // fontMetrics.top -30 and ascent -25 it becomes 0 + 30 - 25 = 5, while the bottom stays at
        // the line bottom.
        val rect = RectF(
            x,
            (top - paint.fontMetricsInt.top + paint.fontMetricsInt.ascent).toFloat(),
            previousMeasuredWidth + x, bottom.toFloat()
        )

        paint.color = backgroundColor
        canvas.drawRoundRect(
            rect,
            cornerRadius * density,
            cornerRadius * density,
            paint
        )

        // Set after the background is drawn so the text lands on top; the paint keeps this color
        // and the span's typeface afterwards.
        paint.color = textColor

        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
