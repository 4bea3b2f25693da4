/*
 * Marker interface with no members that places rate-message events under the core Event type.
 */
package sk.evlenex.sellevia.rate.events

import sk.evlenex.sellevia.android.core.application.event.Event

interface RateMessageEvents : Event {
}
