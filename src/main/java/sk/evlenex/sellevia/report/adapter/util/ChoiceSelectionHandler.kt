/*
 * Callback taking a ChoiceItem; ChoicesViewHolder hands one to its layout.
 */
package sk.evlenex.sellevia.report.adapter.util

import sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem

interface ChoiceSelectionHandler {
    fun onChoiceSelected(choice: ChoiceItem)
}
