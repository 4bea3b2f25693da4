/*
 * ReportEvent whose only payload is a ConfirmItem from the result model.
 */
package sk.evlenex.sellevia.report.events

import sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem

class ReportConfirm(val data: ConfirmItem) : ReportEvent
