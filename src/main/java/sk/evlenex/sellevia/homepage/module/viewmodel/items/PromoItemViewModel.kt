/*
 * Supplies the promo module. The promo LiveData takes the first item of the repository's promo
 * data. When that item has a background color, it gets a rounded GradientDrawable filled with that
 * color, plus a stroke taken from its border string if one parses. parseRgba handles CSS-style
 * rgba strings that Color.parseColor rejects. Clicks and retries log analytics and go through the
 * mediator.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.map
import sk.evlenex.sellevia.homepage.module.events.OpenPromo
import sk.evlenex.sellevia.homepage.module.model.PromoData
import sk.evlenex.sellevia.homepage.module.model.promo.Promo
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class PromoItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
        BaseItemViewModel<PromoData>(mediatorHomePageViewModel) {

    /**
     * Whitespace is stripped first, so "rgba( 255, 0, 0, 0.5 )" works. The text between "rgba(" (5
     * chars) and ")" must hold integer red, green and blue in 0..255 and a float alpha in 0..1, or
     * defaultColor is returned.
     */
    fun parseRgba(colorString: String, defaultColor: Int): Int {
        val cleanColorString = colorString.replace("\\s".toRegex(), "")

        if (!cleanColorString.startsWith("rgba(") || !cleanColorString.endsWith(")")) {
            return defaultColor
        }

        val rgbValues = cleanColorString.substring(5, cleanColorString.length - 1).split(",").toTypedArray()
        if (rgbValues.size != 4) {
            return defaultColor
        }

        return try {
            val red = rgbValues[0].toInt()
            val green = rgbValues[1].toInt()
            val blue = rgbValues[2].toInt()
            val alpha = rgbValues[3].toFloat()

            if (red in 0..255 && green in 0..255 && blue in 0..255 && alpha in 0.0f..1.0f) {
                // Truncating scale: alpha 0.5 becomes 127.
                val alphaInt = (alpha * 255).toInt()
                Color.argb(alphaInt, red, green, blue)
            } else {
                defaultColor
            }
        } catch (e: NumberFormatException) {
            defaultColor
        }
    }

    /**
     * The drawable is stored on the item itself, so each emission mutates the promo in place.
     * Items with no background color pass through unchanged, and missing data or an empty list
     * yields null.
     */
    val promo = data.map { statefulData ->
        val promo = statefulData.data?.data?.items?.firstOrNull()
        promo?.let {
            if (!it.backgroundColor.isNullOrEmpty()) {
                val bgDrawable = GradientDrawable().apply {
                    setColor(
                        try {
                            Color.parseColor(it.backgroundColor)
                        } catch (e: IllegalArgumentException) {
                            parseRgba(it.backgroundColor.orEmpty(), Color.TRANSPARENT)
                        }
                    )
                    cornerRadius = 20f
                }
                it.backgroundDrawable = bgDrawable

                if (it.border.isNotEmpty()) {
                    // Only the text after "rgba" is kept, so "2px solid rgba(0,0,0,0.2)" becomes
                    // "rgba(0,0,0,0.2)". A border with zero or several "rgba" gets no stroke, and
                    // an unparsable color strokes in gray.
                    val parts = it.border.split("rgba")
                    if (parts.size == 2) {
                        val rgba = "rgba" + parts[1]
                        val color = parseRgba(rgba, Color.GRAY)

                        bgDrawable.setStroke(4, color)
                    }
                }
            }
        }
        promo
    }


    fun onPromoClicked(promo: Promo) {
        sendGaAction("promo", "click-promo")
        homePageViewModel.onSendItemEvent(OpenPromo(promo))
    }

    override fun getSourceData(repository: HomePageRepository) = repository.promoData
    override fun refresh() {
        sendGaAction("promo", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.Promo())
    }
}
