/*
 * Deletes a set of photos from one gallery. execute puts the gallery id and the photo id array
 * into the galleryPhoto module and sends a DELETE with the JSON in the query rather than in a
 * body. The reply is read into gallery.errors and gallery.info, each holding only a string id.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GalleryPhotoDeleteRequest extends SelleviaExecutable<GalleryPhotoDeleteRequest.Result> {

    private final long mIdGallery;
    /**
     * Sent unchanged as photosIds. The constructor keeps the caller's array, so changes made to it
     * before execute are sent too.
     */
    private final long[] mIndexes;

    public GalleryPhotoDeleteRequest(WrappedSubcription selleviaSubscription, Context context, long idGallery, long[] indexes) {
        super(selleviaSubscription, context);
        mIdGallery = idGallery;
        mIndexes = indexes;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.galleryPhoto = new RequestDataSub();
        request.modules.galleryPhoto.idGallery = mIdGallery;
        request.modules.galleryPhoto.photosIds = mIndexes;

        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/?data=" + encodeToJson(request), "DELETE", Result.class, this);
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
        public long[] photosIds;

    }

    public static class ResultDataSubId {

        public String id;

    }

    public static class ResultDataSub {

        public ResultDataSubId errors;
        public ResultDataSubId info;

    }

    /**
     * Response module; its gallery key holds the errors and info ids describing the outcome.
     */
    public static class ModulesDeleteData {

        public ResultDataSub gallery;

    }
}
