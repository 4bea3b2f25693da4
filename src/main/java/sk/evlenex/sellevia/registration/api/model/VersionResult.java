package sk.evlenex.sellevia.registration.api.model;

/**
 * Class which holds data for version response.
 */
public class VersionResult {

    private String newestAppVersion;
    private String rtmUrl;
    /**
     * NameFragment branches on update codes 0 to 3, which it reads through
     * RegistrationSelleviaApi.getTypeUpdate rather than from this object.
     */
    private int updateType;

    public String getRtmUrl() {
        return rtmUrl;
    }

    public void setRtmUrl(String rtmUrl) {
        this.rtmUrl = rtmUrl;
    }

    public String getNewesteAppVersion() {
        return newestAppVersion;
    }

    public void setNewesteAppVersion(String newestAppVersion) {
        this.newestAppVersion = newestAppVersion;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
