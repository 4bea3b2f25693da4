/*
 * Fetches new messages of the conversation with one opponent and, in the same GET call, a ping for
 * a named section. The constructor stores the opponent id, the ping section name and the photo
 * formats. execute copies them into the newRp and ping modules, encodes the request into the data
 * query parameter and parses the reply into ResultData. RpMessages, which pairs the opponent's
 * profile with the message list, is also the type of ContextRpRequest's newRp part.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.PingRequest;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.model.RpPhotoInputFormat;

/**
 * Vrati text conversacie
 */

public class NewRpRequest extends SelleviaExecutable<NewRpRequest.Result> {

    private final int mIdOponent;
    private final String mPingSection;
    private RpPhotoInputFormat mPhotoFormats;

    public NewRpRequest(WrappedSubcription subscription, Context context, int idOponent, String pingSection,
                        RpPhotoInputFormat photofFormats) {
        super(subscription, context);
        mIdOponent = idOponent;
        mPingSection = pingSection;
        mPhotoFormats = photofFormats;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();
        rk.modules.newRp = new RequestDataSub();
        rk.modules.newRp.idOponent = mIdOponent;
        rk.modules.newRp.photoFormats = mPhotoFormats;

        // The section name is passed to PingRequest.PingSection as given; the ping reply comes
        // back in ResultData.ping.
        rk.modules.ping = new PingRequest.PingSection(mPingSection);

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub newRp;

        public PingRequest.PingSection ping;

    }

    public static class RequestDataSub {

        public int idOponent;

        public RpPhotoInputFormat photoFormats;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public RpMessages newRp;

        public PingRequest.ResultDataSub ping;
    }

    /**
     * Shared reply shape for the newRp module; changing its fields changes ContextRpRequest's
     * result as well.
     */
    public static class RpMessages {

        public UserFull user;

        public ArrayList<RpData> messages;

        @Override
        public String toString() {
            return "RpMessages{" +
                    "user=" + user +
                    ", messages=" + messages +
                    '}';
        }
    }
    //endregion

    @Override
    public String toString() {
        // Describes the request by opponent id and ping section only; the photo formats are left
        // out.
        return "NewRpRequest{" +
                ", mIdOponent=" + mIdOponent +
                ", mPingSection='" + mPingSection + '\'' +
                '}';
    }
}
