package sk.evlenex.sellevia.verification.model;

/**
 * Mutable holder for version information: a URL, the newest app version string and an integer
 * update type.
 */
public class VerificationVersion {
    private String rtmUrl;
    private String newesteAppVersion;
    private int updateType;

    public String getRtmUrl() {
        return rtmUrl;
    }

    public void setRtmUrl(String rtmUrl) {
        this.rtmUrl = rtmUrl;
    }

    /**
     * The accessors are named LastAppVersion but read and write the field newesteAppVersion, so
     * anything that binds by field name sees that field name.
     */
    public String getLastAppVersion() {
        return newesteAppVersion;
    }

    public void setLastAppVersion(String newesteAppVersion) {
        this.newesteAppVersion = newesteAppVersion;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
