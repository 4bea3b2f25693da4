package sk.evlenex.sellevia.report.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem;

/**
 * The report form as read from modules.reportModalData: the first form and the confirmation
 * messages that its choices may point at.
 */
public class ReportChoicesResult {

    private ReportForm form;

    @SerializedName("confirmationMessages")
    private List<ConfirmItem> confirmMessages;

    public ReportForm getForm() {
        return form;
    }

    public List<ConfirmItem> getConfirmMessages() {
        return confirmMessages;
    }
}
