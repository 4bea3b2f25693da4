/*
 * Singleton home page event with no payload that opens users.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenUsers : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
