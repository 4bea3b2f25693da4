/*
 * Deletes one or more profile photos with a DELETE to the profiles endpoint. The photo ids are
 * wrapped in a profilePhoto module, and the whole request is JSON-encoded into the data query
 * parameter. The response is parsed with the upload request's Result type.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class DeleteProfilePhotoRequest extends SelleviaExecutable<UploadProfilePhotoRequest.Result> {
    private final long[] mPhotosId;

    public DeleteProfilePhotoRequest(final WrappedSubcription subscription, final Context context, long[] ids) {
        super(subscription, context);
        mPhotosId = ids;
    }

    @Override
    public UploadProfilePhotoRequest.Result execute() throws RequestException {
        final Request request = new Request(getContext());

        request.modules = new RequestData();
        request.modules.profilePhoto = new RequestDataSub();
        // The ids are copied when execute runs, not in the constructor, so the caller's array
        // contents at that moment are what gets sent; an empty array yields an empty id list.
        request.modules.profilePhoto.photoIds = new long[mPhotosId.length];
        for (int i = 0; i < mPhotosId.length; i++) {
            request.modules.profilePhoto.photoIds[i] = mPhotosId[i];
        }

        // This call takes no body argument, so the payload travels in the URL through
        // encodeToJson.
        return getOkHttpService().makeJSONRequest(
                "https://api.social.example/v2.4.2/profiles/?data=" + encodeToJson(request),
                "DELETE",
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
        public RequestDataSub profilePhoto = new RequestDataSub();
    }

    private static class RequestDataSub {
        public long[] photoIds;
    }
}
