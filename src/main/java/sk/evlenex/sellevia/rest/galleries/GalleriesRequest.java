/*
 * Fetches the paged list of galleries. execute picks one of three payload types from the user and
 * session ids, fills it with the pager data and wraps it in the modules envelope. It then sends it
 * as a GET with the JSON in the query. The response lands in ResultData.galleries, which holds the
 * album list, a count and an empty-state text.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.evlenex.sellevia.rest.model.PagerData;

public class GalleriesRequest extends SelleviaExecutable<GalleriesRequest.Result> {

    private final int mIdUser;
    private final long mIdSession;
    private final PagerData mPagerData;

    public GalleriesRequest(WrappedSubcription selleviaSubscription, Context context, int idUser, long idSession, PagerData pagerData) {
        super(selleviaSubscription, context);
        mPagerData = pagerData;
        mIdUser = idUser;
        mIdSession = idSession;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        // The user check comes first, so with both ids -1 only pager data is sent. With idUser 5
        // and idSession -1 the payload is RequestDataSub3 carrying idUser 5. With both set,
        // RequestDataSub1 carries both.
        if (mIdUser == -1) {
            request.modules.galleries = new RequestDataSub2();
            ((RequestDataSub2) request.modules.galleries).setPagerData(mPagerData);
        } else if (mIdSession == -1) {
            request.modules.galleries = new RequestDataSub3();
            ((RequestDataSub3) request.modules.galleries).setPagerData(mPagerData);
            ((RequestDataSub3) request.modules.galleries).idUser = mIdUser;
        } else {
            request.modules.galleries = new RequestDataSub1();
            ((RequestDataSub1) request.modules.galleries).setPagerData(mPagerData);
            ((RequestDataSub1) request.modules.galleries).idUser = mIdUser;
            ((RequestDataSub1) request.modules.galleries).idSession = mIdSession;
        }
        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/?data=" + encodeToJson(request), "GET", Result.class, this);
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public GalleriesData galleries;

    }

    public static class GalleriesData {

        public ArrayList<GalleryData> albums;
        public int count;
        public String emptyText;

    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        /**
         * Typed as Object so it can hold any of the three payload classes chosen in execute.
         */
        public Object galleries;

    }

    /**
     * Pager data only, used when no user id is given.
     */
    public static class RequestDataSub2 extends PagerData {
    }

    public static class RequestDataSub3 extends PagerData {

        public int idUser;

    }

    /**
     * Used when both a user id and a session id are known.
     */
    public static class RequestDataSub1 extends PagerData {

        public long idSession;
        public int idUser;

    }
}
