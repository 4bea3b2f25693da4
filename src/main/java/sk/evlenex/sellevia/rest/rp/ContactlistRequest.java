/*
 * Fetches the contact list by sending a single contactList module through the shared modules
 * request and mapping the reply to a list of full user profiles. execute builds a Request whose
 * RequestData names only that module, appends the encoded request to the endpoint as the data
 * query parameter and issues a GET. A reply that cannot be parsed as JSON becomes a successful
 * result with an empty list, so callers see no error in that case.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Vrati kontaktny zoznam
 */

public class ContactlistRequest extends SelleviaExecutable<ContactlistRequest.Result> {
    public ContactlistRequest(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();

        // The module takes no parameters; JSONObject.NULL gives it a non-null value with no
        // fields.
        rk.modules.contactList = JSONObject.NULL;
        try {
            return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
        } catch (RequestException e) {
            // neparsovatelna odpoved sa berie ako prazdny kontaktny zoznam
            if (e.getCause() instanceof JsonSyntaxException) {
                // Only a parse failure, whose cause is JsonSyntaxException, reaches here; the
                // result is built by hand with code 0, status OK and an empty, non-null
                // contactList, so callers can iterate it directly.
                Result result = new Result();
                result.code = 0;
                result.status = "OK";
                result.data = new ModulesResult.SubModulesResult<>();
                result.data.modules = new ResultData();
                result.data.modules.contactList = new ArrayList<>();
                return result;
            } else {
                throw e;
            }
        }
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public Object contactList;

    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public ArrayList<UserFull> contactList;

    }
}
