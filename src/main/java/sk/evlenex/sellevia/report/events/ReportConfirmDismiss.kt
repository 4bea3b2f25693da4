/*
 * Data-free singleton ReportEvent, told apart from ReportCancel only by type.
 */
package sk.evlenex.sellevia.report.events

object ReportConfirmDismiss : ReportEvent
