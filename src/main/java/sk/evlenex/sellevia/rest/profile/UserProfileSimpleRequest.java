/*
 * Fetches a simplified profile for one user with a GET whose query parameter carries the whole
 * JSON-encoded request. execute builds a Request and fills its userProfileSimple module with
 * either an object holding the user id or a JSON null. It then encodes the request into the data
 * parameter and hands the URL to the HTTP service, which parses the reply into Result. The nested
 * static classes mirror the JSON shapes: RequestData on the way out, ResultData and ResultDataSub
 * on the way back.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class UserProfileSimpleRequest extends SelleviaExecutable<UserProfileSimpleRequest.Result> {

    /**
     * Id of the profile to load. The value -1 selects the branch in execute that sends a JSON null
     * instead of an id.
     */
    private final int mIdUser;

    public UserProfileSimpleRequest(WrappedSubcription subcription, Context context, int idUser) {
        super(subcription, context);
        this.mIdUser = idUser;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        if (mIdUser != -1) {
            request.modules.userProfileSimple = new UserProfileRequest.RequestDataSub();
            ((UserProfileRequest.RequestDataSub) request.modules.userProfileSimple).idUser = mIdUser;
        } else {
            // -1 means no specific user; the API expects an explicit JSON null
            request.modules.userProfileSimple = JSONObject.NULL;
        }

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/profiles/";
        // The request is serialized and appended as the data query parameter, so a GET needs no
        // body. The reply is parsed straight into Result.
        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(request), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<UserProfileSimpleRequest.RequestData> {
        public Request(final Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<UserProfileSimpleRequest.ResultData> implements Serializable {

    }

    public static class ResultData {
        public ResultDataSub userProfileSimple;
    }

    public static class ResultDataSub implements Serializable{
        public static class DetailItem {
            public String title;
            public String value;
        }

        /**
         * Label and value pairs of profile details, each read into a DetailItem.
         */
        public ArrayList<DetailItem> profileDetails;
        UserSimple userFull;
        ArrayList<Photo> profilePhoto;
    }

    public static class RequestData {
        /**
         * Typed as Object so it can hold either an object carrying idUser or JSONObject.NULL,
         * whichever execute chose.
         */
        public Object userProfileSimple;
    }

    public static class RequestDataSub {
        public int idUser;
    }

}
