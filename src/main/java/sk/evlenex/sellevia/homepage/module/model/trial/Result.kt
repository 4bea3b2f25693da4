/*
 * A success flag plus an optional message that may be null.
 */
package sk.evlenex.sellevia.homepage.module.model.trial

data class Result(
    val result: Boolean,
    val message: String?
)
