/*
 * Fetches lists of countries, regions or cities. The caller's list type and id go into a
 * locationLists module, which is JSON-encoded into the data query parameter of a GET. The
 * response's locationLists section carries the three lists plus a result flag, and its field names
 * must match the response keys for parsing to fill them.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common.module.location.model.Country;
import sk.evlenex.sellevia.common.module.location.model.Region;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class LocationListRequest extends SelleviaExecutable<LocationListRequest.Result>
{
    private String type;
    private int id;
    
    public LocationListRequest(WrappedSubcription subscription, Context context,String type, int id)
    {
        super(subscription, context);        
        this.type = type;
        this.id = id;
    }

    @Override
    public Result execute() throws RequestException
    {
        final Request request = new Request(getContext());
        request.modules = new RequestData();
        // locationLists is created by its field initializer in RequestData, so it can be filled
        // directly without allocating it first.
        request.modules.locationLists.type = type;
        request.modules.locationLists.id = id;
        return getOkHttpService().makeJSONRequest("https://api.social.example/v2.4.2/profiles/?data=" + encodeToJson(request), "GET", Result.class, this);                
    }
    
    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }
    
    public static class RequestData {
        public RequestDataSub locationLists = new RequestDataSub();        
    }
    
    public static class RequestDataSub implements Serializable {
        public String type;
        public int id;
        /**
         * result is never assigned in this class, so it goes out with its default value false.
         */
        public boolean result;
    }

    public static class Result extends ModulesResult<LocationListRequest.ResultData> implements Serializable {

    }

    public static class ResultData {
        public ResultDataSub locationLists;
    }
    
    /**
     * A list absent from the response is left null by field-based parsing, so callers should check
     * each list before iterating.
     */
    public static class ResultDataSub implements Serializable {              
        public List<Country> countries;
        public List<Region> regions;
        public List<City> cities;
        public boolean result;
    }    
    
}
