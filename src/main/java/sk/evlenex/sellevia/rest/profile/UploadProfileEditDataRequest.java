/*
 * Saves the edit-profile form in a single PUT. A profileItems module holds the user id and a list
 * of Value entries for weight, height, family status and lookingFor. A userLocation module, shared
 * with UploadLocationProfileDataRequest, holds the same user id and the city name. Each Value
 * pairs a field id with a one-element list of string keys taken from EditProfileData.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;
import android.util.Log;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.profile.model.items.Value;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class UploadProfileEditDataRequest extends SelleviaExecutable<SimpleResult>
{
    private EditProfileData data;
    
    public UploadProfileEditDataRequest(WrappedSubcription subscription, Context context,EditProfileData data)
    {
        super(subscription, context);        
        this.data = data;        
    }

    @Override
    public SimpleResult execute() throws RequestException
    {
        final Request request = new Request(getContext());
        
        request.modules = new RequestData();
        request.modules.profileItems = new RequestDataSub();
        // Both modules are created before any field is set, because the assignments below
        // dereference them.
        request.modules.userLocation = new UploadLocationProfileDataRequest.RequestDataSub();
        request.modules.profileItems.idUser = data.getIdUser();
        request.modules.userLocation.idUser = data.getIdUser();
        Log.d("debugTag",data.getIdUser() + "");
        
        Value weight = new Value();
        weight.setId("weight");
        List<String> weightval = new ArrayList<String>();
        // Numbers become strings by concatenation. A string form of "-1" marks an unset value and
        // is sent as an empty string, so 70 goes out as "70" and -1 as "".
        String weightString = data.getProfileDataValue().getWeight()+"";
        if (weightString.equals("-1")){weightString=""; }
        weightval.add(weightString);
        weight.setKeys(weightval);                  
        
        Value height = new Value();
        height.setId("height");
        List<String> heightKeys= new ArrayList<String>();
        // Height follows the same rule as weight: a "-1" string form is sent as an empty key.
        String heightString = data.getProfileDataValue().getHeight()+"";
        if (heightString.equals("-1")){heightString=""; }
        heightKeys.add(heightString);
        height.setKeys(heightKeys);
        
        Value familyStatus = new Value();
        familyStatus.setId("familyStatus");
        List<String> familyKeys= new ArrayList<String>();
        // Family status and lookingFor send the selected option's id as a string with no
        // empty-string substitution. Both getters must return non-null objects here.
        familyKeys.add(data.getProfileDataValue().getFamilyStatus().getSelectedId()+ "");
        familyStatus.setKeys(familyKeys);
        
        Value lookingFor = new Value();
        lookingFor.setId("lookingFor");
        List<String> lfKeys= new ArrayList<String>();
        lfKeys.add(data.getProfileDataValue().getLookingFor().getSelectedId()+ "");
        lookingFor.setKeys(lfKeys);
        
        // The entries are appended in this fixed order to the empty list created by
        // RequestDataSub's initializer.
        request.modules.profileItems.values.add(weight);
        request.modules.profileItems.values.add(height);
        request.modules.profileItems.values.add(familyStatus);
        request.modules.profileItems.values.add(lookingFor);
        
        
        // Without a location, city stays null, while the userLocation module with the user id is
        // still sent.
        if (data.getProfileDataValue().getLocation()!=null)
        {
            request.modules.userLocation.data.city = data.getProfileDataValue().getLocation().getCityName();
        }
        
        
        return getOkHttpService().makeJSONRequest("https://api.social.example/v2.4.2/profiles/", "PUT", toJson(request), SimpleResult.class, this);
    }
    
    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context ctx) {
            super(ctx);
        }
    }

    public static class RequestData {
        public RequestDataSub profileItems;
        public UploadLocationProfileDataRequest.RequestDataSub userLocation;
    }
    
    public static class RequestDataSub {
        public int idUser;
        /**
         * Starts as an empty ArrayList so that execute can append to it directly.
         */
        public List<Value> values = new ArrayList<Value>() ;
        
    }
    
}
