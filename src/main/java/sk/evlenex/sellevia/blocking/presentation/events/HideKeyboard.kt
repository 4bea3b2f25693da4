/*
 * Singleton BlockedEvent with no data, used to signal hiding the keyboard.
 */
package sk.evlenex.sellevia.blocking.presentation.events

object HideKeyboard : BlockedEvent
