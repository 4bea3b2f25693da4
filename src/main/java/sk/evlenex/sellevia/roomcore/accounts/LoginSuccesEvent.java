/*
 * Empty marker posted when AccessManager grants access after a successful login or check.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public class LoginSuccesEvent {

    public LoginSuccesEvent(){

    }
}
