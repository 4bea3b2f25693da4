/*
 * Wraps a vote so it serializes under a "vote" key in Meeting's action.
 */
package sk.evlenex.sellevia.homepage.module.model.socket

data class MeetingVoteAction(
        val vote: VoteData
)
