/*
 * Grouped payload that pairs an integer percent with text. It inherits groupId 1.
 */
package sk.evlenex.sellevia.homepage.module.model

data class ProfileCompletionData(
    val percent: Int,
    val text: String
) : SelleviaGroupItemData()
