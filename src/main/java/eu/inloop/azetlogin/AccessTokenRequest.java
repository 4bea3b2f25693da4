/*
 * Obtains an access token in three steps: reuse or fetch an instance key, fetch a nonce, then post
 * a signed login body carrying the encrypted password. Each server response is checked by
 * recomputing an HMAC-SHA256 over a canonical string rebuilt from its fields and comparing it with
 * the hash the server sent. Only a verified login response stores the token through Ids. A non-OK
 * code from any step comes back as a Result with that code and status. A missing instance key or
 * nonce response, or a hash mismatch on the instance key or login response, throws instead.
 */
package eu.inloop.azetlogin;

import android.content.Context;

import eu.inloop.azetlogin.common.LogManager;
import eu.inloop.azetlogin.retrofit.exception.RequestException;
import eu.inloop.azetlogin.retrofit.service.SelleviaLoginService;

public class AccessTokenRequest extends Request<AccessTokenRequest.Result> {
    private static final String HTTP_METHOD = "POST";
    /**
     * Both constants are written into toHashable, so the recomputed hash only matches while they
     * describe the request actually sent.
     */
    private static final String URL_PATH = "/access-token.json";
    private Context mContext;
    private String mUrlBase;
    private String mLoginBase64;
    /**
     * May be null, as in AuthUtil's token refresh; then encyptPassword returns null and Content
     * leaves pswd out of the signed string.
     */
    private String mPlainPassword;
    private SelleviaLoginService mSelleviaService;
    /**
     * May be null; Content then omits pswd_code from the signed string.
     */
    private String mPswdCode;

    public AccessTokenRequest(Context context, String baseUrl, String loginBase64, String pswdCode, String plainPassword, SelleviaLoginService selleviaService) {
        mContext = context;
        mUrlBase = baseUrl;
        mLoginBase64 = loginBase64;
        mPswdCode = pswdCode;
        mPlainPassword = plainPassword;
        mSelleviaService = selleviaService;
    }

    /**
     * Leaves every field null, so loadDataFromNetwork needs an instance built with the full
     * constructor.
     */
    public AccessTokenRequest() {
    }

    @Override
    public Result execute() throws RequestException {
        return null;
    }

