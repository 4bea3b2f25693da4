/*
 * Asks the users endpoint for the userSearchFilter module and returns what the server sends back
 * for it. execute builds a modules request holding one empty UserSearchData and JSON-encodes it
 * into the data query parameter of a GET. It passes Result.class and this executable to the OkHttp
 * service, which parses the reply into a Result whose ResultData carries the filter.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class UserSearchGetRequest extends SelleviaExecutable<UserSearchGetRequest.Result> {

    public UserSearchGetRequest(WrappedSubcription wrappedSubcription, Context context) {
        super(wrappedSubcription, context);
    }

    @Override
    public Result execute() throws RequestException {
        Request req = new Request(getContext());
        req.modules = new Modules();
        // The request module and the ResultData field share the UserSearchData type, so the filter
        // read back can later be fed into a UserSearchRequest.
        req.modules.userSearchFilter = new UserSearchRequest.UserSearchData();
        return getOkHttpService()
                .makeJSONRequest("https://api.social.example/sellevia/v2.4.2/users/?data=" + encodeToJson(req), "GET",
                        Result.class, this);
    }

    public static class Request extends ModulesRequest<UserSearchGetRequest.Modules> {

        public Request(Context context) {
            super(context);
        }

    }

    /**
     * Gson-style holder whose field name becomes the module key in the encoded request.
     */
    public static class Modules {
        public UserSearchRequest.UserSearchData userSearchFilter;
    }

    public static class Result extends ModulesResult<ResultData> {

    }

    public static class ResultData {
        public UserSearchRequest.UserSearchData userSearchFilter;
    }

}
