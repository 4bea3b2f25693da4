package sk.evlenex.sellevia.rest.friends;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.CroutonRestHandler;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class AddFriendRequest extends SelleviaExecutable<AddFriendRequest.Result> {

    /**
     * Stored at construction and never changed, so each instance always targets the same user.
     */
    private final int mIdUser;

    public AddFriendRequest(WrappedSubcription wrappedSubcription, Context context, int mIdUser) {
        super(wrappedSubcription, context);
        this.mIdUser = mIdUser;
    }

    @Override
    public Result execute() throws RequestException {

        final Request req = new Request(getContext());
        req.modules = new RequestData();
        req.modules.friends = new RequestDataSub();
        req.modules.friends.idUser = mIdUser;

        // The JSON travels in the POST body, not in a data query parameter.
        return getOkHttpService()
                .makeJSONRequest(
                        "https://api.social.example/sellevia/v2.4.2/friends/", "POST", toJson(req),
                        Result.class, this);

    }

    public static class Result extends ModulesResult<AddFriendRequest.ResultData> {

    }

    public static class MessageData {
        public String friends;
    }

    /**
     * info and errors are each objects whose friends string holds the message. Either object may
     * be absent.
     */
    public static class InfoErrorData extends CroutonRestHandler {
        public MessageData info;
        public MessageData errors;

        @Override
        public String getError() {
            // Returns null both when errors is missing and when it has no friends text.
            if (errors != null) return errors.friends;
            else return null;
        }

        @Override
        public String getInfo() {
            // Same rule as getError, applied to the info message.
            if (info != null) return info.friends;
            else return null;
        }
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class ResultData {
        public InfoErrorData friends;
    }

    public static class RequestData {
        public RequestDataSub friends;
    }

    public static class RequestDataSub {
        public int idUser;
    }
}
