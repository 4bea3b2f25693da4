/*
 * Singleton home page event with no payload that opens rooms.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenRooms : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
