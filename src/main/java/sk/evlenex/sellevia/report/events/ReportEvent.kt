/*
 * Marker Event subtype implemented by the report events; it adds no members.
 */
package sk.evlenex.sellevia.report.events

import sk.evlenex.sellevia.android.core.application.event.Event

interface ReportEvent : Event
