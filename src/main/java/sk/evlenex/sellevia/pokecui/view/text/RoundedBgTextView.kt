/*
 * A text view that paints rounded drawable backgrounds behind parts of its spanned text before the
 * text itself is drawn. Padding and drawables come from XML through the attribute reader and are
 * passed once to the helper, which does the painting.
 */
package sk.evlenex.sellevia.pokecui.view.text

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RoundedBgTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val textRoundedBgHelper: TextRoundedBgHelper

    init {
        val attrReader = TextRoundedBgAttributeReader(context, attrs)

        textRoundedBgHelper = TextRoundedBgHelper(
                horizontalPadding = attrReader.horizontalPadding,
                verticalPadding = attrReader.verticalPadding,
                defaultDrawable = attrReader.drawable,
                leftDrawable = attrReader.drawableLeft,
                midDrawable = attrReader.drawableMid,
                rightDrawable = attrReader.drawableRight
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Draw the rounded backgrounds beneath the text, in the text's coordinate space
        if (text is Spanned && layout != null) {
            // The canvas is shifted by the total padding because layout coordinates start at the
            // content area, not the view edge.
            val dx = totalPaddingLeft.toFloat()
            val dy = totalPaddingTop.toFloat()
            val count = canvas.save()
            canvas.translate(dx, dy)
            try {
                textRoundedBgHelper.draw(canvas = canvas, text = text as Spanned, layout = layout)
            } finally {
                // Restored in finally so the shift never reaches super.onDraw, even if the helper
                // throws.
                canvas.restoreToCount(count)
            }
        }
        // Runs after the backgrounds so the glyphs are painted on top of them.
        super.onDraw(canvas)
    }
}
