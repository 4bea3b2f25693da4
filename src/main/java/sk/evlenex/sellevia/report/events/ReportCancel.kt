/*
 * Data-free singleton ReportEvent; every emission is this same instance.
 */
package sk.evlenex.sellevia.report.events

object ReportCancel : ReportEvent
