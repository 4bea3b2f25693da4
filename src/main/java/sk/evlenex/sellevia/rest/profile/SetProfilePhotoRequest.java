/*
 * Chooses which existing photo becomes the profile photo with a PUT whose JSON body holds a
 * profilePhoto module with the photo id. Passing -1 clears the profile photo instead. The response
 * is parsed as the upload request's Result.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;

import org.json.JSONObject;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class SetProfilePhotoRequest extends SelleviaExecutable<UploadProfilePhotoRequest.Result> {

    private final long mPhotoId;

    public SetProfilePhotoRequest(final WrappedSubcription subscription, final Context context, long id) {
        super(subscription, context);
        mPhotoId = id;
    }

    @Override
    public UploadProfilePhotoRequest.Result execute() throws RequestException {
        final Request request = new Request(getContext());

        request.modules = new RequestData();
        // A typed sub-object is always created first; the -1 branch discards it.
        request.modules.profilePhoto = new RequestDataSub();

        // Id 42 sends profilePhoto with id 42. With -1, JSONObject.NULL replaces the sub-object,
        // which is why profilePhoto is declared as Object and cast when filling it.
        if (mPhotoId != -1) {
            ((RequestDataSub) request.modules.profilePhoto).id = mPhotoId;
        } else {
            request.modules.profilePhoto = JSONObject.NULL;
        }
        return getOkHttpService().makeJSONRequest(
                "https://api.social.example/v2.4.2/profiles/",
                "PUT",
                toJson(request),
                UploadProfilePhotoRequest.Result.class,
                this);
    }

    public static class Result extends ModulesResult<UserProfileRequest.ResultData> implements Serializable {

    }

    private class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    private static class RequestData {
        // either a RequestDataSub or JSONObject.NULL to clear the photo
        public Object profilePhoto;
    }

    private static class RequestDataSub {
        public long id;
    }
}
