/*
 * Marker interface grouping the blocking feature's events under the shared Event type.
 */
package sk.evlenex.sellevia.blocking.presentation.events

import sk.evlenex.sellevia.android.core.application.event.Event

interface BlockedEvent : Event
