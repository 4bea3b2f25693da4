/*
 * Declares a single Event instance that carries no data.
 */
package sk.evlenex.sellevia.android.core.application.event

object TestEvent : Event
