/*
 * Groups a replied-to message's sender, text, id and time as value-equal data.
 */
package sk.evlenex.sellevia.inputmodule.core.model

data class ReplyToMessage(
    val username: String,
    val textMessage: String,
    val idMessage: String,
    val time: String
)
