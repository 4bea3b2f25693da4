/*
 * Loads one gallery's photos page by page. It builds the shared request through
 * GalleryRequest.createRequest(false), adds the gallery id to whichever payload type that method
 * chose, and sends it as a GET with the JSON encoded in the query. equals compares the gallery,
 * session and user ids and the pager data, so two instances for the same page are equal.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.model.PagerData;

public class CommonGalleryRequest extends GalleryRequest {

    private final long mIdGallery;

    public CommonGalleryRequest(WrappedSubcription selleviaSubscription, Context context, long idGallery, long idSession, int idUser, PagerData pagerData) {
        super(selleviaSubscription, context, idSession, idUser, pagerData);
        mIdGallery = idGallery;
    }

    @Override
    public Result execute() throws RequestException {
        // The casts below depend on createRequest keeping its rule. With mIdUser -1 it builds
        // RequestDataSub2, otherwise RequestDataSub1, so changing either side alone gives a
        // ClassCastException.
        Request request = createRequest(false);

        // createRequest builds a different gallery payload type depending on whether a user id is set
        if (mIdUser == -1) {
            ((RequestDataSub2) ((CommonAlbumRequestData) request.modules).gallery).idGallery = mIdGallery;
        }
        else {
            ((RequestDataSub1) ((CommonAlbumRequestData) request.modules).gallery).idGallery = mIdGallery;
        }

        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/?data=" + encodeToJson(request), "GET", Result.class, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonGalleryRequest that = (CommonGalleryRequest) o;

        if (mIdGallery != that.mIdGallery) return false;
        if (mIdSession != that.mIdSession) return false;
        if (mIdUser != that.mIdUser) return false;
        return mPagerData.equals(that.mPagerData);

    }

    @Override
    public int hashCode() {
        int result = mIdUser ^ (mIdUser >>> 32);
        result = 31 * result + (int) (mIdSession ^ (mIdSession >>> 32));
        result = 31 * result + (int) (mIdGallery ^ (mIdGallery >>> 32));
        result = 31 * result + mPagerData.hashCode();
        return result;
    }
}
