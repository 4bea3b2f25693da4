/*
 * Works as a Picasso target: it puts the loaded bitmap into an ImageView and runs an optional
 * Lottie loader while the download is in progress. onPrepareLoad shows the placeholder, starts the
 * loader and opens a timing event under id. onBitmapLoaded stops the loader, shows the bitmap and
 * sends the finished event as "photo". onBitmapFailed only stops the loader, so no event is sent
 * for a failed load.
 */
package sk.evlenex.sellevia.profile.utils;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import sk.evlenex.sellevia.common_api.CrashEventTracker;

public class PicassoTarget implements Target {

    private static String TAG = PicassoTarget.class.getName();
    private ImageView targetImage;
    private LottieAnimationView lottieLoader;
    private int placeholderResId;

    private CrashEventTracker crashEventTracker;
    private String id;

    public PicassoTarget(ImageView targetImage, int placeholderResId, LottieAnimationView lottieLoader) {
        this.placeholderResId = placeholderResId;
        this.targetImage = targetImage;
        this.lottieLoader = lottieLoader;
    }

    /**
     * Call this before Picasso fires onPrepareLoad or onBitmapLoaded, because both use the tracker
     * without a null check. The id pairs startEvent with endEvent.
     */
    public void setCrashEventTracker(CrashEventTracker crashEventTracker, String id) {
        this.crashEventTracker = crashEventTracker;
        this.id = id;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        stopLoaderAnimation();
        targetImage.setImageBitmap(bitmap);
        // Forces a redraw with the new bitmap.
        targetImage.invalidate();
        crashEventTracker.sendEvent("photo", crashEventTracker.endEvent(id));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        stopLoaderAnimation();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        startLoaderAnimation();
        targetImage.setImageResource(placeholderResId);
        crashEventTracker.startEvent(id);
    }

    /**
     * Both loader methods return early when no loader was passed, so the target also works with
     * the ImageView alone.
     */
    public void stopLoaderAnimation() {
        if (lottieLoader == null) return;
        lottieLoader.cancelAnimation();
        lottieLoader.setVisibility(View.GONE);

    }

    public void startLoaderAnimation() {
        if (lottieLoader == null) return;
        lottieLoader.setVisibility(View.VISIBLE);
        // With an INFINITE repeat count the loader loops until stopLoaderAnimation cancels it.
        lottieLoader.setRepeatCount(ValueAnimator.INFINITE);
        lottieLoader.playAnimation();
    }
}
