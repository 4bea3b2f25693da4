/*
 * Holds three strings named submit, cancel and infoMessage for a report form's footer. Each is set
 * and read on its own, and none is checked, so any of them may be null.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;

public class ReportFooter implements Serializable {

    private String submit;
    private String cancel;
    private String infoMessage;

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public String getSubmit() {
        return submit;
    }

    public String getCancel() {
        return cancel;
    }

    public String getInfoMessage() {
        return infoMessage;
    }
}
