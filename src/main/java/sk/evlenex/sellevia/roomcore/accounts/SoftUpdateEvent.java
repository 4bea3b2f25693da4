/*
 * Empty marker posted for code 1, after the new version is stored and the socket is started.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public class SoftUpdateEvent {

    public SoftUpdateEvent(){

    }
}
