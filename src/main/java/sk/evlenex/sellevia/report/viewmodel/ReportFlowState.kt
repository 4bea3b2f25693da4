/*
 * Enumerates five states, Initial through Finish, with no data or behavior.
 */
package sk.evlenex.sellevia.report.viewmodel

enum class ReportFlowState {
    Initial,
    Loading,
    Error,
    Success,
    Finish,
}
