/*
 * The host activity implements this to receive the result when the report flow finishes.
 */
package sk.evlenex.sellevia.report.screen

import sk.evlenex.sellevia.report.viewmodel.ReportResult

interface ReportResultListener {
    fun onReportFinished(reportResult: ReportResult)
}
