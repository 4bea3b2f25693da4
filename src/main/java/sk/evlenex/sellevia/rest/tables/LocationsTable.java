/*
 * Loads the locations lookup table with a GET to the general endpoint, passing the request JSON
 * from encodeToJson in the data parameter. execute requests only the locations module. The reply
 * is read into Result, where the rows sit at data.modules.locations.list as TableData entries.
 */
package sk.evlenex.sellevia.rest.tables;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.TableData;

/**
 * Request for table for locations of users
 */
public class LocationsTable extends SelleviaExecutable<LocationsTable.Result> {

    public LocationsTable(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        Request data = new Request(getContext());
        data.modules = new Modules();
        // The key names the requested module, and its value is JSONObject.NULL.
        data.modules.locations = JSONObject.NULL;

        // The parsed Result is returned directly, and failures reach the caller as
        // RequestException.
        return getOkHttpService().makeJSONRequest(
                "https://api.service.example/sellevia/v2.4.2/general?data=" + encodeToJson(data), "GET",
                Result.class, this);
    }

    public static class Modules {
        public Object locations;
    }

    public static class Request extends ModulesRequest<Modules> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    /**
     * Matches the reply's locations object, whose list field holds the table rows.
     */
    public static class TableDataList {
        public ArrayList<TableData> list;
    }

    public static class ResultData {
        public TableDataList locations;
    }
}
