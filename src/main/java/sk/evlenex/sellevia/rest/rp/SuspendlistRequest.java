/*
 * Fetches the suspend list of users with a GET whose data query parameter carries the request JSON
 * produced by encodeToJson. execute asks for the suspendList module and returns the parsed Result.
 * If the failure's cause is a JsonSyntaxException, execute returns a synthetic successful Result
 * with an empty list instead of throwing. Any other RequestException is rethrown.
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

public class SuspendlistRequest extends SelleviaExecutable<SuspendlistRequest.Result> {

    public SuspendlistRequest(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        Request data = new Request(getContext());
        data.modules = new RequestData();
        // The key names the requested module, and its value is JSONObject.NULL.
        data.modules.suspendList = JSONObject.NULL;

        try {
            return getOkHttpService().makeJSONRequest(
                    "https://api.service.example/sellevia/v2.4.2/rp/?data=" + encodeToJson(data), "GET",
                    Result.class, this);
        } catch (RequestException e) {
            // a response that cannot be parsed is treated as an empty suspend list
            if (e.getCause() instanceof JsonSyntaxException) {
                // create empty object of result for this case
                Result result = new Result();
                // Code 0 and status OK mark the synthetic result as a success.
                result.code = 0;
                result.status = "OK";
                result.data = new ModulesResult.SubModulesResult<>();
                result.data.modules = new ResultData();
                // The list is empty but not null, so callers can iterate it without a null check.
                result.data.modules.suspendList = new ArrayList<>();
                return result;
            }
            // Every failure whose cause is not a JSON syntax error reaches the caller unchanged.
            throw e;
        }
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {
        public Object suspendList;
    }

    public static class Result extends ModulesResult<ResultData> {

    }

    public static class ResultData {
        public ArrayList<UserFull> suspendList;
    }
}
