/*
 * Builds query maps. toVersionMap puts in appData as JSON, and the other two methods start from
 * that map and add userData as JSON.
 */
package sk.evlenex.sellevia.verification;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import sk.evlenex.sellevia.verification.model.request.common.VersionRequestData;
import sk.evlenex.sellevia.verification.model.request.unsigned.CanVerifyRequestData;
import sk.evlenex.sellevia.verification.model.request.unsigned.ConfirmSmsVerificationData;

/**
 * Turns an unsigned GET request into its query: appData and userData, each as JSON.
 */
public class RequestDataMapper {
    /**
     * A single Gson instance is shared by all calls, and Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static Map<String, String> toCanVerifyMap(CanVerifyRequestData data) {
        // Wrapping the appData in VersionRequestData lets toVersionMap be reused. A null userData
        // is written as the string "null".
        Map<String, String> map = toVersionMap(new VersionRequestData(data.getAppData()));
        map.put("userData", GSON.toJson(data.getUserData()));
        return map;
    }

    public static Map<String, String> toConfirmSmsMap(ConfirmSmsVerificationData data) {
        Map<String, String> map = toVersionMap(new VersionRequestData(data.getAppData()));
        map.put("userData", GSON.toJson(data.getUserData()));
        return map;
    }

    /**
     * A new mutable HashMap is made on each call, so callers can add keys to it.
     */
    public static Map<String, String> toVersionMap(VersionRequestData data) {
        Map<String, String> map = new HashMap<>();
        map.put("appData", GSON.toJson(data.getAppData()));
        return map;
    }
}
