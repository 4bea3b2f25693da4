package sk.evlenex.sellevia.blocking.presentation.events

/**
 * Singleton BlockedEvent with no data, emitted for a back-navigation click.
 */
object OnBackClicked : BlockedEvent
