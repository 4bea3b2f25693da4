/*
 * Singleton home page event signalling that the trial close control was clicked.
 */
package sk.evlenex.sellevia.homepage.module.events

object TrialCloseClicked : HomePageEvent()
