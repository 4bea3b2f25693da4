/*
 * Supplies the HTTP method, base API URL and endpoint file names that request signing and response
 * verification both concatenate into the url value, so that request and response hashes use the
 * same strings.
 */
package sk.evlenex.sellevia.roomcore.api.model;

public class PostHashDataHelper {
    private String sendMethod="POST";
    private String urlAccessToken="access-token.json";
    private String urlInstanceKey="instance-key.json";
    private String urlNonce="nonce.json";
    private String urlLogout="logout.json";
    /**
     * Endpoint names are appended to this base directly, so it must keep its trailing slash.
     */
    private String apiUrl ="https://api.portal.example/login/v1.0/";
    private String apiUrlAlfa ="http://api.portal-alfa.example/login/v1.0/";
    private String apiUrlBeta ="https://api.portal-beta.example/login/v1.0/";

    public String getSendMethod() {
        return sendMethod;
    }

    public String getUrlAccessToken() {
        return urlAccessToken;
    }

    public String getUrlInstanceKey() {
        return urlInstanceKey;
    }

    public String getUrlNonce() {
        return urlNonce;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
