/*
 * Loads a full user profile with a GET. The request is a userFull module holding the user id,
 * JSON-encoded into the data query parameter; -1 sends JSONObject.NULL in its place. ResultData
 * has both a top-level userFull and a userProfile section with about-me text, registration info,
 * an HTML flag and characteristics. The upload request's Result type also nests this ResultData.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import com.google.gson.annotations.Expose;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.HTMLEntities;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.ProfileData;

public class UserProfileRequest extends SelleviaExecutable<UserProfileRequest.Result> {

    private final int mIdUser;

    public UserProfileRequest(final WrappedSubcription subscription, final Context context, final int idUser) {
        super(subscription, context);
        mIdUser = idUser;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());

        request.modules = new RequestData();
        // Id 42 yields a userFull sub-object with idUser 42; with -1, JSONObject.NULL replaces it,
        // which is why the field is typed Object and cast here.
        if (mIdUser != -1) {
            request.modules.userFull = new RequestDataSub();
            ((RequestDataSub) request.modules.userFull).idUser = mIdUser;
        } else {
            request.modules.userFull = JSONObject.NULL;
        }
        
        return getOkHttpService().makeJSONRequest(
                        "https://api.social.example/v2.4.2/profiles/?data=" + encodeToJson(request),
                        "GET",
                        Result.class,
                        this);
    }

    public static class Result extends ModulesResult<ResultData> implements Serializable {

    }

    public static class ResultData {
        public UserFull userFull;
        public ResultDataSub userProfile;
    }
    
    public static class ResultDataSub implements Serializable{
    	public UserFull userFull;
    	public AboutMeData aboutMe;
    	public String registrationInfo;
    	/**
    	 * htmlProfile is read from the response as a plain flag; nothing in this class acts on it.
    	 */
    	public boolean htmlProfile;
    	public ArrayList<ProfileData> characteristics;
    }
    
    public static class AboutMeData{
        @Expose
    	private String title;
            
        @Expose
    	private String value;
        
        public String getTitle() {
			return title;
		}
		public String getValue() {
			// A null value becomes the empty string before HTML entities are decoded, so this path
			// never returns null.
			try {
				return HTMLEntities.unhtmlentities( this.value==null? "": value);
			} catch (OutOfMemoryError o) {
				// if Showing Out of Memory of Unhtmlentities just return value
				LogManager.e("The profile value is too large to unhtml");
				// If decoding runs out of memory, the error is logged, a garbage collection is
				// requested and the raw, still-encoded value is returned, which may be null.
				System.gc();
				return this.value;
			}
		}
	}

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {
        // either a RequestDataSub or JSONObject.NULL for the signed-in user
        public Object userFull;
    }

    public static class RequestDataSub {
        public int idUser;
    }
}
