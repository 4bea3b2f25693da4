/*
 * ReportEvent whose only payload is a ReportResult from the viewmodel package.
 */
package sk.evlenex.sellevia.report.events

import sk.evlenex.sellevia.report.viewmodel.ReportResult

class ReportFinish(val reportResult: ReportResult) : ReportEvent
