/*
 * Pairs an id with a display value; toString returns only the value, so converting an item to text
 * shows that value.
 */
package sk.evlenex.sellevia.homepage.module.model.welcome

data class LookingForItem(
    val id: String,
    val value: String
) {
    override fun toString(): String = value
}
