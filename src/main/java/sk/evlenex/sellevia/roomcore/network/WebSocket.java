/*
 * Wraps one socket.io client Socket behind a lazily created shared instance. initWebSocket builds
 * a fresh socket for a URI, closing any earlier one, and tags each transport request with the
 * app's User-Agent. connect and closeSocket then act on that socket, logging failures instead of
 * throwing.
 */
package sk.evlenex.sellevia.roomcore.network;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WebSocket {
    private Socket socket = null;
    private static WebSocket webSocket;
    private static String debugTag =WebSocket.class.getName();
    private String selleviaChatAgent = "SelleviaChat";
    /**
     * Built once per instance from the platform http.agent property, with the app agent appended
     * after a space.
     */
    private String httpAgent = System.getProperty("http.agent") + " " + selleviaChatAgent;
    public static WebSocket getInstance(){
        if(webSocket==null)
             webSocket =new WebSocket();

        return webSocket;
    }

    /**
     * Only drops the shared reference: the old instance's socket stays open, and the next
     * getInstance creates an instance with no socket.
     */
    public static void nullableSocket() {
       webSocket = null;
    }

    public Socket getSocket() {
        return socket;
    }


    public void  initWebSocket(String uri){

        if(socket != null) {
            socket.close();
            socket = null;
        }
        IO.Options options = new IO.Options();
        // WebSocket is tried first with polling as the fallback. forceNew gives each call its own
        // Manager rather than a cached one for the same URI.
        options.transports = new String[]{"websocket", "polling"};
        options.reconnection = true;
        options.forceNew = true;

        try {
            socket = IO.socket(uri,options);
            // append the app agent to the User-Agent header of every transport request
            socket.io().on(Manager.EVENT_TRANSPORT, os -> {
                Transport transport = (Transport) os[0];
                transport.on(Transport.EVENT_REQUEST_HEADERS, os1 -> {
                    @SuppressWarnings("unchecked")
                    Map<String, List<String>> headers = (Map<String, List<String>>) os1[0];
                    // Replaces any User-Agent values already present rather than adding to them.
                    headers.put("User-Agent", Arrays.asList(httpAgent));
                });
            });
        } catch (URISyntaxException e) {
            Log.e(debugTag,"uri syntax", e);
        }
    }

    public void connect()
    {
        try {
            // Skips connecting when already connected.
            if (!getSocketState()) {
                socket.connect();
            }
        } catch (Exception e) {
            Log.e(debugTag,"socket connect",e);
        }
    }

    public boolean getSocketState(){
        return (socket!=null) &&(socket.connected());
    }

    public void closeSocket()
    {
        try {
            if (socket != null) {
                // Disconnects but keeps the Socket object, so a later connect can reuse it.
                socket.disconnect();
            }
        } catch (Exception e) {
            Log.e(debugTag,"disconnect socket",e);
        }
    }

}
