/*
 * Searches the message archive by message text and nick, one page at a time, using a GET to the rp
 * endpoint. execute fills a RequestDataSub, which is a PagerData, with page, perPage, search text,
 * nick and photo formats. It then encodes the request into the data query parameter. Each hit in
 * the reply pairs UserArchiveData with the matching RpData message, inside a list that also
 * reports page, totalPages and an empty-state text.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.model.RpPhotoInputFormat;
import sk.evlenex.sellevia.rest.model.UserArchiveData;

public class ArchivSearchRequest extends
SelleviaExecutable<ArchivSearchRequest.Result> {

    private final PagerData mPagerData;
    private final String mSearchMessage;
    private final String mSearchNick;
    /**
     * Requested photo formats for message photos, forwarded as photoFormats.
     */
    private final RpPhotoInputFormat mRpPhotoFormats;

    public ArchivSearchRequest(WrappedSubcription subcription, Context context,
                                PagerData pagerData, String searchMessage, String searchNick, RpPhotoInputFormat photoFormats) {
        super(subcription, context);
        this.mPagerData = pagerData;
        mSearchMessage = searchMessage;
        mSearchNick = searchNick;
        mRpPhotoFormats = photoFormats;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.archivSearch = new RequestDataSub();
        // Page settings are copied onto the new payload object. A null mPagerData throws
        // NullPointerException here, before any network call.
        request.modules.archivSearch.setPerPage(mPagerData.getPerPage());
        request.modules.archivSearch.setPage(mPagerData.getPage());
        // The search text goes out as text and the nick as nick, both exactly as the caller passed
        // them.
        request.modules.archivSearch.text = mSearchMessage;
        request.modules.archivSearch.nick = mSearchNick;
        request.modules.archivSearch.photoFormats = mRpPhotoFormats;

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/rp/";
        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(request), "GET", ArchivSearchRequest.Result.class, this);
    }

    public static class Request extends ModulesRequest<ArchivSearchRequest.RequestData> {
        public Request(final Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ArchivSearchRequest.ResultData> {
    }

    public static class ResultData {
        public ArchivSearchRequest.ArchivSearchList archivSearch;
    }

    /**
     * One search hit: the matching message together with the user data returned alongside it.
     */
    public static class ArchivMessage {
        public UserArchiveData user;
        public RpData message;
    }

    public static class ArchivSearchList {
        public int page;
        public int totalPages;
        public String emptyText;
        /**
         * Hits of the requested page. page and totalPages tell the caller whether more pages
         * remain.
         */
        public ArrayList<ArchivMessage> messages;
    }

    public static class RequestData {
        public ArchivSearchRequest.RequestDataSub archivSearch;
    }

    public static class RequestDataSub extends PagerData {
        public String nick;
        public String text;
        public RpPhotoInputFormat photoFormats;
    }
}
