package sk.evlenex.sellevia.listener;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import sk.evlenex.sellevia.common.LogManager;

/**
 * Logs the images the shared Picasso could not load.
 */
public class PicassoSelleviaListener implements Picasso.Listener {

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        LogManager.w("Picasso failed to load " + uri + ": " + exception);
    }
}
