/*
 * Requests an instance key by POSTing the app, device and installation ids to the instance-key
 * endpoint. The request is signed with an HMAC-SHA256, keyed by the API key, over those ids, the
 * HTTP method and the full URL. Result.toHashable rebuilds the string that the response's own hash
 * is checked against. Ids must be initialized first, since both the signing and
 * loadDataFromNetwork read the app id and API key from it.
 */
package eu.inloop.azetlogin;

import eu.inloop.azetlogin.common.LogManager;
import eu.inloop.azetlogin.retrofit.exception.RequestException;
import eu.inloop.azetlogin.retrofit.service.SelleviaLoginService;

public class InstanceKeyRequest extends Request<InstanceKeyRequest.Result> {

	private static final String URL_PATH = "/instance-key.json";

	private static final String HTTP_METHOD = "POST";

	public static class Content {

		final String app_id;

		final String dev_id;

		final String ins_id;

		final String hash;


		private Content(String pCurlPath, String pAppId, String pDevId, String pInstallationId) {
			app_id = pAppId;
			dev_id = pDevId;
			ins_id = pInstallationId;
			// Fields are concatenated in alphabetical key order. The app id is read from Ids
			// rather than taken from pAppId, though loadDataFromNetwork passes that same value.
			String stringToHash = "app_id=" + Ids.getInstance().getAppId() + "&dev_id=" + dev_id + "&http_method=" + HTTP_METHOD
					+ "&ins_id=" + ins_id
					+ "&url=" + pCurlPath;

			hash = AuthUtil.encodeHmacSHA256(Ids.getInstance().getApiKey(), stringToHash);
		}
	}

	public static class Result {

		int code;
		Data data;
		String status;

        /**
         * Expects the base URL, since it appends URL_PATH itself; data must be non-null.
         */
        public String toHashable(String pCurlPath) {
            return "code=" + code + "&data=[ins_key=" + data.ins_key + "]"
                    + "&http_method=" + HTTP_METHOD
                    + "&status=" + status
                    + "&url=" + pCurlPath + URL_PATH;
        }

        public static class Data {
            String ins_key;
            String hash;
        }
	}

	public InstanceKeyRequest() {
	}

	@Override
	public Result execute() throws RequestException {
		return null;
	}

	public static Result loadDataFromNetwork(String pUrlBase, String devid, String installationid, SelleviaLoginService service) throws RequestException {
		final String url = pUrlBase + URL_PATH;
		LogManager.d("Requesting instance key from " + url);
		return service.getInstanceKey(new Content(url, Ids.getInstance().getAppId(), devid, installationid));
	}

}
