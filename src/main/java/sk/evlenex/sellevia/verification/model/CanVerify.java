package sk.evlenex.sellevia.verification.model;

/**
 * Read-only holder for a verification eligibility answer: a result flag, a phone, an age flag and
 * a URL, with getters only and no setters.
 */
public class CanVerify {

    private boolean result;
    private String phone;
    private boolean age;
    private String url;

    public boolean isResult() {
        return result;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAge() {
        return age;
    }

    public String getUrl() {
        return url;
    }


}
