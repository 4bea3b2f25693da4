/*
 * Base for the single-gallery requests. It stores the session, user and pager data, and
 * createRequest turns them into one of four payload types under either the profileGallery or the
 * gallery module. Subclasses call createRequest in execute, may add fields to the payload it
 * built, and then send it. The reply is read into ResultData, where each album carries metadata,
 * title, permission, a locked flag and its photos.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import com.google.gson.annotations.Expose;

import eu.inloop.azetlogin.WrappedSubcription;

import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoData;

public abstract class GalleryRequest extends SelleviaExecutable<GalleryRequest.Result> {

    /**
     * Protected so subclasses can match createRequest's branching when they cast the payload it
     * built.
     */
    protected final long mIdSession;
    protected final int mIdUser;
    protected final PagerData mPagerData;

    public GalleryRequest(WrappedSubcription selleviaSubscription, Context context, long idSession, int idUser, PagerData pagerData) {
        super(selleviaSubscription, context);
        mIdUser = idUser;
        mIdSession = idSession;
        mPagerData = pagerData;
    }

    /**
     * user picks the module: true builds profileGallery and false builds gallery, and mIdUser -1
     * then decides whether idUser is included. For example, user=true with mIdUser 7 gives
     * RequestDataSub4 with idSession, idUser 7 and pager data. user=false with mIdUser -1 gives
     * RequestDataSub2, whose idGallery is left for the caller to set.
     */
    protected Request createRequest(boolean user) {
        Request request = new Request(getContext());
        if (mIdUser == -1) {
            if (user) {
                request.modules = new ProfileAlbumRequestData();
                ((ProfileAlbumRequestData) request.modules).profileGallery = new RequestDataSub3();
                ((RequestDataSub3) ((ProfileAlbumRequestData) request.modules).profileGallery).idSession = mIdSession;
                ((RequestDataSub3) ((ProfileAlbumRequestData) request.modules).profileGallery).setPagerData(mPagerData);
            } else {
                request.modules = new CommonAlbumRequestData();
                ((CommonAlbumRequestData) request.modules).gallery = new RequestDataSub2();
                ((RequestDataSub2) ((CommonAlbumRequestData) request.modules).gallery).idSession = mIdSession;
                ((RequestDataSub2) ((CommonAlbumRequestData) request.modules).gallery).setPagerData(mPagerData);
            }
        } else {
            if (user) {
                request.modules = new ProfileAlbumRequestData();
                ((ProfileAlbumRequestData) request.modules).profileGallery = new RequestDataSub4();
                ((RequestDataSub4) ((ProfileAlbumRequestData) request.modules).profileGallery).idSession = mIdSession;
                ((RequestDataSub4) ((ProfileAlbumRequestData) request.modules).profileGallery).idUser = mIdUser;
                ((RequestDataSub4) ((ProfileAlbumRequestData) request.modules).profileGallery).setPagerData(mPagerData);
            } else {
                request.modules = new CommonAlbumRequestData();
                ((CommonAlbumRequestData) request.modules).gallery = new RequestDataSub1();
                ((RequestDataSub1) ((CommonAlbumRequestData) request.modules).gallery).idSession = mIdSession;
                ((RequestDataSub1) ((CommonAlbumRequestData) request.modules).gallery).idUser = mIdUser;
                ((RequestDataSub1) ((CommonAlbumRequestData) request.modules).gallery).setPagerData(mPagerData);
            }
        }
        return request;
    }


    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        /**
         * Fields are named after the two request modules, profileGallery and gallery.
         */
        public GalleryAlbumData profileGallery;
        public GalleryAlbumData gallery;

    }

    public static class GalleryAlbumData {

        public MetaData meta;
        public String title;
        public String emptyText;
        public int permission;
        public boolean locked;
        public ArrayList<PhotoData> photos;

    }

    public static class MetaData implements Serializable {

        @Expose
        public int visitsCount;
        @Expose
        public int photosCount;

    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    /**
     * Empty base so Request can carry either module type in its modules field.
     */
    public static class RequestData {
    }

    public static class ProfileAlbumRequestData extends RequestData {

        /**
         * Object because it holds RequestDataSub3 or RequestDataSub4, depending on mIdUser.
         */
        public Object profileGallery;

    }

    public static class CommonAlbumRequestData extends RequestData {

        /**
         * Holds RequestDataSub2 or RequestDataSub1; both include idGallery for
         * CommonGalleryRequest to fill.
         */
        public Object gallery;

    }

    public static class RequestDataSub3 extends PagerData {

        public long idSession;

    }

    public static class RequestDataSub2 extends PagerData {

        public long idGallery;
        public long idSession;

    }

    public static class RequestDataSub4 extends PagerData {

        public long idSession;
        public int idUser;

    }

    public static class RequestDataSub1 extends PagerData {

        public long idSession;
        public int idUser;
        public long idGallery;

    }
}
