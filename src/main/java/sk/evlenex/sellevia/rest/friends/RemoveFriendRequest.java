package sk.evlenex.sellevia.rest.friends;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class RemoveFriendRequest extends SelleviaExecutable<SimpleResult> {

    private final int mIdUser;

    public RemoveFriendRequest(WrappedSubcription wrappedSubcription, Context context, int idUser) {
        super(wrappedSubcription, context);
        // Fixed at construction, so every execute removes the same user.
        mIdUser = idUser;
    }

    @Override
    public SimpleResult execute() throws RequestException {
        final Request req = new Request(getContext());
        req.modules = new RequestData();
        req.modules.friends = new RequestDataSub();
        req.modules.friends.idUser = mIdUser;

        // Unlike AddFriendRequest, which posts its JSON as a body, this DELETE carries the data in
        // the URL query parameter.
        return getOkHttpService()
                .makeJSONRequest(
                        "https://api.social.example/sellevia/v2.4.2/friends/?data=" + encodeToJson(req),
                        "DELETE", SimpleResult.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {
        public RequestDataSub friends;
    }

    /**
     * Same shape as AddFriendRequest's payload; the HTTP method alone decides add or remove.
     */
    public static class RequestDataSub {
        public int idUser;
    }
}
