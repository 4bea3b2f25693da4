/*
 * Blocks an opponent with a PUT to the rp endpoint, sending a JSON body. execute fills a
 * BlockUserData under the blockUser module with the opponent id, a message id and whether to also
 * send to admins. The block flag under blockUser in the reply reports the result. Unlike the other
 * requests here, the module holder is named Modules rather than RequestData.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class BlockUserRequest extends SelleviaExecutable<BlockUserRequest.Result> {

    private final int mIdOponent;
    /**
     * Message id sent with the block. It is a long, while the opponent id is an int.
     */
    private final long mIdMessage;
    private final boolean mSendToAdmins;

    public BlockUserRequest(WrappedSubcription subcription, Context context, int idOponent, long idMessage, boolean sendToAdmins) {
        super(subcription, context);
        this.mIdOponent = idOponent;
        this.mIdMessage = idMessage;
        mSendToAdmins = sendToAdmins;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new Modules();
        request.modules.blockUser = new BlockUserData();
        request.modules.blockUser.idMessage = mIdMessage;
        request.modules.blockUser.idOponent = mIdOponent;
        // The boolean goes into the JSON as is, unlike the privacy flag in PushSetPrivacyRequest,
        // which becomes 1 or 0.
        request.modules.blockUser.sendToAdmins = mSendToAdmins;

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/rp/";
        // The payload goes as a PUT body via toJson, not in the query string.
        return getOkHttpService().makeJSONRequest(url, "PUT", toJson(request), BlockUserRequest.Result.class, this);
    }

    public static class Request extends ModulesRequest<Modules> {
        public  Request(final Context context) {super(context);}
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultDataSub {
        /**
         * Result flag read from the reply under blockUser.
         */
        public boolean block;
    }

    public static  class ResultData {
       public ResultDataSub blockUser;
    }

    public static  class Modules {
        public BlockUserData blockUser;
    }

    public static  class BlockUserData {
        public int idOponent;
        public long idMessage;
        public boolean sendToAdmins;
    }
}
