/*
 * Base for background renderers: it holds the padding and gives subclasses line tops and bottoms
 * pushed outward by verticalPadding.
 */
package sk.evlenex.sellevia.pokecui.view.text

import android.graphics.Canvas
import android.text.Layout

internal abstract class TextRoundedBgRenderer(
        val horizontalPadding: Int,
        val verticalPadding: Int
) {
    protected fun getLineTop(layout: Layout, line: Int): Int {
        // A line top of 50 with verticalPadding 4 gives 46.
        return layout.getLineTopWithoutPadding(line) - verticalPadding
    }

    protected fun getLineBottom(layout: Layout, line: Int): Int {
        return layout.getLineBottomWithoutPadding(line) + verticalPadding
    }

    abstract fun draw(
            canvas: Canvas,
            layout: Layout,
            startLine: Int,
            endLine: Int,
            startOffset: Int,
            endOffset: Int
    )
}
