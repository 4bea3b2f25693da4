package sk.evlenex.sellevia.report.model.result;

/*
Base model for each RP response of specific type. This interface is empty and its purpose is
abstraction of returned type from RP. The models implementing this one contain RP response with
specific parts.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface BaseReportRpResult {
}
