/*
 * Moves photos from one gallery to another. execute fills the galleryPhoto module with the source
 * gallery id, the target gallery id and the photo ids, then sends it as a PUT with the JSON as the
 * body. The reply has the same shape as the delete request's: gallery.errors and gallery.info,
 * each holding a string id.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GalleryPhotoMoveRequest extends SelleviaExecutable<GalleryPhotoMoveRequest.Result> {

    private final long mIdGallery;
    private final long mIdTargetGallery;
    /**
     * Sent as photosIds. The caller's array is kept as is, so edits made to it before execute
     * reach the request.
     */
    private final long[] mIndexes;

    public GalleryPhotoMoveRequest(WrappedSubcription selleviaSubscription, Context context, long idGallery, long idTargetGallery, long[] indexes) {
        super(selleviaSubscription, context);
        mIdGallery = idGallery;
        mIndexes = indexes;
        mIdTargetGallery = idTargetGallery;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.galleryPhoto = new RequestDataSub();
        request.modules.galleryPhoto.idGallery = mIdGallery;
        request.modules.galleryPhoto.photosIds = mIndexes;
        request.modules.galleryPhoto.idTargetGallery = mIdTargetGallery;

        // Unlike the delete and removal requests, the move is sent as a body via toJson instead of
        // in the query string.
        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/", "PUT", toJson(request), Result.class, this);
    }

    public static class Result extends ModulesResult<ModulesDeleteData> {

    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub galleryPhoto;

    }

    public static class RequestDataSub {

        public long idGallery;
        public long idTargetGallery;
        public long[] photosIds;

    }

    public static class ResultDataSubId {

        public String id;

    }

    public static class ResultDataSub {

        public ResultDataSubId errors;
        public ResultDataSubId info;

    }

    public static class ModulesDeleteData {

        public ResultDataSub gallery;

    }
}
