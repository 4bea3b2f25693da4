/*
 * Carries five display strings for the code screen and lets Android pass them through a Parcel.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances from that stream.
 */
package sk.evlenex.sellevia.verification.screen.code.view.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeViewTextsHolder implements Parcelable {

    public static final Creator<CodeViewTextsHolder> CREATOR = new Creator<CodeViewTextsHolder>() {
        @Override
        public CodeViewTextsHolder createFromParcel(Parcel in) {
            return new CodeViewTextsHolder(in);
        }

        @Override
        public CodeViewTextsHolder[] newArray(int size) {
            return new CodeViewTextsHolder[size];
        }
    };
    private final String mainTitle;
    private final String mainContent;
    private final String inputHint;
    private final String change;
    private final String resendCode;

    public CodeViewTextsHolder(String mainTitle, String mainContent, String inputHint, String change, String resendCode) {
        this.mainTitle = mainTitle;
        this.mainContent = mainContent;
        this.inputHint = inputHint;
        this.change = change;
        this.resendCode = resendCode;
    }

    /**
     * Must read in the same order as writeToParcel. Parcel strings carry no names, so swapping two
     * lines in either method would silently put strings into the wrong fields.
     */
    protected CodeViewTextsHolder(Parcel in) {
        mainTitle = in.readString();
        mainContent = in.readString();
        inputHint = in.readString();
        change = in.readString();
        resendCode = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainTitle);
        dest.writeString(mainContent);
        dest.writeString(inputHint);
        dest.writeString(change);
        dest.writeString(resendCode);
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainContent() {
        return mainContent;
    }

    public String getInputHint() {
        return inputHint;
    }

    public String getChange() {
        return change;
    }

    public String getResendCode() {
        return resendCode;
    }
}
