/*
 * Serializable result of sending a report, holding one boolean report flag behind a getter and
 * setter.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;

public class PostReportResult implements Serializable {

    private boolean report;

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }
}
