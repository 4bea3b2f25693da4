/*
 * Fetches the list of gallery categories. execute sends a modules envelope whose single
 * galleryCategories entry takes no parameters, as a GET with the JSON in the query. The reply is
 * read into a list of TableData rows.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.TableData;

public class GalleryCategoriesRequest extends SelleviaExecutable<GalleryCategoriesRequest.Result> {

    public GalleryCategoriesRequest(WrappedSubcription selleviaSubscription, Context context) {
        super(selleviaSubscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new Modules();
        // The module needs no arguments, so it gets JSONObject.NULL rather than a payload object.
        // The field itself is what names the requested module.
        request.modules.galleryCategories = JSONObject.NULL;
        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/?data=" + encodeToJson(request), "GET", Result.class, this);
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public TableDataList galleryCategories;

    }

    public static class TableDataList {

        public ArrayList<TableData> list;

    }

    public static class Request extends ModulesRequest<Modules> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class Modules {

        /**
         * Object so it can hold JSONObject.NULL.
         */
        public Object galleryCategories;

    }
}
