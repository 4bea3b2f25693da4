/*
 * Loads each given image URL through Picasso and writes every loaded bitmap to a new temporary PNG
 * file, collecting the file paths. The background task only walks the list and posts one load per
 * URL to the UI thread. There a fresh UriTarget is created and kept in uriTargets. Picasso then
 * calls that target back; it writes the file and appends the path through addResolvedTempUri. The
 * dialog and the task are held weakly. setCanceled stops new loads and also stops file writes for
 * loads already under way.
 */
package sk.evlenex.sellevia.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.fragments.dialogs.ShareRpContentDialog;

public class BackgroundTempFileCreator extends AsyncTask<List<String>, Void, Void> {

    /**
     * Weak so that a pending task or load does not keep a dismissed dialog alive; once it is
     * cleared, liveActivity returns null and no further loads start.
     */
    private final WeakReference<ShareRpContentDialog> contextWeakReference;
    /**
     * Paths of written temp files, in the order their bitmaps arrived, which may differ from the
     * order of the URLs.
     */
    private final ArrayList<String> resultUriList = new ArrayList<>();
    /**
     * Kept in a field because Picasso holds targets only weakly, and a target nothing else
     * references could be collected mid-load. One target per load, since Picasso cancels the
     * earlier request when into() gets the same target again.
     */
    private final List<UriTarget> uriTargets = new ArrayList<>();
    /**
     * Volatile because it is written through setCanceled and read both on the worker thread in
     * doInBackground and in the main-thread callbacks.
     */
    private volatile boolean canceled = false;

    public BackgroundTempFileCreator(ShareRpContentDialog context){
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(List<String>... urls) {
        // Only the first list passed to execute is used. The loop stops at the first URL for which
        // no live activity is found, so the remaining URLs are skipped.
        for(final String tempUri : urls[0]){
            Activity activity = liveActivity();
            if(activity == null){
                break;
            }
            // Picasso's into() must be called on the main thread, so each load is posted there;
            // the activity is checked again inside because the dialog can go away before the
            // runnable runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity currentActivity = liveActivity();
                    if(currentActivity == null){
                        return;
                    }
                    UriTarget target = new UriTarget(BackgroundTempFileCreator.this);
                    uriTargets.add(target);
                    PicassoUtils.with(currentActivity).load(tempUri).into(target);
                }
            });
        }
        return null;
    }

    /** The dialog's activity, or null once the work is cancelled or the dialog is gone. */
    private Activity liveActivity() {
        ShareRpContentDialog dialog = contextWeakReference.get();
        return canceled || dialog == null ? null : dialog.getActivity();
    }

    void addResolvedTempUri(String uri) {
        resultUriList.add(uri);
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Static with a weak back-reference, so a target still waiting on Picasso does not hold the
     * task alive.
     */
    private final static class UriTarget implements Target {

        private final WeakReference<BackgroundTempFileCreator> backgroundTempFileCreatorWeakReference;

        public UriTarget(BackgroundTempFileCreator backgroundTempFileCreator){
            this.backgroundTempFileCreatorWeakReference = new WeakReference<BackgroundTempFileCreator>(backgroundTempFileCreator);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            BackgroundTempFileCreator creator = backgroundTempFileCreatorWeakReference.get();
            // Picasso delivers this on the main thread; once the task is cancelled or collected,
            // the bitmap is dropped without writing any file.
            if(creator == null || creator.canceled){
                return;
            }
            FileOutputStream fos = null;
            try {
                // The name carries the current time in milliseconds, so each share writes a new
                // file rather than reusing one.
                File file = Util.createTmpRpImageFile(
                        backgroundTempFileCreatorWeakReference.get().contextWeakReference.get().getActivity(),
                        "rp_photo_share" + System.currentTimeMillis());
                Uri uri = Uri.fromFile(file);
                fos = new FileOutputStream(file);
                // Quality 100 is passed, but PNG is lossless and ignores the quality hint.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // Only the path part of the file URI is kept, so the result holds plain filesystem
                // paths rather than file: URI strings.
                backgroundTempFileCreatorWeakReference.get().addResolvedTempUri(uri.getPath());
            } catch (IOException e){
                e.printStackTrace();
            } finally {
                // The stream is closed in finally so a failed compress still releases the file; an
                // IOException is only logged and leaves that URL out of the result.
                try {
                    if(fos != null) {
                        fos.close();
                    }
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * A failed load writes nothing, so that URL simply has no entry in resultUriList.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // void
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // void
        }
    }
}
