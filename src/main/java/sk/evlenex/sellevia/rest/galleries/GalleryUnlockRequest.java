/*
 * Submits a password for a gallery. execute sends the gallery, session and user ids together with
 * the password in the galleryUnlock module, as a GET with the JSON encoded in the query. The reply
 * is read into galleryUnlock, which holds an idSession and an errors object with a password field.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GalleryUnlockRequest extends SelleviaExecutable<GalleryUnlockRequest.Result> {

    private final int mIdUser;
    private final long mIdSession;
    private final long mIdGallery;
    /**
     * Copied into the request unchanged; unlike GalleryEditRequest, an empty string is not turned
     * into null.
     */
    private final String mPw;

    public GalleryUnlockRequest(WrappedSubcription selleviaSubscription, Context context, long idGallery, long idSession, int idUser, String pw) {
        super(selleviaSubscription, context);
        mIdUser = idUser;
        mIdSession = idSession;
        mIdGallery = idGallery;
        mPw = pw;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.galleryUnlock = new RequestDataSub();
        request.modules.galleryUnlock.idGallery = mIdGallery;
        request.modules.galleryUnlock.idSession = mIdSession;
        // idUser is sent even when it is -1, since this request has no branch for missing ids.
        request.modules.galleryUnlock.idUser = mIdUser;
        request.modules.galleryUnlock.password = mPw;
        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/?data=" + encodeToJson(request), "GET", Result.class, this);
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class GalleriesUnlockError {

        public String password;

    }

    public static class GalleriesUnlockData {

        /**
         * A Long, so a reply without idSession leaves it null instead of 0.
         */
        public Long idSession;
        public GalleriesUnlockError errors;

    }

    public static class ResultData {

        public GalleriesUnlockData galleryUnlock;

    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub galleryUnlock;

    }

    public static class RequestDataSub {

        public long idSession;
        public long idGallery;
        public int idUser;
        public String password;

    }
}
