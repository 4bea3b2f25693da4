/*
 * Loads the state of one conversation with a given opponent in a single GET call that combines
 * several modules: the conversation context with its messages, the newRp message batch, the smiley
 * skin and the caller's own info, and optionally the opponent's full profile. The constructor
 * fixes the opponent id, the profile flag and the photo formats. execute picks one of two request
 * shapes from the flag, encodes it into the data query parameter and parses the reply into
 * ResultData, which reuses NewRpRequest.RpMessages for the newRp part.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.PingRequest;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.model.RpPhotoInputFormat;

/**
 * Vrati info o konkretnom rozhovore.
 */

public class ContextRpRequest extends SelleviaExecutable<ContextRpRequest.Result> {

    private final int mIdOponent;
    private boolean mLoadUserFull;
    private RpPhotoInputFormat mPhotoFormats;

    public ContextRpRequest(WrappedSubcription subscription, Context context, int idOponent,
                            boolean loadUserFull, RpPhotoInputFormat photoFormats) {
        super(subscription, context);
        mIdOponent = idOponent;
        mLoadUserFull = loadUserFull;
        mPhotoFormats = photoFormats;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        // Raw base type, so either request shape can be held and encoded by the same call below.
        ModulesRequest rk;
        // Without the profile flag the plain RequestData is used, which has no userFull field, so
        // that module is not requested at all.
        if (!mLoadUserFull) {
            Request request = new Request(getContext());
            request.modules = new RequestData();
            request.modules.context = new RequestDataSub();
            request.modules.context.idOponent = mIdOponent;
            request.modules.context.photoFormats = mPhotoFormats;
            // newRp gets only the opponent id; its photoFormats stays null, unlike the context
            // module.
            request.modules.newRp = new RequestDataSub();
            request.modules.newRp.idOponent = mIdOponent;
            request.modules.smileySkin = JSONObject.NULL;
            request.modules.myInfo = JSONObject.NULL;
            rk = request;
        } else {
            // Same modules as the other branch plus userFull, whose idUser is the same opponent
            // id, so the reply's userFull describes the opponent.
            RequestWithUserFull request = new RequestWithUserFull(getContext());
            request.modules = new RequestDataUserFull();
            request.modules.context = new RequestDataSub();
            request.modules.context.idOponent = mIdOponent;
            request.modules.context.photoFormats = mPhotoFormats;
            request.modules.userFull = new UserId();
            request.modules.userFull.idUser = mIdOponent;
            request.modules.newRp = new RequestDataSub();
            request.modules.newRp.idOponent = mIdOponent;
            request.modules.smileySkin = JSONObject.NULL;
            request.modules.myInfo = JSONObject.NULL;
            rk = request;
        }

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context mContext) {
            super(mContext);
        }
    }

    public static class RequestData {

        public RequestDataSub context;

        public RequestDataSub newRp;

        public Object smileySkin;

        public Object myInfo;
    }

    public static class RequestWithUserFull extends ModulesRequest<RequestDataUserFull> {

        public RequestWithUserFull(Context context) {
            super(context);
        }
    }

    public static class RequestDataUserFull {

        public RequestDataSub context;

        public RequestDataSub newRp;

        public UserId userFull;

        public Object smileySkin;

        public Object myInfo;
    }

    /**
     * Shared by the context and newRp modules; the id is a primitive int, so it defaults to 0 when
     * not set.
     */
    public static class RequestDataSub {

        public int idOponent;

        public RpPhotoInputFormat photoFormats;
    }

    public static class UserId {

        public int idUser;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    /**
     * Each field matches a module name in the reply; ping is declared here although execute does
     * not request that module.
     */
    public static class ResultData {

        public MessagesData context;

        public NewRpRequest.RpMessages newRp;

        public UserFull userFull;

        public MyInfoDataSub myInfo;

        public PingRequest.ResultDataSub ping;

        public SmileySetDataSub smileySkin;
    }

    public static class MessagesData {

        public ArrayList<RpData> messages;

        /**
         * Boxed Long, so it stays null when the reply carries no value for it.
         */
        public Long lastReadMessageId;

        public int archiveMessagesCounts;

        public int archiveAttachmentsCount;

        public boolean isVerifiedConversation;

        public boolean rpTyping;

        public boolean rpAttachment;
    }

    public static class MyInfoDataSub {

        public boolean isPlus;
    }

    public static class SmileySetDataSub {

        public int id;
    }
    //endregion
}
