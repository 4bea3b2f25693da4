/*
 * Singleton home page event with no payload that opens meeting.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenMeeting : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
