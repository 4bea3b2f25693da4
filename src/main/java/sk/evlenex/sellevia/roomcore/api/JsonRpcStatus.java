/*
 * Maps numeric JSON-RPC outcome codes to named statuses. Codes 0 to 3 match a result's update
 * type, and the 600s mark failures.
 */
package sk.evlenex.sellevia.roomcore.api;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

public enum JsonRpcStatus implements StatusInterface {
    OK(0, "OK"),
    Soft(1, "SoftUpdate"),
    Force(2, "ForceUpdate"),
    Service(3, "Service"),
    ExpireToken(604, "ExpireToken"),
    Undefined(605, "Undefined"),
    NetworkError(603, "NetworkError");


    private int code;
    private String status;

    JsonRpcStatus(int code, String status) {
        this.code = code;
        this.status = status;

    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Scans every constant in declaration order. An unknown code such as 42 falls back to
     * Undefined rather than null.
     */
    public static JsonRpcStatus findStatus(int serviceStatusCode) {
        for (JsonRpcStatus status: JsonRpcStatus.values()) {
            if (status.getCode() == serviceStatusCode) return status;
        }
        return JsonRpcStatus.Undefined;
    }

}
