/*
 * Response wrapper for a report, where modules.report is an untyped Object.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

public class ReportUserData {
    public ReportModules modules;

    public static class ReportModules{
        public Object report;
    }
}
