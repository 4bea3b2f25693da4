/*
 * Fetches the saved meeting filter with a GET to the meetings endpoint, sending the signed
 * envelope, encoded as JSON, in the data query parameter. The reply is read from
 * data.modules.meetingFilter.filter.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.MeetingFilterData;

public class MeetingGetFilterRequest extends SelleviaExecutable<MeetingGetFilterRequest.Result> {

    public MeetingGetFilterRequest(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData();

        // Uses the same URL as the other meeting reads; only the module field inside the encoded
        // data differs, and nothing is sent in a body.
        Result result = getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/meetings/?data=" + encodeToJson(request), "GET", Result.class, this);

        return result;
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }


    }

    public static class RequestData {
        /**
         * Fixed to JSONObject.NULL, so the request names the meetingFilter module without sending
         * any filter values.
         */
        public final Object meetingFilter = JSONObject.NULL;

        public RequestData() {
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {
        /**
         * Filled from data.modules.meetingFilter in the reply.
         */
        public ResultDataSub meetingFilter;

    }

    public static class ResultDataSub {
        public MeetingFilterData filter;

    }

}
