/*
 * Paints one drawable behind a run of text on a single line, spanning the run horizontally and
 * that line vertically, widened by the vertical padding.
 */
package sk.evlenex.sellevia.pokecui.view.text

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import kotlin.math.max
import kotlin.math.min

internal class SingleLineRenderer(
        horizontalPadding: Int,
        verticalPadding: Int,
        val drawable: Drawable
) : TextRoundedBgRenderer(horizontalPadding, verticalPadding) {

    override fun draw(canvas: Canvas,
                      layout: Layout,
                      startLine: Int,
                      endLine: Int,
                      startOffset: Int,
                      endOffset: Int) {

        // Only startLine is used for the vertical bounds.
        val top = getLineTop(layout, startLine)
        val bottom = getLineBottom(layout, startLine)
        // min and max make the offset order irrelevant: offsets 120 and 40 give left 40 and right
        // 120.
        val left = min(startOffset, endOffset)
        val right = max(startOffset, endOffset)

        with(drawable) {
            setBounds(left, top, right, bottom)
            draw(canvas)
        }

    }
}
