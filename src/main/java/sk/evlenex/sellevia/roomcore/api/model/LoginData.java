/*
 * Holds the credentials for the login requests. The login is stored either as given or after
 * lowercasing and CryptUtil.getBase64Login, and the password is either encrypted with the instance
 * and API keys or passed in already encoded, plus an optional temporary code.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class LoginData {
    private String login64;
    private String password64;
    private String passwordTempCode;
    /**
     * Starts as an empty string, unlike the other fields, which stay null until set.
     */
    private String login="";

    public String getLogin64() {
        return login64;
    }

    public void setLogin64(String login,boolean login64) {
        if (login64) this.login64=CryptUtil.getBase64Login(login.toLowerCase());
        else this.login64=login;
    }

    public String getPassword() {
        return password64;
    }

    public void setPassword(String pswd,Ids ids) {
        // ids must already hold the instance key. Encryption happens when the password is set, so
        // keys changed later do not re-encrypt it.
        this.password64 = CryptUtil.encryptPassword(pswd,ids.getInstanceKey(),ids.getApiKey());
    }

    public void setPassword(String password64) {
        this.password64=password64;
    }

    public String getPasswordTempCode() {
        return passwordTempCode;
    }

    public void setPasswordTempCode(String passwordTempCode) {
        this.passwordTempCode = passwordTempCode;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
