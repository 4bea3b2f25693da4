/*
 * Empty marker posted for JSON-RPC result code 2, without opening the web socket.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public class ForceUpdateEvent {

    public ForceUpdateEvent(){

    }
}
