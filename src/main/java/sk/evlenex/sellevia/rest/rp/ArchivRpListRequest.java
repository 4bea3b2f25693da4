/*
 * Lists archived conversations page by page, filtered by an opponent nick, using a GET to the rp
 * endpoint. execute copies page and perPage from the caller's PagerData into a RequestDataSub that
 * extends PagerData. It sets the nick filter and encodes the request into the data query
 * parameter. The reply's archivRpList holds the page number, a count, texts for the empty and
 * non-plus states, and the UserFull entries of the archive.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PagerData;

public class ArchivRpListRequest extends
SelleviaExecutable<ArchivRpListRequest.Result> {

    private final PagerData mPagerData;
    private final String mSearchNick;

    public ArchivRpListRequest(WrappedSubcription subcription, Context context, PagerData pagerData, String searchNick) {
        super(subcription, context);
        this.mPagerData = pagerData;
        mSearchNick = searchNick;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.archivRpList = new RequestDataSub();
        // Paging is copied field by field, so changing mPagerData afterwards does not touch a
        // request already built. A null mPagerData throws here.
        request.modules.archivRpList.setPage(mPagerData.getPage());
        request.modules.archivRpList.setPerPage(mPagerData.getPerPage());
        // The nick is passed exactly as given, with no trimming or empty check.
        request.modules.archivRpList.nick = mSearchNick;

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/rp/";
        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(request), "GET", ArchivRpListRequest.Result.class, this);
    }

    public static class Request extends ModulesRequest<ArchivRpListRequest.RequestData> {
        public Request(final Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ArchivRpListRequest.ResultData> {
    }

    public static class ResultData {
        public ArchivRpListRequest.ArchivRpList archivRpList;
    }

    public static class ArchivRpList {
        public String noPlusText;
        public String emptyText;
        public int page;
        public int count;
        /**
         * One UserFull per archived conversation on this page.
         */
        public ArrayList<UserFull> archives;
    }

    public static class RequestData {
        public ArchivRpListRequest.RequestDataSub archivRpList;
    }

    public static class RequestDataSub extends PagerData {
        public String nick;
    }
}
