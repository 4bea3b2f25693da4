package sk.evlenex.sellevia.rest.editprofile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.common.module.profile.models.ProfileDataValue;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GetEditProfile extends SelleviaExecutable<GetEditProfile.Result> {

    public GetEditProfile(WrappedSubcription wrappedSubcription, Context context) {
        super(wrappedSubcription, context);
    }

    @Override
    public Result execute() throws RequestException {
        final Request req = new Request(getContext());
        req.modules = new Modules();
        // The module takes no arguments. JSONObject.NULL is assigned so the module is named in the
        // request without parameters.
        req.modules.profileCharacteristicsForEdit = JSONObject.NULL;

        return getOkHttpService()
                .makeJSONRequest(
                        "https://api.social.example/sellevia/v2.4.2/profiles/?data=" + encodeToJson(req),
                        "GET", Result.class, this);
    }

    public static class Result extends ModulesResult<GetEditProfile.ResultData> {

    }

    public static class ResultData {
        /**
         * The same key is typed differently on each side: Object in Modules for the request,
         * ProfileDataValue here for the answer.
         */
        public ProfileDataValue profileCharacteristicsForEdit;
    }

    public static class Modules {
        /**
         * Typed Object so it can hold the JSONObject.NULL sentinel.
         */
        public Object profileCharacteristicsForEdit;
    }

    public static class Request extends ModulesRequest<Modules> {

        public Request(Context context) {
            super(context);
        }

    }

}
