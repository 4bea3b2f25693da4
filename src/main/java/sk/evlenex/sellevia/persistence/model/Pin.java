/*
 * Serializable pair of a login and its PIN. The constructor rejects a null login, so every
 * instance has one, while the PIN itself may be null.
 */
package sk.evlenex.sellevia.persistence.model;

import java.io.Serializable;

public class Pin implements Serializable {

    private final String azetLogin;
    private final String pin;

    public Pin(String azetLogin, String pin) {
        if (azetLogin == null) {
            throw new RuntimeException("azet login can't be null");
        }
        this.azetLogin = azetLogin;
        this.pin = pin;
    }

    public String getAzetLogin() {
        return azetLogin;
    }

    public String getPin() {
        return pin;
    }
}
