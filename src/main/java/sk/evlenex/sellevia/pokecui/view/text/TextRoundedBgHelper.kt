package sk.evlenex.sellevia.pokecui.view.text

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Layout
import android.text.Spanned

/**
 * Draws a rounded background behind each part of the text that an Annotation with the value
 * "rounded" marks: one drawable for a part on one line; left, mid and right drawables for the
 * lines of a part that wraps.
 */
internal class TextRoundedBgHelper(
        val horizontalPadding: Int,
        verticalPadding: Int,
        defaultDrawable: Drawable,
        leftDrawable: Drawable,
        midDrawable: Drawable,
        rightDrawable: Drawable
) {
    private val singleLineRenderer = SingleLineRenderer(horizontalPadding, verticalPadding, defaultDrawable)
    private val multiLineRenderer = MultiLineRenderer(horizontalPadding, verticalPadding, leftDrawable, midDrawable, rightDrawable)

    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        for (span in text.getSpans(0, text.length, Annotation::class.java)) {
            if (span.value != "rounded") continue
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            val startLine = layout.getLineForOffset(spanStart)
            val endLine = layout.getLineForOffset(spanEnd)
            // The padding widens the background outwards, whatever the paragraph's direction.
            val startOffset = (layout.getPrimaryHorizontal(spanStart) - layout.getParagraphDirection(startLine) * horizontalPadding).toInt()
            val endOffset = (layout.getPrimaryHorizontal(spanEnd) + layout.getParagraphDirection(endLine) * horizontalPadding).toInt()
            val renderer = if (startLine == endLine) singleLineRenderer else multiLineRenderer
            renderer.draw(canvas, layout, startLine, endLine, startOffset, endOffset)
        }
    }
}

internal class MultiLineRenderer(
        horizontalPadding: Int,
        verticalPadding: Int,
        private val drawableLeft: Drawable,
        private val drawableMid: Drawable,
        private val drawableRight: Drawable
) : TextRoundedBgRenderer(horizontalPadding, verticalPadding) {

    override fun draw(canvas: Canvas, layout: Layout, startLine: Int, endLine: Int, startOffset: Int, endOffset: Int) {
        // First line from the start of the part to the line's end, whole middle lines, last line
        // from its start to the end of the part.
        if (layout.getParagraphDirection(startLine) == Layout.DIR_RIGHT_TO_LEFT) {
            drawLine(canvas, drawableLeft, (layout.getLineLeft(startLine) - horizontalPadding).toInt(), getLineTop(layout, startLine), startOffset, getLineBottom(layout, startLine))
        } else {
            drawLine(canvas, drawableLeft, startOffset, getLineTop(layout, startLine), (layout.getLineRight(startLine) + horizontalPadding).toInt(), getLineBottom(layout, startLine))
        }
        for (line in startLine + 1 until endLine) {
            drawLine(canvas, drawableMid, (layout.getLineLeft(line) - horizontalPadding).toInt(), getLineTop(layout, line),
                    (layout.getLineRight(line) + horizontalPadding).toInt(), getLineBottom(layout, line))
        }
        if (layout.getParagraphDirection(endLine) == Layout.DIR_RIGHT_TO_LEFT) {
            drawLine(canvas, drawableRight, endOffset, getLineTop(layout, endLine), (layout.getLineRight(endLine) + horizontalPadding).toInt(), getLineBottom(layout, endLine))
        } else {
            drawLine(canvas, drawableRight, (layout.getLineLeft(endLine) - horizontalPadding).toInt(), getLineTop(layout, endLine), endOffset, getLineBottom(layout, endLine))
        }
    }

    private fun drawLine(canvas: Canvas, drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }
}

/**
 * The top of a line without the font padding that the first line carries above it.
 */
internal fun Layout.getLineTopWithoutPadding(line: Int): Int =
        getLineTop(line) - if (line == 0) topPadding else 0

/**
 * The bottom of a line without the font padding that the last line carries below it.
 */
internal fun Layout.getLineBottomWithoutPadding(line: Int): Int =
        getLineBottom(line) - if (line == lineCount - 1) bottomPadding else 0
