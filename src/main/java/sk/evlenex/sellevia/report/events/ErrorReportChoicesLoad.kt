package sk.evlenex.sellevia.report.events

/**
 * The report form could not be loaded; message is shown to the user.
 */
class ErrorReportChoicesLoad(val message: String) : ReportEvent
