/*
 * Declares getters for app, device and instance identifiers, keys, codes and tokens. Some values
 * are written through set methods and others through store and remove methods.
 * removeFreeAccessToken takes the token to remove as its argument.
 */
package sk.evlenex.sellevia.common_api;

public interface Idsable {
    public String getAppId();

    public String getApiKey();

    public String getDeviceID();

    public String getAccessToken();

    public String getInstanceID();

    public String getInstanceKey();

    public String getPswCode();

    public String getFreeAccessToken();

    public void setAccessToken(String accessToken);

    public void storeInstanceKey(String instanceKey);

    public void removeInstanceKey();

    public void storePswCode(String pswCode);

    public void setFreeAccessToken(String token);

    public String getNonce();
    public void setNonce(String nonce);


    public void removeFreeAccessToken(String freeAccessToken);
}
