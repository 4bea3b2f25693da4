/*
 * Removes a match with a DELETE to the meetings endpoint, sending the signed envelope as a JSON
 * body instead of a query parameter. The payload puts idOponent under the meetingMatches module,
 * the same key MeetingGetMatchesRequest uses for paging. The reply's errors and info blocks
 * surface through getError and getInfo.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.CroutonRestHandler;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class MeetingRemoveMatchRequest extends SelleviaExecutable<MeetingRemoveMatchRequest.Result> {

    /**
     * Becomes idOponent inside the meetingMatches module.
     */
    private final int mOponnentId;

    public MeetingRemoveMatchRequest(WrappedSubcription subscription, Context context, int idOponnent) {
        super(subscription, context);
        mOponnentId = idOponnent;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData(mOponnentId);

        // DELETE with a JSON body, unlike the GET requests, which put the encoded envelope in the
        // URL.
        Result result = getOkHttpService().makeJSONRequest(
                "https://api.service.example/sellevia/v2.4.2/meetings/",
                "DELETE", toJson(request),
                Result.class,
                this);

        return result;
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {
        public final RequestSubData meetingMatches;

        public RequestData(int idOponent) {
            // Wraps the ID one level deeper, so the payload is modules.meetingMatches.idOponent.
            this.meetingMatches = new RequestSubData(idOponent);

        }
    }


    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public ResultDataSub meetingMatches;

    }

    public static class RequestSubData {
        public final int idOponent;

        public RequestSubData(int idOponent) {
            this.idOponent = idOponent;
        }
    }

    public static class MessageData {
        public String meetingMatches;
    }

    /**
     * Both messages are read from blocks keyed meetingMatches under errors and info.
     */
    public static class ResultDataSub extends CroutonRestHandler {
        public MessageData errors;
        public MessageData info;

        @Override
        public String getError() {
            // Returns null when the reply has no errors block, so callers see no error text.
            if (errors != null) {
                return errors.meetingMatches;
            } else {
                return null;
            }
        }
        @Override
        public String getInfo() {
            // Returns null when the reply has no info block.
            if (info != null) {
                return info.meetingMatches;
            } else {
                return null;
            }
        }
    }
}
