/*
 * Groups VersionData entries for locations, gallery categories, profile characteristics, the
 * Android app and the iOS app. Each field is reachable only through its getter and is null on a
 * plain new instance.
 */
package sk.evlenex.sellevia.android.core.model.ping;

public class PingVersions {
    private VersionData locations;
    private VersionData galleryCategories;
    private VersionData profileCharacteristics;
    private VersionData androidApp;
    private VersionData iosApp;

    public VersionData getLocations() {
	    return locations;
    }

    public VersionData getGalleryCategories() {
	    return galleryCategories;
    }

    public VersionData getProfileCharacteristics() {
	    return profileCharacteristics;
    }

    public VersionData getAndroidApp() {
        return androidApp;
    }

    public VersionData getIosApp() {
	    return iosApp;
    }

    /**
     * Pairs a version string with a long timestamp. A plain new instance yields a null version and
     * a timestamp of zero.
     */
    public static class VersionData {
	    private String version;
	    private long timestamp;

	    public String getVersion() {
		    return version;
	    }

	    public long getTimestamp() {
		    return timestamp;
	    }
    }
}
