/*
 * Singleton home page event with no payload that opens friends.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenFriends : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
