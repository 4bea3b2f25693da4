/*
 * Loads a user's profile gallery. execute takes the payload from createRequest(true), which puts
 * it under profileGallery, adds nothing to it and sends it as a GET with the JSON in the query.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.model.PagerData;

public class ProfileGalleryRequest extends GalleryRequest {

    public ProfileGalleryRequest(WrappedSubcription selleviaSubscription, Context context, long idSession, int idUser, PagerData pagerData) {
        super(selleviaSubscription, context, idSession, idUser, pagerData);
    }

    @Override
    public Result execute() throws RequestException {
        Request request = createRequest(true);
        return getOkHttpService().makeJSONRequest("https://rest.service.example/app/v2.4.2/photoalbums/?data=" + encodeToJson(request), "GET", Result.class, this);
    }
}
