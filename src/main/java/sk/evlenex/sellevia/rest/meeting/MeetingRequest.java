/*
 * Fetches the meeting state for one opponent with a GET whose data query parameter holds the
 * encoded envelope, with idOponent under the meeting module. The reply carries a user, a list of
 * users, content info, a profile photo state, a match flag and vote messages, which getError and
 * getInfo read.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.CroutonRestHandler;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.ContentInfo;
import sk.evlenex.sellevia.rest.model.UserDataMeet;

public class MeetingRequest extends SelleviaExecutable<MeetingRequest.Result> {


    public static final int VOTE_STATUS_OK = 1;
    public static final int VOTE_STATUS_NO_PHOTO = 2;
    public static final int VOTE_STATUS_NOT_APPROVED_PHOTO = 3;
    /**
     * Being an Integer, this may be null; it is placed unchanged into the meeting module's
     * idOponent.
     */
    private final Integer mIdOponnent;

    public MeetingRequest(WrappedSubcription subscription, Context context, Integer idOponent) {
        super(subscription, context);
        mIdOponnent = idOponent;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData(mIdOponnent);

        // Uses the same URL as the other meeting reads; the meeting key in the encoded data
        // selects this module.
        Result result = getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/meetings/?data=" + encodeToJson(request), "GET", Result.class, this);

        return result;
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }


    }

    public static class RequestData {
        public final RequestSubData meeting;

        public RequestData(Integer idOponent) {
            // The payload becomes modules.meeting.idOponent.
            this.meeting = new RequestSubData(idOponent);
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public ResultDataSub meeting;

    }

    public static class RequestSubData {
        public final Integer idOponent;

        public RequestSubData(Integer idOponent) {
            this.idOponent = idOponent;
        }
    }

    public static class MessageData {
        public String vote;
    }

    public static class ResultDataSub extends CroutonRestHandler {

        public UserDataMeet user;
        public UserFull[] users;
        public ContentInfo contentInfo;
        public int profilePhotoState;

        public MessageData errors;
        public MessageData info;
        /**
         * Read as the server sends it; false if the field is absent from the reply.
         */
        public boolean match;

        @Override
        public String getError() {
            // Error and info messages are keyed vote inside their blocks; either method returns
            // null when its block is absent.
            if (errors != null) {
                return errors.vote;
            } else {
                return null;
            }
        }

        @Override
        public String getInfo() {
            if (info != null) {
                return info.vote;
            } else {
                return null;
            }
        }
    }
}
