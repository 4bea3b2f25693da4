/*
 * Sealed base that fixes isInGroup true and groupId 1 for every subclass.
 */
package sk.evlenex.sellevia.homepage.module.model

sealed class SelleviaGroupItemData : ItemData(
    isInGroup = true,
    groupId = 1
)
