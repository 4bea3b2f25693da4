/*
 * Response wrapper whose modules object carries the reportUser result of sending a report.
 */
package sk.evlenex.sellevia.report.model.response

import sk.evlenex.sellevia.report.model.result.PostReportResult

data class PostReportData(val modules: PostReportModules) {
    data class PostReportModules(val reportUser: PostReportResult)
}
