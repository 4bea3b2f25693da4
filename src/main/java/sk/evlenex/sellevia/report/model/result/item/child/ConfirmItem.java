/*
 * Holds the text of a confirmation: title, info message, and the submit and cancel labels, all
 * read-only.
 */
package sk.evlenex.sellevia.report.model.result.item.child;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A confirmation asked before sending, matched to choices by id.
 */
public class ConfirmItem implements Serializable {
    /**
     * Read from the JSON key "messageId", while the other fields use their own names.
     */
    @SerializedName("messageId")
    private int id;
    private String title;
    private String infoMessage;
    private String submit;
    private String cancel;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getSubmit() {
        return submit;
    }

    public String getCancel() {
        return cancel;
    }
}
