/*
 * Plain holder of an Int isUser and a Boolean vote; it does not extend HomePageEvent.
 */
package sk.evlenex.sellevia.homepage.module.events

class MeetVote(val isUser: Int, val vote: Boolean)
