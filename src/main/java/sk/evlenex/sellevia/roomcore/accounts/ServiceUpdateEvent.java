/*
 * Empty marker posted for JSON-RPC result code 3, without opening the web socket.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public class ServiceUpdateEvent {

    public ServiceUpdateEvent(){

    }
}
