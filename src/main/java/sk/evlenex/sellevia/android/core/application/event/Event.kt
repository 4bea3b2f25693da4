package sk.evlenex.sellevia.android.core.application.event

/**
 * Represents default event for data flow inteligence.
 *
 */
interface Event
