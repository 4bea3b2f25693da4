/*
 * Response wrapper whose modules object carries reportModalData, the choices offered in the report
 * form.
 */
package sk.evlenex.sellevia.report.model.response

import sk.evlenex.sellevia.report.model.result.ReportChoicesResult

class ReportFormData(val modules: ReportFormDataModules) {

    data class ReportFormDataModules(val reportModalData: ReportChoicesResult)
}
