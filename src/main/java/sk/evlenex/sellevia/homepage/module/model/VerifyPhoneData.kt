/*
 * Grouped payload of header, text and button strings. It inherits groupId 1.
 */
package sk.evlenex.sellevia.homepage.module.model

data class VerifyPhoneData(
    val header: String,
    val text: String,
    val button: String
) : SelleviaGroupItemData()
