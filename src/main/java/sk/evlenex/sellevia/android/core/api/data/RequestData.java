/*
 * Request body that Gson serializes, filled from AuthData with the access token, device, app and
 * instance ids, Base64 login and device parameters; the modules field is left for the caller to
 * set.
 */
package sk.evlenex.sellevia.android.core.api.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.common_api.device.IDevice;

public class RequestData implements RequestParams {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("dev_id")
    public String devId;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("ins_id")
    public String insId;
    @SerializedName("login")
    public String login;

    @SerializedName("deviceParams")
    public IDevice deviceParams;

    @SerializedName("modules")
    public Object modules;

    public RequestData(AuthData authData) {
        setupParams(authData);
    }

    /**
     * Overwrites all six auth fields, so calling it again refreshes them from newer auth data;
     * modules keeps whatever value it had.
     */
    public void setupParams(AuthData authData){
        accessToken = authData.getAccessToken();
        appId = authData.getAppId();
        devId = authData.getDeviceId();
        insId = authData.getInstanceId();
        login = authData.getLoginB64();
        deviceParams = authData.getDeviceParams();
    }

    @Override
    public String toJson(){
        // Nulls are written as JSON null instead of being dropped. Characters such as <, > and &
        // stay literal instead of becoming Gson's default unicode escapes.
        return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
