/*
 * Copies the app, instance and device ids and the access token from AzetAuth at construction, plus
 * a login; later changes in AzetAuth are not reflected.
 */
package eu.inloop.azetlogin;

public class SignedParams {

	public final String app_id;

	public final String ins_id;

	public final String dev_id;

	public final String access_token;

	public final String login;


	public SignedParams(AzetAuth azetAuth, String login) {
		app_id = azetAuth.getApplicationId();
		ins_id = azetAuth.getInstanceId();
		dev_id = azetAuth.getDeviceId();
		access_token = azetAuth.getAccessToken();
		this.login = login;
	}
}
