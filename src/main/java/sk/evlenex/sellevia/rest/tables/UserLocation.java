/*
 * Fetches the user's location with a GET to the profiles endpoint, passing the request JSON from
 * encodeToJson in the data parameter. execute requests only the userLocation module. The reply is
 * parsed into Result, with the location at data.modules.userLocation as a Location.
 */
package sk.evlenex.sellevia.rest.tables;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.common.module.location.model.Location;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Request for the location of the user
 */
public class UserLocation extends SelleviaExecutable<UserLocation.Result> {

    public UserLocation(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        Request data = new Request(getContext());
        data.modules = new Modules();
        // The key names the requested module, and its value is JSONObject.NULL.
        data.modules.userLocation = JSONObject.NULL;

        // The parsed Result is returned directly, and failures reach the caller as
        // RequestException.
        return getOkHttpService().makeJSONRequest(
                "https://api.service.example/sellevia/v2.4.2/profiles/?data=" + encodeToJson(data), "GET",
                Result.class, this);
    }

    public static class Modules {
        public Object userLocation;
    }

    public static class Request extends ModulesRequest<Modules> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    /**
     * The field name must match the module key used in the request, since the reply is mapped by
     * that name.
     */
    public static class ResultData {
        public Location userLocation;
    }
}
