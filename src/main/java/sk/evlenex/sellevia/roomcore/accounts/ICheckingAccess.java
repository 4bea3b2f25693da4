/*
 * Contract for a type that produces a LoginSuccesEvent through one method.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public interface ICheckingAccess {

    LoginSuccesEvent loginSuccesEvent();
}
