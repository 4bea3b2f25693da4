/*
 * Holds what a logout call needs: the auth object, a Base64 login and a password code. Content
 * takes a snapshot of the app, device and instance ids and the access token from AzetAuth when it
 * is constructed, together with the login.
 */
package eu.inloop.azetlogin;

import eu.inloop.azetlogin.retrofit.exception.RequestException;

public class LogoutRequest extends Request<LogoutRequest.Result> {

	private AzetAuth mAzetAuth;
	private String mLoginBase64, mPswdCode;
	private static final String URL_PATH = "logout.json";

	public LogoutRequest(AzetAuth pAzefAuth, String pLoginBase64, String pPswdCode) {
		mAzetAuth = pAzefAuth;
		mLoginBase64 = pLoginBase64;
		mPswdCode = pPswdCode;
	}

	public LogoutRequest(){

	}

	public static class Content {

		final String app_id;

		final String dev_id;

		final String ins_id;

		final String access_token;

		final String login;

		public Content(AzetAuth azefAuth, String login) {
			app_id = azefAuth.getApplicationId();
			dev_id = azefAuth.getDeviceId();
			ins_id = azefAuth.getInstanceId();
			access_token = azefAuth.getAccessToken();
			this.login = login;
		}
	}

	/**
	 * The payload is left untyped, so callers must cast data themselves.
	 */
	public static class Result extends BaseResult{
		public Object data;
	}

	@Override
	public Result execute() throws RequestException {
		return null;
	}
}
