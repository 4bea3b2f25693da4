/*
 * Makes one JSON-RPC "getRtmUrl" POST on the AsyncTask background thread. It builds the params
 * from AppData, stores the returned URL on the AccessManager and posts a JsonRpcResultEvent on
 * that manager's bus. The AccessManager passed to execute must be set before resultEvent runs,
 * because resultEvent reads its bus. Once the AccessManager is read, a status always reaches
 * resultEvent: the success path derives it from updateType, and any exception passes through the
 * crash tracker and handleErrorJSONRpcMessage. The task returns null, so callers learn the outcome
 * only from the posted event.
 */
package sk.evlenex.sellevia.roomcore.api;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.common.StatusInterface;

public class MakeJSONRpcCallTask extends AsyncTask<AccessManager, Void, JSONObject> {
    private String debugTag =MakeJSONRpcCallTask.class.getName();
    /**
     * Written on the background thread by doInBackground and handleErrorJSONRpcMessage, and passed
     * to resultEvent.
     */
    private StatusInterface status;
    private AccessManager accessManager;
    private AppData appData;
    private CrashEventTracker crashEventTracker;

    public MakeJSONRpcCallTask(AppData appData, CrashEventTracker crashEventTracker) {
        this.appData = appData;
        this.crashEventTracker = crashEventTracker;
    }

    @Override
    protected JSONObject doInBackground(AccessManager... params) {
        Log.d(debugTag, "MakeJSONRpcCallTask hunt");
        // Only the first argument is used. Calling execute with no argument throws here, before
        // the try block, so no event is posted.
        accessManager = params[0];
        // These stay empty when the result lacks a field, so setWsUrl may get an empty URL while
        // the status stays OK. An error object instead of a result ends as NetworkError.
        String updateType = "";
        String newestAppVersion = "";
        String resultData = "";
        try {

            JSONObject jsonParams = new JSONObject();
            // A failure while filling params is only logged, so the request still goes out with
            // whatever fields were already set.
            try {
                jsonParams.put("accessToken", appData.getAccess_token());
                jsonParams.put("applicationId", appData.getApp_id());
                jsonParams.put("instanceId", appData.getIns_id());
                jsonParams.put("deviceId", appData.getDev_id());
                jsonParams.put("login", appData.getLogin64().trim());
                jsonParams.put("applicationVersion", appData.getApp_version());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(debugTag, "error create jsonParams", e);
            }

            JSONObject jsonValue = new JSONObject();
            // The request id is the hash of a random UUID, an int that may be negative.
            jsonValue.put("id", UUID.randomUUID().hashCode());
            jsonValue.put("method", "getRtmUrl");
            jsonValue.put("params", jsonParams);
            jsonValue.put("jsonrpc", "2.0");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonValue.toString());
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BackendSetting.okHttp3()).build();
            Request request = new Request.Builder()
                    .header("User-Agent", appData.getUserAgent())
                    .url("https://api.roomchat.example/chat/rtm")
                    .post(body)
                    .build();

             // Runs synchronously on this background thread and reads the whole body into a
             // string, which serves as the error message when no result object is present.
             resultData = FirebasePerfOkHttpClient.execute(client.newCall(request)).body().string();
            JSONObject jsonObject = new JSONObject(resultData);
            String resultUrl ="";
            // Raising a JSONException, with the "error" value or else the raw body as its message,
            // sends this case through the outer catch.
            if (jsonObject.optJSONObject("result") == null) {
                throw new JSONException(jsonObject.optString("error", resultData));
            }
            // Fields are read in order, so a missing rtmUrl leaves updateType and newestAppVersion
            // empty too. A missing newestAppVersion still keeps the URL and update type.
            try {
                resultUrl = jsonObject.getJSONObject("result").get("rtmUrl").toString();
                updateType = jsonObject.getJSONObject("result").get("updateType").toString();
                newestAppVersion = jsonObject.getJSONObject("result").get("newestAppVersion").toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(debugTag, "error parse json result", e);
            }

            Log.d(debugTag, "url ws: "+resultUrl);

            accessManager.setWsUrl(resultUrl);
            // An updateType of "1", "2" or "3" selects Soft, Force or Service. Any other value,
            // including empty, keeps OK. For example, {"updateType":"2"} gives Force.
            status = JsonRpcStatus.OK;
            if (updateType.equals("1")) status = JsonRpcStatus.Soft;
            if (updateType.equals("2")) status = JsonRpcStatus.Force;
            if (updateType.equals("3")) status = JsonRpcStatus.Service;
        } catch (Exception e) {
            Log.e(debugTag, "error", e);
            // Only exceptions with a non-null message reach the crash tracker.
            if (e.getMessage()!=null) crashEventTracker.sendCrashLog(Log.ERROR, debugTag, e.getMessage());
            status = handleErrorJSONRpcMessage(e.getMessage());
        }
        // Posted from the background thread itself, not from onPostExecute.
        resultEvent(status, newestAppVersion);
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
    }

    /**
     * Whatever the message holds, whether null, non-JSON or JSON with a code, this sets the field
     * to NetworkError and returns it.
     */
    private StatusInterface handleErrorJSONRpcMessage(String message) {

        int status;
        try {
            JSONObject jsonObject = new JSONObject(message);
            status = (int) jsonObject.get("code");
        } catch (Exception e) {
            Log.e(debugTag, "handle error", e);
            this.status = JsonRpcStatus.NetworkError;
        }
        this.status = JsonRpcStatus.NetworkError;
        return this.status;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    public void resultEvent(StatusInterface statusInterface, String newVersion){
        accessManager.getBus().post(new JsonRpcResultEvent(statusInterface, newVersion));
    }
}
