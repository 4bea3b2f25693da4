/*
 * Carries the outcome of a JSON-RPC call and the newest app version;
 * MakeJSONRpcCallTask.resultEvent posts one on the access manager's bus.
 */
package sk.evlenex.sellevia.roomcore.api;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

public class JsonRpcResultEvent {
    StatusInterface statusInterface;
    String newVersion;

    public JsonRpcResultEvent(StatusInterface statusInterface, String newVersion) {
        this.statusInterface = statusInterface;
        this.newVersion = newVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public StatusInterface getStatusInterface() {
        return statusInterface;
    }
}
