/*
 * Singleton home page event with no payload that opens email.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenEmail : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
