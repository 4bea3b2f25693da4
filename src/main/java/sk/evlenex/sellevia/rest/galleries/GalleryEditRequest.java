/*
 * Creates or updates a gallery. execute copies the title, category, password, order and permission
 * into the gallery payload and sends it as the JSON body. An id of -1 marks a new gallery; that
 * decides both whether idGallery is set and whether the method is POST or PUT. The reply is read
 * for the gallery's idGallery.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;
import android.text.TextUtils;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GalleryEditRequest extends SelleviaExecutable<GalleryEditRequest.Result> {

    private final long mId;
    private final String mName;
    private final Integer mPrivacy;
    private final String mPassword;
    private final long mCategoryId;
    private final int mOrder;

    public GalleryEditRequest(WrappedSubcription selleviaSubscription, Context context, long id, String name, Integer privacy, String password, long categoryId, int order) {
        super(selleviaSubscription, context);
        mId = id;
        mName = name;
        mPrivacy = privacy;
        mPassword = password;
        mCategoryId = categoryId;
        mOrder = order;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.gallery = new RequestDataSub();
        // For a new gallery idGallery stays null, which is why the payload field is a Long rather
        // than a long.
        if (mId != -1) {
            request.modules.gallery.idGallery = mId;
        }
        request.modules.gallery.title = mName;
        request.modules.gallery.idCategory = mCategoryId;
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one is sent
        // as null.
        request.modules.gallery.password = TextUtils.isEmpty(mPassword) ? null : mPassword;
        request.modules.gallery.order = mOrder;
        // mPrivacy is an Integer and may be null, which leaves permission unset.
        request.modules.gallery.permission = mPrivacy;

        // an existing gallery is updated, otherwise a new one is created
        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/", mId != -1 ? "PUT" : "POST", toJson(request), Result.class, this);
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public ResultDataSub gallery;

    }

    public static class ResultDataSub {

        public long idGallery;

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

        /**
         * Null for a new gallery; see execute.
         */
        public Long idGallery;
        public String title;
        public long idCategory;
        public String password;
        public int order;
        public Integer permission;

    }
}
