package sellevia.azet.sk.plusinfo.module.pluspayment

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import sellevia.azet.sk.plusinfo.module.R

class ShapeUtil {

    companion object {
        /**
         * Create a StateListDrawable with the selected item looking differently than unselected items.
         *
         * @param position The adapter position of the element.
         *
         * @param resources Android Resources
         *
         * @return The StateListDrawable
         */
        fun createStateListSelector(position: Int, resources: Resources): StateListDrawable =
            StateListDrawable().also {

                val strokeColor = resources.getColor(R.color.gray_lite_lighter)
                val backgroundHighlightedColor = resources.getColor(R.color.white)
                val backgroundUnselectedColor = resources.getColor(R.color.gray_lighter)

                it.addState(intArrayOf(android.R.attr.state_selected), createShape(strokeColor, backgroundHighlightedColor, position))
                it.addState(intArrayOf(-android.R.attr.state_selected), createShape(strokeColor, backgroundUnselectedColor, position))
            }

        /**
         * Create a rectangle shape with rounded outer corners.
         *
         * @param strokeColor The color of the border of the element.
         * @param backgroundColor The background color of the element.
         * @param position The adapter position of the element.
         *
         * @return The shape
         */
        private fun createShape(strokeColor: Int, backgroundColor: Int, position: Int): GradientDrawable =
            GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                val radii = 10.0f
                it.cornerRadii = when {
                    position == 0 -> floatArrayOf(radii, radii, 0.0f, 0.0f, 0.0f, 0.0f, radii, radii)
                    position == 1 -> floatArrayOf(0.0f, 0.0f, radii, radii, radii, radii, 0.0f, 0.0f)
                    else -> null
                }
                it.setColor(backgroundColor)

                val strokeWidth = 2
                it.setStroke(strokeWidth, strokeColor)
            }
    }
}
