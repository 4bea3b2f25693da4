package sk.evlenex.sellevia.report.events

/**
 * The report could not be sent; message is shown to the user.
 */
class ErrorReportSend(val message: String) : ReportEvent
