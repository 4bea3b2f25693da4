/*
 * Receives one page of gallery photos and hands it to a GalleryPhotosReceiver together with the
 * page index given at construction. onNext checks the result through Util.isResultOk using the
 * receiver's context. It then reads profileGallery when the type is 1 and gallery otherwise,
 * reporting a missing data, modules, album or photo list to the receiver as a null list. Results
 * that fail the check and errors passed to onError are only logged, so the receiver gets no
 * callback for them.
 */
package sk.evlenex.sellevia.restobserver.gallery;

import android.content.Context;
import android.util.Log;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.List;

import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.galleries.GalleryRequest;
import sk.evlenex.sellevia.rest.model.PhotoData;

public class GalleryPhotosObserver extends RestObserver<GalleryRequest.Result> {

    /**
     * Class.toString yields "class " followed by the full class name, and that string is used as
     * the log tag.
     */
    private static final String debugTag = GalleryPhotosObserver.class.toString();
    private GalleryPhotosReceiver resultHandler;
    // album or gallery photos
    private int galleryType;
    /**
     * It is not read from the result; it is passed back so the receiver can place the photos in
     * the right page.
     */
    private int pageIndex;

    public GalleryPhotosObserver(GalleryPhotosReceiver resultHandler, int type, int pageIndex) {
        this.resultHandler = resultHandler;
        this.galleryType = type;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        // Only a debug log is written; the receiver is not called, so the page gets no result
        // callback.
        Log.d("photo_load", "ERROR " + e.getMessage());
    }

    @Override
    public void onNext(GalleryRequest.Result resultData) {
        // The receiver's context is used here, so getContext is called before any photos are read.
        if (!Util.isResultOk(null, resultHandler.getContext(), resultData, false)) {
            LogManager.e("GalleryPageRequest (GalleryPhotosObserver) status is not OK - " + resultData.code);
            return;
        }

        Log.d(debugTag, "onNext");
        GalleryRequest.GalleryAlbumData albumData = null;
        if (resultData.data != null && resultData.data.modules != null) {
            // album
            if (galleryType == 1) {
                // Type 1 selects profileGallery, and every other value, not only one specific
                // value, falls through to gallery.
                albumData =
                        resultData.data.modules.profileGallery;
            }
            // gallery
            else {
                albumData =
                        resultData.data.modules.gallery;
            }
        }

        // if album is null or photos field is null then set albumData to null
        if (resultData.data == null || resultData.data.modules == null || albumData == null
                || albumData.photos == null) {
            LogManager.e("GalleryPageRequest (GalleryPhotosObserver) gallery is null");

            Log.d(debugTag, "album data set to null!!");
            // Setting null here also covers an album that exists but whose photos list is null, so
            // the branch below never dereferences a missing list.
            albumData = null;
        }

        // The receiver must accept a null list, which here stands for a missing album or photo
        // list.
        if (albumData != null) {
            resultHandler.handleResultPhotos(albumData.photos, pageIndex);
        } else {
            resultHandler.handleResultPhotos(null, pageIndex);
        }
    }

    /**
     * onNext also uses getContext for the status check, so it must return a usable context.
     */
    public interface GalleryPhotosReceiver {
        void handleResultPhotos(List<PhotoData> photos, int pageIndex);

        Context getContext();
    }
}
