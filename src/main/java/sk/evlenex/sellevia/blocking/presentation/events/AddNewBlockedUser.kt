/*
 * Singleton BlockedEvent with no data, emitted to start adding a blocked user.
 */
package sk.evlenex.sellevia.blocking.presentation.events

object AddNewBlockedUser : BlockedEvent
