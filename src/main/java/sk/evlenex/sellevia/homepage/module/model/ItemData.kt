/*
 * Sealed base for item payloads. By default a payload is ungrouped, with groupId -1.
 */
package sk.evlenex.sellevia.homepage.module.model

sealed class ItemData(
    val isInGroup: Boolean = false,
    val groupId: Int = -1
)
