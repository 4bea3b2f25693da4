/*
 * Deletes a whole gallery by id. execute wraps the id in the gallery module and sends a DELETE
 * with the JSON encoded in the query. The reply's gallery entry carries errors and info, each a
 * single string id, in the same layout as the photo delete response.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GalleryRemoveRequest extends SelleviaExecutable<GalleryRemoveRequest.Result> {

    private final long mIdGallery;

    public GalleryRemoveRequest(WrappedSubcription selleviaSubscription, Context context, long idGallery) {
        super(selleviaSubscription, context);
        mIdGallery = idGallery;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.gallery = new RequestDataSub();
        // Only the id is sent; the request does not list the gallery's photos.
        request.modules.gallery.idGallery = mIdGallery;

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

        public RequestDataSub gallery;

    }

    public static class RequestDataSub {

        public long idGallery;

    }

    public static class ResultDataSubId {

        public String id;

    }

    /**
     * Outcome of the delete, with errors and info as separate entries that each hold one string
     * id.
     */
    public static class ResultDataSub {

        public ResultDataSubId errors;
        public ResultDataSubId info;

    }

    public static class ModulesDeleteData {

        public ResultDataSub gallery;

    }
}
