package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class UserSimpleRequest extends SelleviaExecutable<UserSimpleRequest.Result> {

    public UserSimpleRequest(WrappedSubcription wrappedSubcription, Context context) {
        super(wrappedSubcription, context);
    }

    @Override
    public Result execute() throws RequestException {
        final Request<Modules> req = new Request<>(getContext());
        req.modules = new Modules();
        // The module takes no parameters. JSONObject.NULL fills it instead of a Java null, and the
        // field is typed Object so it can hold that sentinel.
        req.modules.userSimple = JSONObject.NULL;

        return getOkHttpService()
                .makeJSONRequest("https://api.social.example/sellevia/v2.4.2/general?data=" + encodeToJson(req), "GET",
                        Result.class, this);
    }

    /**
     * Generic over the module class, so the same wrapper could carry another module holder. Here
     * it always carries Modules.
     */
    public static class Request<T> extends ModulesRequest<T> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class Modules {
        public Object userSimple;
    }

    public static class Result extends ModulesResult<ResultData> {

    }

    public static class ResultData {
        public UserSimple userSimple;
    }
}
