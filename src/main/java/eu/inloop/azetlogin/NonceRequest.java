/*
 * Requests a nonce the same way the instance key is requested, by signing the app, device and
 * installation ids, the method and the full URL with HMAC-SHA256. The signing key is the API key
 * followed directly by the instance key, so an instance key must be obtained first. toHashable
 * gives the string the response hash is checked against.
 */
package eu.inloop.azetlogin;

import eu.inloop.azetlogin.common.LogManager;
import eu.inloop.azetlogin.retrofit.exception.RequestException;
import eu.inloop.azetlogin.retrofit.service.SelleviaLoginService;

public class NonceRequest extends Request<NonceRequest.Result> {

	private static final String URL_PATH = "/nonce.json";

	private static final String HTTP_METHOD = "POST";

	public static class Content {

		final String app_id;

		final String dev_id;

		final String ins_id;

		final String hash;


		private Content(String pCurlPath, String pAppId, String pDevId, String pInstallationId, String pInstanceKey) {
			app_id = pAppId;
			dev_id = pDevId;
			ins_id = pInstallationId;
			String stringToHash = "app_id=" + Ids.getInstance().getAppId()
					+ "&dev_id=" + dev_id
					+ "&http_method=" + HTTP_METHOD
					+ "&ins_id=" + ins_id
					+ "&url=" + pCurlPath;

			// The key is plain concatenation: API key "abc" and instance key "xyz" give the key
			// "abcxyz". A null instance key would append the text "null".
			hash = AuthUtil.encodeHmacSHA256(Ids.getInstance().getApiKey() + pInstanceKey, stringToHash);
		}
	}

	public static class Result {

		int code;
		Data data;
		String status;

        /**
         * Takes the base URL and appends URL_PATH itself; data must be non-null.
         */
        public String toHashable(String pCurlPath) {
            return "code=" + code + "&data=[nonce=" + data.nonce + "]"
					+ "&http_method=" + HTTP_METHOD
                    + "&status=" + status
                    + "&url=" + pCurlPath + URL_PATH;
        }

        public static class Data {
            String nonce;
            String hash;
        }
	}

	public NonceRequest() {
	}

	@Override
	public Result execute() throws RequestException {
		return null;
	}

	public static Result loadDataFromNetwork(String pUrlBase, String devid, String installationid, String instanceKey, SelleviaLoginService service) throws RequestException {
		final String url = pUrlBase + URL_PATH;
		LogManager.d("Requesting nonce from " + url);
		return service.getNonce(new Content(url, Ids.getInstance().getAppId(), devid, installationid, instanceKey));
	}

}
