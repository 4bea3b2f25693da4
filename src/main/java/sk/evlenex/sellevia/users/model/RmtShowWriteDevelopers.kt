/*
 * Immutable value pairing a boolean show flag with an integer user id; equals and copy cover both
 * fields.
 */
package sk.evlenex.sellevia.users.model

data class RmtShowWriteDevelopers(
val show: Boolean,

val userId : Int
)
