/*
 * Holds the request method and endpoint paths that the Content and Result classes put into their
 * signed strings. Each full URL is getApiUrl() followed by an endpoint name.
 */
package sk.evlenex.sellevia.freeapi.model;

/**
 * utiliti na rychle komunikacie s freeapi
 */
public class PostHashDataHelper {
    /**
     * The same value goes into request signatures and into the rebuilt reply content, so both
     * sides of the comparison use one method.
     */
    private String sendMethod = "POST";
    private String urlAccessToken = "access-token.json";
    private String urlInstanceKey = "instance-key.json";
    private String urlNonce = "nonce.json";
    private String urlLogout = "logout.json";
    /**
     * Ends in "/", so appending an endpoint name such as "nonce.json" yields the full URL.
     */
    private String apiUrl = "https://api.service.example/login/v1.0/";
    private String apiUrlAlfa = "http://alfa.service.example/login/v1.0/";
    private String apiUrlBeta = "https://beta.service.example/login/v1.0/";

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
