/*
 * Saves a user's city with a PUT whose JSON body holds a userLocation module: the user id plus a
 * nested data object with the city name. Its RequestDataSub type is also reused by
 * UploadProfileEditDataRequest to send the location alongside profile items.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;
import android.util.Log;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.common.module.location.LocationProfileData;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class UploadLocationProfileDataRequest extends SelleviaExecutable<SimpleResult>
{
    private LocationProfileData data;
    
    public UploadLocationProfileDataRequest(WrappedSubcription subscription, Context context,LocationProfileData data)
    {
        super(subscription, context);        
        this.data = data;        
    }

    @Override
    public SimpleResult execute() throws RequestException
    {
        final Request request = new Request(getContext());
        
        request.modules = new RequestData();
        request.modules.userLocation = new RequestDataSub();
        // data must be non-null, since its id is read here and again for the debug log line.
        request.modules.userLocation.idUser = data.getIdUser();
        
        Log.d("debugTag",data.getIdUser() + "");
        
        // With no location, city stays null inside the already-created data object, and the user
        // id is still sent.
        if (data.getLocation()!=null)
        {
            request.modules.userLocation.data.city = data.getLocation().getCityName();
        }
        
        
        return getOkHttpService().makeJSONRequest("https://api.social.example/v2.4.2/profiles/", "PUT", toJson(request), SimpleResult.class, this);
    }
    
    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context ctx) {
            super(ctx);
        }
    }

    public static class RequestData {
        public RequestDataSub userLocation;
    }
    
    public static class RequestDataSub {
        public int idUser;
        /**
         * Data is created eagerly so that code here and in UploadProfileEditDataRequest can assign
         * city without allocating it.
         */
        public Data data = new Data();
        public static class Data
        {
            public String city;
        }
    }
    
}
