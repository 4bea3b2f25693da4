/*
 * Singleton home page event signalling that a meet vote is not allowed.
 */
package sk.evlenex.sellevia.homepage.module.events

object MeetVoteNotAllowed : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
