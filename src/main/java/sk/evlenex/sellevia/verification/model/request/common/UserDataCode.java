/*
 * Extends the shared user data with a verification code string, stored alongside the login,
 * password and phone device id.
 */
package sk.evlenex.sellevia.verification.model.request.common;

public class UserDataCode extends UserData {

    private String code;

    public UserDataCode(String login, String password, String phone_device_id, String code) {
        super(login, password, phone_device_id, null);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
