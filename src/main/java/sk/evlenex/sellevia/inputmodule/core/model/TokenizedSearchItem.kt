/*
 * Pairs a model with its trigger character and display name. toString joins them, so '@' and
 * "item" give "@item".
 */
package sk.evlenex.sellevia.inputmodule.core.model

data class TokenizedSearchItem<T>(
    val token: Char,
    val itemName: CharSequence,
    val model: T,
    val itemType: Int = ITEM_TYPE_UNDEFINED
) {
    override fun toString() = "$token$itemName"
    companion object {
        const val ITEM_TYPE_UNDEFINED = -1
        const val ITEM_TYPE_INVALID = -2
    }
}
