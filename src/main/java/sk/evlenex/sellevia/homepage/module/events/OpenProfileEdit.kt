/*
 * Singleton home page event with no payload that opens profile editing.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenProfileEdit : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
