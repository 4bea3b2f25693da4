/*
 * Saves meeting filter settings with a PUT to the meetings endpoint, sending the signed envelope
 * as a JSON body. The outgoing meetingFilter module reuses ResultDataSub, the same type the reply
 * is parsed into, so one class shapes both directions. Error and info messages come back keyed
 * filter and surface through getError and getInfo.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.CroutonRestHandler;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.MeetingFilterData;

public class MeetingSaveFilterRequest extends SelleviaExecutable<MeetingSaveFilterRequest.Result> {

    private final MeetingFilterData mFilterData;

    public MeetingSaveFilterRequest(WrappedSubcription subscription, Context context, MeetingFilterData filterData) {
        super(subscription, context);
        mFilterData = filterData;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData(mFilterData);

        // PUT with a JSON body; the URL carries no query data here.
        Result result = getOkHttpService().makeJSONRequest(
                "https://api.service.example/sellevia/v2.4.2/meetings/",
                "PUT", toJson(request),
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
        public final ResultDataSub meetingFilter;

        public RequestData(MeetingFilterData filterData) {
            // Wrapping the filter in ResultDataSub sets only filter, so errors and info are null
            // in the outgoing object.
            this.meetingFilter = new ResultDataSub(filterData);

        }
    }


    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        /**
         * Parsed from data.modules.meetingFilter, which may echo the filter together with the
         * messages.
         */
        public ResultDataSub meetingFilter;

    }

    public static class ResultDataSub extends CroutonRestHandler{
        /**
         * Serves as the outgoing filter and as the filter read back from the reply.
         */
        public MeetingFilterData filter;
        public MessageData errors;
        public MessageData info;

        public ResultDataSub(MeetingFilterData filterData) {
            filter = filterData;
        }

        @Override
        public String getError() {
            // Returns errors.filter, or null when the reply has no errors block.
            if (errors != null) {
                return errors.filter;
            } else {
                return null;
            }
        }

        @Override
        public String getInfo() {
            // Returns info.filter, or null when the reply has no info block.
            if (info != null) {
                return info.filter;
            } else {
                return null;
            }
        }
    }

    public static class MessageData {
        public String filter;
    }
}