    /**
     * Runs the whole exchange synchronously on the calling thread. The order is fixed: the nonce
     * request needs the instance key, and the login body is signed with the key and carries the
     * nonce.
     */
    public Result loadDataFromNetwork() throws RequestException {
        // Read once and passed to every step, so all three requests name the same device and
        // instance.
        final String dev_id = Ids.getInstance().deviceID();
        final String ins_id = Ids.getInstance().instanceID();

        WrappedInstanceKeyRequest instanceKeyRequest = loadInstanceKey(dev_id, ins_id, mSelleviaService);
        // A reused stored key always reports success, so this branch only follows a freshly
        // requested key whose response code was not OK.
        if (!instanceKeyRequest.success) {
            // fail
            Result result = new Result();
            result.code = instanceKeyRequest.result.code;
            result.status = instanceKeyRequest.result.status;
            return result;
        }

        final String ins_key = instanceKeyRequest.instanceKey;
        final String nonce;

        // loadNonce throws on a null response, so on failure nonceResult.result is always non-null
        // and its code and status can be copied.
        WrappedNonceResult nonceResult = loadNonce(dev_id, ins_id, ins_key, mSelleviaService);
        if (!nonceResult.success) {
            // fail
            Result result = new Result();
            result.code = nonceResult.result.code;
            result.status = nonceResult.result.status;
            return result;
        } else {
            nonce = nonceResult.result.data.nonce;
        }

        String url = mUrlBase + URL_PATH;
        // The key for AES is the instance key's bytes; a null plain password yields a null pswd.
        String password = AuthUtil.encyptPassword(mPlainPassword, ins_key);

        // Content computes and stores its request hash inside its constructor.
        Content content = new Content(url, Ids.getInstance().getAppId(), dev_id, ins_id, ins_key, nonce,
                mLoginBase64, password, mPswdCode);

        Result result = mSelleviaService.login(content);

        // A null login response becomes a synthetic result with code 500 and status null_login
        // instead of throwing, so callers handle it like a server error.
        if (result == null) {
            Result resultServerError = new Result();
            resultServerError.code = 500;
            resultServerError.status = "null_login";

            result = resultServerError;
        } else {
            // Non-OK codes are returned unchanged; AuthUtil.execute treats a non-zero code from a
            // refresh as the refresh failing.
            if (result.code == AuthConstants.STATUS_CODE_OK) {
                // we received access token, check hash and store in cache
                final boolean success = result.status.equals("OK");

                if (success) {
                    // Keyed by the API key followed by the instance key, over the string
                    // toHashable rebuilds from this response and the request URL.
                    final String hashResultCandidate = AuthUtil.encodeHmacSHA256(Ids.getInstance()
                            .getApiKey() + ins_key, result.toHashable(mUrlBase));

                    // Only a matching hash stores the token; a mismatch logs and throws
                    // ServerHashException rather than returning a result.
                    if (hashResultCandidate.equals(result.data.hash)) {
                        // hash succeeded, we can store access_token
                        final String access_token = result.data.access_token;
                        Ids.getInstance().storeAccessToken(access_token);
                        LogManager.d("Received and stored new access_token");
                    } else {
                        // something is wrong with returned hash
                        eu.inloop.azetlogin.retrofit.exception.ServerHashException exception = new eu.inloop.azetlogin.retrofit.exception.ServerHashException("Unable to retrieve access token - hash.");
                        LogManager.e(exception.getMessage());
                        throw exception;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Loads the stored instance_key or retrieves a new one if none is stored,
     * if this fails then an exception is thrown, if any HTTP error occurs then this is reflected in returned Result.
     *
     * @return - instance_key, success flag and result - contains data and response from server
     * @throws RequestException
     */
    private WrappedInstanceKeyRequest loadInstanceKey(String dev_id, String ins_id, SelleviaLoginService service) throws RequestException {
        String ins_key;

        // A stored key short-circuits the request and returns a success wrapper with no server
        // result.
        ins_key = Ids.getInstance().getInstanceKey();
        if (ins_key == null) {
            // no instance_key saved, let's retrieve a new one
            InstanceKeyRequest.Result result = InstanceKeyRequest.loadDataFromNetwork(mUrlBase, dev_id,
                    ins_id, service);

            // A missing response throws rather than producing a failure wrapper.
            if (result == null) {
                eu.inloop.azetlogin.retrofit.exception.ServerHashException exception = new eu.inloop.azetlogin.retrofit.exception.ServerHashException("Unable to retrieve instance key, unknown error");
                throw exception;
            } else {

                if (result.code == AuthConstants.STATUS_CODE_OK) {

                    // This hash is keyed by the API key alone, unlike the nonce and login checks,
                    // which append the instance key this response is delivering.
                    String hashResultCandidate = AuthUtil.encodeHmacSHA256(Ids.getInstance()
                            .getApiKey(), result.toHashable(mUrlBase));

                    if (hashResultCandidate.equals(result.data.hash)) {
                        // hash check succeeded we can store instance_key now

                        ins_key = result.data.ins_key;
                        // Stored before returning, so later calls reach the stored-key path
                        // instead of the network.
                        Ids.getInstance().storeInstanceKey(ins_key);
                        LogManager.d("Received and stored instance key");
                        return new WrappedInstanceKeyRequest(result, result.data.ins_key, true);
                    } else {
                        // something is wrong with returned hash
                        eu.inloop.azetlogin.retrofit.exception.ServerHashException exception = new eu.inloop.azetlogin.retrofit.exception.ServerHashException("Unable to retrieve instance key - hash.");
                        LogManager.e(exception.getMessage());
                        throw exception;
                    }
                } else {
                    // A non-OK code gives a failure wrapper with no key, letting the caller copy
                    // its code and status.
                    return new WrappedInstanceKeyRequest(result, null, false);
                }
            }

        }

        // Reached only when a stored key was found.
        return new WrappedInstanceKeyRequest(null, ins_key, true);
    }

    private WrappedNonceResult loadNonce(String dev_id, String ins_id, String ins_key, SelleviaLoginService service) throws RequestException {
        NonceRequest.Result nonceRequest = NonceRequest.loadDataFromNetwork(mUrlBase, dev_id, ins_id,
                ins_key, service);

        // check nonce result, status/code and hash
        if (nonceRequest == null || nonceRequest.code != AuthConstants.STATUS_CODE_OK || ins_key == null ||
                !AuthUtil.encodeHmacSHA256(Ids.getInstance().getApiKey() + ins_key,
                        nonceRequest.toHashable(mUrlBase)).equals(nonceRequest.data.hash)) {
            // Of all the failure cases only a null response throws; the rest return a failure
            // wrapper holding the response.
            if (nonceRequest == null) {
                // we should update ui here to inform user the reason why he cannot login
                throw new RequestException("Failed to retrieve nonce, unknown error");
            }

            return new WrappedNonceResult(nonceRequest, false);
        } else {
            // The verified nonce goes back inside the wrapper; the caller reads it from
            // result.data.nonce.
            LogManager.d("Received and stored nonce");
            return new WrappedNonceResult(nonceRequest, true);
        }
    }

    /**
     * Login response; data is read only after code and status are both OK.
     */
    public static class Result extends BaseResult {
        public Data data;

        /**
         * Keys are written in alphabetical order, data fields included, e.g.
         * code=0&data=[access_token=T&pswd_code=P]&http_method=POST&status=OK&url=B/access-token.json,
         * with the pswd_code pair dropped when it is null. Needs data to be non-null.
         */
        private String toHashable(String baseUrl) {
            //Fields with null values are not used/written
            StringBuilder sb = new StringBuilder();
            sb.append("code=");
            sb.append(code);
            sb.append("&data=[access_token=");
            sb.append(data.access_token);
            if (data.pswd_code != null) {
                sb.append("&pswd_code=");
                sb.append(data.pswd_code);
            }
            sb.append("]&http_method=");
            sb.append(AccessTokenRequest.HTTP_METHOD);
            sb.append("&status=");
            sb.append(status);
            sb.append("&url=");
            sb.append(baseUrl + AccessTokenRequest.URL_PATH);
            return sb.toString();

        }

        public static class Data {
            public String access_token;
            public String pswd_code;
            public String hash;
        }
    }

    /**
     * result is null when a stored key was reused; instanceKey is null when success is false.
     */
    private static final class WrappedInstanceKeyRequest {
        final InstanceKeyRequest.Result result;
        final String instanceKey;
        final boolean success;

        private WrappedInstanceKeyRequest(InstanceKeyRequest.Result result, String instanceKey, boolean success) {
            this.result = result;
            this.instanceKey = instanceKey;
            this.success = success;
        }
    }

    /**
     * Every wrapper loadNonce returns holds a non-null result.
     */
    public static class WrappedNonceResult {
        final NonceRequest.Result result;
        final boolean success;

        public WrappedNonceResult(NonceRequest.Result result, boolean success) {
            this.result = result;
            this.success = success;
        }
    }

    /**
     * Login body; the field names match the keys in the signed string, and hash is its signature.
     */
    public static class Content {
        final String app_id;
        final String dev_id;
        final String ins_id;
        final String hash;
        final String nonce;
        final String login;
        final String pswd;
        final String pswd_code;

        private Content(String url, String appId, String devId, String insId, String insKey, String nonce,
                        String loginBase64, String password, String pswdCode) {
            app_id = appId;
            dev_id = devId;
            ins_id = insId;
            this.nonce = nonce;

            this.login = loginBase64;
            this.pswd = password;
            this.pswd_code = pswdCode;

            StringBuilder sbb = new StringBuilder();

            //Fields with null values are not used/written

            sbb.append("app_id=");
            // Read from Ids again instead of appId; the only caller passes that same Ids value, so
            // the two agree.
            sbb.append(Ids.getInstance().getAppId());

            sbb.append("&dev_id=");
            sbb.append(devId);

            // Method written as a literal here, not taken from HTTP_METHOD.
            sbb.append("&http_method=POST");

            sbb.append("&ins_id=");
            sbb.append(insId);
            // Every pair ends with an ampersand and url comes last without one, so skipped null
            // fields leave no doubled separator, e.g. with login and pswd_code null:
            // app_id=A&dev_id=D&http_method=POST&ins_id=I&nonce=N&pswd=P&url=U.
            sbb.append("&");

            if (login != null) {
                sbb.append("login=");
                sbb.append(login);
                sbb.append("&");
            }

            sbb.append("nonce=");
            sbb.append(nonce);
            sbb.append("&");

            if (pswd != null) {
                sbb.append("pswd=");
                sbb.append(pswd);
                sbb.append("&");
            }

            if (pswd_code != null) {
                sbb.append("pswd_code=");
                sbb.append(pswd_code);
                sbb.append("&");
            }

            sbb.append("url=");
            sbb.append(url);

            // Same key as the nonce and login response checks: the API key followed by the
            // instance key.
            hash = AuthUtil.encodeHmacSHA256(Ids.getInstance().getApiKey() + insKey, sbb.toString());
        }
    }
}
