/*
 * ReportEvent carrying a report type string and an integer user id.
 */
package sk.evlenex.sellevia.report.events

class ReportSuccess(val reportType: String, val userId: Int) : ReportEvent
