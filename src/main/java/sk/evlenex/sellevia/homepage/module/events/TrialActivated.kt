/*
 * Singleton home page event signalling that a trial was activated.
 */
package sk.evlenex.sellevia.homepage.module.events

object TrialActivated : HomePageEvent()
