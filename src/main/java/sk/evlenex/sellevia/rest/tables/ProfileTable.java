/*
 * Loads the profile items table with a GET to the profiles endpoint, passing the request JSON from
 * encodeToJson in the data parameter. execute requests only the userProfileItemsListSimple module.
 * The reply lands in Result at data.modules.userProfileItemsListSimple, parsed into a
 * UserProfileItemsListSimple.
 */
package sk.evlenex.sellevia.rest.tables;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.profile.model.items.UserProfileItemsListSimple;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Request for profile table
 */
public class ProfileTable extends SelleviaExecutable<ProfileTable.Result> {

    public ProfileTable(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        Request data = new Request(getContext());
        data.modules = new Modules();
        // The key names the requested module, and its value is JSONObject.NULL.
        data.modules.userProfileItemsListSimple = JSONObject.NULL;

        // The parsed Result is returned directly, and failures reach the caller as
        // RequestException.
        return getOkHttpService().makeJSONRequest(
                "https://api.service.example/sellevia/v2.4.2/profiles/?data=" + encodeToJson(data), "GET",
                Result.class, this);
    }

    public static class Modules {
        public Object userProfileItemsListSimple;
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
        public UserProfileItemsListSimple userProfileItemsListSimple;
    }
}
