/*
 * Pushes edited profile text (city, status, about) and a list of profile data items to the general
 * endpoint in one PUT. The constructor bundles the values into UpdatedProfileData up front.
 * execute wraps that object in an updatedProfile module and sends it as the JSON body.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.List;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.model.ProfileData;

public class UpdateProfileRequest extends SelleviaExecutable<SimpleResult> {

    private UpdatedProfileData dataToUpload;

    public UpdateProfileRequest(WrappedSubcription subscription, Context context, String city, String status, String about, List<ProfileData> profileData) {
        super(subscription, context);
        // The list is held by reference, so changes the caller makes to it before execute runs are
        // included in the request.
        this.dataToUpload = new UpdatedProfileData(city, status, about, profileData);
    }

    @Override
    public SimpleResult execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.updatedProfile = dataToUpload;

        return getOkHttpService().makeJSONRequest(
                "https://api.social.example/v2.4.2/general",
                "PUT",
                toJson(request),
                SimpleResult.class,
                this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateProfileRequest{");
        // UpdatedProfileData does not override toString, so this prints that object's default
        // identity form, not its field values.
        sb.append("dataToUpload=").append(dataToUpload);
        sb.append('}');
        return sb.toString();
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context ctx) {
            super(ctx);
        }
    }

    public static class RequestData {
        public UpdatedProfileData updatedProfile;
    }


    /**
     * The field names are the wire keys inside updatedProfile. Null arguments are stored as null,
     * and the constructor does not check them.
     */
    public static class UpdatedProfileData {
        public String userCity;
        public String userStatus;
        public String userAbout;
        public List<ProfileData> profileData;

        public UpdatedProfileData(String city, String status, String about, List<ProfileData> data) {
            this.userStatus = status;
            this.userAbout = about;
            this.profileData = data;
            userCity = city;
        }
    }
}
