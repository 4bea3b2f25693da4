/*
 * Empty marker posted on the EventBus right after the web socket is started.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public class ConnectSocketEvent {

    public ConnectSocketEvent(){

    }
}
