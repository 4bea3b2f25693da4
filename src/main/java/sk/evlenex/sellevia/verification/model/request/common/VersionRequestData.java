/*
 * Wraps one VerifyAppData as the body of a version request and exposes it through a getter.
 */
package sk.evlenex.sellevia.verification.model.request.common;

public class VersionRequestData {

    VerifyAppData appData;

    public VersionRequestData(VerifyAppData appData) {
        this.appData = appData;
    }

    public VerifyAppData getAppData() {
        return appData;
    }
}
