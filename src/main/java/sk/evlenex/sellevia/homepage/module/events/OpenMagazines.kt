/*
 * Singleton home page event with no payload that opens magazines.
 */
package sk.evlenex.sellevia.homepage.module.events

object OpenMagazines : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
