/*
 * Picks navigation resources by hasPrevious: true gives the back label and back-arrow icon, false
 * gives the cancel label and close icon.
 */
package sk.evlenex.sellevia.report.util

import android.content.Context
import sk.evlenex.sellevia.report.R

internal class ResLoader {
	companion object {
		fun getCancelText(hasPrevious: Boolean, context: Context): CharSequence =
			if (hasPrevious) {
				context.resources.getText(R.string.back_button)
			} else {
				context.resources.getText(R.string.cancel_button)
			}

		fun getNavIcon(hasPrevious: Boolean): Int =
			if (hasPrevious) {
				R.drawable.ic_arrow_back_report
			} else {
				R.drawable.ic_close_report
			}
	}
}
