/*
 * Pairs a user id with a boolean vote; neither field may be null.
 */
package sk.evlenex.sellevia.homepage.module.model.socket

data class VoteData (
        val idUser: Int,
        val vote: Boolean
)
