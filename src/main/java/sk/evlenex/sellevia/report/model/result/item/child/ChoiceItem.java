package sk.evlenex.sellevia.report.model.result.item.child;

import java.io.Serializable;

import sk.evlenex.sellevia.report.model.result.ReportForm;

/**
 * One answer of a choices group. A choice with a subForm leads to that form; one with a
 * confirmMessageId asks for that confirmation before the report is sent.
 */
@SuppressWarnings("unused")
public class ChoiceItem implements Serializable {
    private int id;
    private String title;
    private String subTitle;
    private boolean isSelected;
    private String submit;
    private ReportForm subForm;
    private Integer confirmMessageId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSubmit() {
        return submit;
    }

    public ReportForm getSubForm() {
        return subForm;
    }

    public Integer getConfirmMessageId() {
        return confirmMessageId;
    }
}
