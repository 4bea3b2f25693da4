package sk.evlenex.sellevia.inputmodule.core.style.spannable

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * A span that measures and draws its own part of the text; originalText is the token it styles.
 */
abstract class BaseSpan(val originalText: CharSequence) : ReplacementSpan() {

    abstract fun getSpannedSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int

    abstract fun drawSpan(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        getSpannedSize(paint, text, start, end, fm)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) =
        drawSpan(canvas, text, start, end, x, top, y, bottom, paint)
}
