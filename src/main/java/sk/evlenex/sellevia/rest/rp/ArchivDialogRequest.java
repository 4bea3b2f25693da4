/*
 * Loads one page of archived messages from the conversation with a given opponent, using a GET to
 * the rp endpoint. execute copies paging from the caller's PagerData into a RequestDataSub, which
 * is itself a PagerData. It adds the opponent id, send time, last message key and wanted photo
 * formats, then encodes the whole request into the data query parameter. The reply's archivDialog
 * section carries the opponent, page counters, texts for the empty and non-plus states, and the
 * RpData messages. equals and hashCode compare requests by their own parameters.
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
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.model.RpPhotoInputFormat;

public class ArchivDialogRequest extends
SelleviaExecutable<ArchivDialogRequest.Result> {

    private final PagerData mPagerData;
    private final int mIdOponent;
    private final long mSendTime;
    private final RpPhotoInputFormat mPhotoFormats;
    /**
     * Key of the last message the caller holds, sent unchanged as messageKey.
     */
    private final String messageKey;

    public ArchivDialogRequest(WrappedSubcription subcription, Context context, PagerData pagerData,
                               int idOponent, long sendTime, String lastMessageKey, RpPhotoInputFormat rpPhotoFormats) {
        super(subcription, context);
        this.mPagerData = pagerData;
        this.mIdOponent = idOponent;
        this.mSendTime = sendTime;
        this.mPhotoFormats = rpPhotoFormats;
        this.messageKey = lastMessageKey;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.archivDialog = new RequestDataSub();
        // page and perPage are copied onto the new payload object instead of sharing the caller's
        // PagerData. A null mPagerData throws NullPointerException here, before any network call.
        request.modules.archivDialog.setPerPage(mPagerData.getPerPage());
        request.modules.archivDialog.setPage(mPagerData.getPage());
        request.modules.archivDialog.idOponent = mIdOponent;
        request.modules.archivDialog.sendTime = mSendTime;
        request.modules.archivDialog.photoFormats = mPhotoFormats;
        request.modules.archivDialog.messageKey = messageKey;

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/rp/";

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(request), "GET", ArchivDialogRequest.Result.class, this);
    }

    /**
     * Two requests are equal when opponent id, send time, message key and pager data all match.
     * Photo formats are not compared, and only fields declared in this class take part.
     */
    @Override
    public boolean equals(final Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        final ArchivDialogRequest request = (ArchivDialogRequest) o;

        if(mIdOponent != request.mIdOponent) return false;
        if(mSendTime != request.mSendTime) return false;
        if(messageKey != null ? !messageKey.equals(request.messageKey) : request.messageKey != null) return false;
        // The check is null-safe on both sides: two null pagers count as equal, while one null and
        // one non-null do not.
        return mPagerData != null ? mPagerData.equals(request.mPagerData) : request.mPagerData == null;

    }

    @Override
    public int hashCode() {
        // The hash is built only from fields that equals also compares, so equal requests always
        // get equal hashes.
        int result = mPagerData != null ? mPagerData.hashCode() : 0;
        result = 31 * result + (mIdOponent ^ (mIdOponent >>> 32));
        // The long is folded into an int by xoring its high 32 bits into the low ones. For
        // example, sendTime 0x100000002 gives 0x100000003, which the cast cuts to 3.
        result = 31 * result + (int) (mSendTime ^ (mSendTime >>> 32));
        return result;
    }

    public static class Request extends ModulesRequest<ArchivDialogRequest.RequestData> {
        public Request(final Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ArchivDialogRequest.ResultData> {
    }

    public static class ResultData {
        public ArchivDialogRequest.ArchivRpList archivDialog;
    }

    public static class ArchivRpList {
        public UserFull user;
        public int page;
        public int totalPages;
        public String emptyText;
        public String noPlusText;
        /**
         * Messages of the requested page. page and totalPages let the caller tell whether more
         * pages remain.
         */
        public ArrayList<RpData> messages;
    }

    public static class RequestData {
        public ArchivDialogRequest.RequestDataSub archivDialog;
    }

    public static class RequestDataSub extends PagerData {
        public int idOponent;
        public long sendTime;
        public RpPhotoInputFormat photoFormats;
        public String messageKey;
    }
}
