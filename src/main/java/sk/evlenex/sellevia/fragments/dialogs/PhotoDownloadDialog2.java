/*
 * Downloads a list of image URIs one at a time and saves each one as a PNG image file, while a
 * non-cancelable dialog shows a count and an animated progress bar. Callers build the dialog with
 * newInstance, and prepare() must run before it shows so the arguments are copied into the working
 * fields. Showing the dialog starts a chain: onShow calls downloadNextPhoto, Picasso delivers the
 * head of photosUri to DownloadTarget, and DownloadTarget saves it and calls
 * checkDownloadFinished, which drops that head and requests the next photo. When the queue is
 * empty the dialog sets full progress, shows a crouton unless a save failed, and dismisses itself
 * shortly after.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class PhotoDownloadDialog2 extends DialogFragment implements DialogInterface.OnShowListener {

    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_PROGRESS = "BUNDLE_PROGRESS";
    private static final String BUNDLE_PHOTOS = "BUNDLE_PHOTOS";
    private static final String BUNDLE_PREFIX = "BUNDLE_PREFIX";

    /**
     * Static, so it is shared by every instance. The last prepare() call sets the file name prefix
     * used by all DownloadTarget saves. It falls back to "sellevia_" when the argument is missing.
     */
    private static String prefix = "sellevia_";
    /**
     * Kept as a field so the target outlives each load call, since Picasso holds targets by weak
     * reference. The same instance serves every photo in the queue.
     */
    private final DownloadTarget downloadTarget = new DownloadTarget(this);
    /**
     * Posted to the progress bar once the queue is empty, and ends a completed run by dismissing
     * the dialog after a short pause.
     */
    private final BarUpdateRunnable barUpdateRunnable = new BarUpdateRunnable(this);
    private Dialog dialog;
    /**
     * Work queue in which index 0 is the photo being downloaded; checkDownloadFinished removes it
     * once Picasso reports success or failure.
     */
    private ArrayList<String> photosUri = new ArrayList<>();
    /**
     * Set only in prepare(). It picks the animation length in onCreateView and which crouton text
     * is shown at the end.
     */
    private boolean multiplePhotos = false;
    /**
     * Photos still left, including the one in flight; the shown progress is mMaximumProgress minus
     * this value.
     */
    private int photosToDownload;
    private ProgressBar mProgressBar;
    private TextView mProgressBarText;
    /**
     * Total and completed photo counts, shown as "done / total"; refreshPercentualText turns their
     * ratio into a 0–100 value for the animation.
     */
    private int mMaximumProgress;
    private int mCurrentProgress;
    private ProgressBarAnimation progressAnimation;
    /**
     * Set by DownloadTarget when writing a file throws IOException. It only suppresses the success
     * crouton, and the queue still advances.
     */
    private boolean saveFailed = false;

    /**
     * Only stores the arguments; nothing reads them until prepare() is called.
     */
    public static PhotoDownloadDialog2 newInstance(ArrayList<String> tempPhotosUri, String title, int photosMax, String prefix) {
        PhotoDownloadDialog2 f = new PhotoDownloadDialog2();
        Bundle args = new Bundle();
        args.putStringArrayList(BUNDLE_PHOTOS, tempPhotosUri);
        args.putString(BUNDLE_TITLE, title);
        args.putInt(BUNDLE_PROGRESS, photosMax);
        args.putString(BUNDLE_PREFIX, prefix);
        f.setArguments(args);
        return f;
    }

    /**
     * Must run before the dialog shows, because onShow starts downloading from photosUri and
     * onCreateView reads multiplePhotos. It also overwrites the static prefix shared by all
     * instances. If the view does not exist yet, setProgress and setMaximumProgress only record
     * their values.
     */
    public void prepare() {
        // The arguments must contain BUNDLE_PHOTOS, because a null list would make the size() call
        // below throw NullPointerException.
        photosUri = getArguments().getStringArrayList(BUNDLE_PHOTOS);
        photosToDownload = photosUri.size();
        multiplePhotos = photosToDownload > 1;
        prefix = getArguments().getString(BUNDLE_PREFIX);
        if (prefix == null) {
            prefix = "sellevia_";
        }
        setProgress(0);
        setMaximumProgress(photosToDownload);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.progress_bar_dialog_layout, container, false);
        mProgressBarText = inflatedView.findViewById(R.id.progress_text);
        mProgressBar = inflatedView.findViewById(R.id.progress_bar_dialog);
        // The constructor divides this whole-bar time by the bar's current max to get a per-step
        // time.
        progressAnimation = new ProgressBarAnimation(mProgressBar, animationShortDuration);
        progressAnimation.setInterpolator(new LinearInterpolator());
        if (!multiplePhotos) {
            // setDuration is overridden to set the time across the whole bar. A single photo
            // therefore animates over 2000 ms instead of 500 ms.
            progressAnimation.setDuration(2000);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back reaches the default handling only when the dialog is not showing, so Back does
        // nothing while the progress is visible.
        dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                if (!this.isShowing()) {
                    super.onBackPressed();
                }
            }
        };

        // Window features must be requested before content is added, so this runs right after the
        // dialog is constructed.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Downloading begins in onShow, so the queue starts only once the dialog is on screen.
        dialog.setOnShowListener(this);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the Back override, this leaves the user no way to close the dialog; it
        // ends by itself or when the fragment pauses.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(sk.evlenex.sellevia.pokecui.R.color.white);
        return dialog;
    }

    /**
     * Either starts the next load or, on an empty queue, finishes the run. Each DownloadTarget
     * callback returns here through checkDownloadFinished, so photos are fetched strictly one
     * after another.
     */
    public void downloadNextPhoto() {
        if (photosUri.size() > 0) {
            PicassoUtils.with(getActivity()).load(
                    photosUri.get(0)).into(downloadTarget);
        } else {
            // Forces the count up to the total even if some loads failed, so the text ends as, for
            // example, "3 / 3".
            setProgress(getmMaximumProgress());
            if (getActivity() != null && !saveFailed) {
                if(multiplePhotos) {
                    Util.makeCrouton(getActivity(), "Fotky boli úspešne stiahnuté", Style.INFO).show();
                } else {
                    Util.makeCrouton(getActivity(), "Fotka bola úspešne stiahnutá", Style.INFO).show();
                }
            }
            refreshPercentualText();
            // With no view there is no bar to post to, so the dialog closes at once; otherwise
            // BarUpdateRunnable closes it after its pause.
            if (mProgressBar == null) {
                dismiss();
            } else {
                mProgressBar.post(barUpdateRunnable);
            }
        }
    }

    /**
     * Called after every success or failure. Example with 3 photos: the first callback leaves 2
     * remaining, so progress becomes 3 - 2 = 1 and the text reads "1 / 3". The size guard keeps
     * the count from dropping again once the queue is empty.
     */
    private void checkDownloadFinished() {
        if (photosUri.size() > 0) {
            photosUri.remove(0);
            photosToDownload--;
        }
        setProgress(getmMaximumProgress() - photosToDownload);
        downloadNextPhoto();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the flow. Pending Target callbacks check that the fragment is
        // still added before continuing.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Replaces the queue after creation and keeps the arguments, the remaining count and the
     * maximum in step. multiplePhotos keeps the value prepare() gave it.
     */
    public void setImagesToDownload(@NonNull ArrayList<String> selectedPhotosUriList) {
        getArguments().putStringArrayList(BUNDLE_PHOTOS, selectedPhotosUriList);
        this.photosUri = selectedPhotosUriList;
        photosToDownload = selectedPhotosUriList.size();
        setMaximumProgress(photosToDownload);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The starting count is shown before the first load is requested.
        progressAnimation.start();
        refreshPercentualText();
        downloadNextPhoto();
    }

    /**
     * Only records the value when the view is missing; the text and the bar catch up on the next
     * refresh.
     */
    public void setProgress(int value) {
        mCurrentProgress = value;
        if (mProgressBar != null) {
            refreshPercentualText();
        }
    }

    /**
     * Also written back to the arguments under BUNDLE_PROGRESS. It is applied to the bar's max
     * only once the bar exists.
     */
    public void setMaximumProgress(int maximumProgress) {
        mMaximumProgress = maximumProgress;
        getArguments().putInt(BUNDLE_PROGRESS, maximumProgress);
        if (mProgressBar != null) {
            mProgressBar.setMax(mMaximumProgress);
        }
    }

    public int getmMaximumProgress() {
        return mMaximumProgress;
    }

    /**
     * Needs the view, because mProgressBarText and progressAnimation are created in onCreateView.
     * Example: 2 of 5 gives 40 for the animation and the text "2 / 5". Values above 100 are
     * clamped with a log entry. A total of 0 with progress 0 gives NaN in float division, which
     * casts to 0.
     */
    private void refreshPercentualText() {
        float percentualProgress;
        percentualProgress = ((float) mCurrentProgress / mMaximumProgress) * 100;
        if (percentualProgress > 100) {
            LogManager.e("Progress too big - falling back to 100");
            percentualProgress = 100;
        }
        progressAnimation.setProgress((int) percentualProgress);
        mProgressBarText.setText(mCurrentProgress + " / " + mMaximumProgress);
    }

    /**
     * Holds the fragment weakly, so a collected fragment is skipped instead of being dismissed.
     */
    private static class BarUpdateRunnable implements Runnable {

        final WeakReference<PhotoDownloadDialog2> photoDownloadDialogWeakReference;

        public BarUpdateRunnable(PhotoDownloadDialog2 photoDownloadDialog2) {
            this.photoDownloadDialogWeakReference = new WeakReference<>(photoDownloadDialog2);
        }

        @Override
        public void run() {
            if (isAlive()) {
                try {
                    // Runs on the UI thread because it was posted to the bar, and waits 200 ms
                    // there before dismissing.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                photoDownloadDialogWeakReference.get().dismiss();
            }
        }

        /**
         * Dismisses only while the fragment still exists and still shows as a dialog.
         */
        private boolean isAlive() {
            return photoDownloadDialogWeakReference.get() != null && photoDownloadDialogWeakReference.get().getShowsDialog();
        }

    }

    /**
     * Receives each Picasso result and moves the queue forward. It holds a strong reference back
     * to the dialog.
     */
    private static class DownloadTarget implements Target {

        private final PhotoDownloadDialog2 photoDownloadDialog;

        public DownloadTarget(PhotoDownloadDialog2 photoDownloadDialog) {
            this.photoDownloadDialog = photoDownloadDialog;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Once the fragment is no longer added, for example after onPause dismissed it,
            // results are dropped and the queue stops.
            if (!isAlive()) {
                return;
            }

            FileOutputStream fos = null;
            try {
                // The name is the static prefix followed by the millisecond timestamp. If that
                // file already exists, createNewFile returns false and the bitmap is skipped
                // without setting saveFailed.
                File imageFile = Util.createSelleviaImageFile(prefix + System.currentTimeMillis(), "Sellevia");
                if (imageFile.createNewFile()) {
                    fos = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    Util.galleryAddPic(imageFile, photoDownloadDialog.getActivity());
                }
            } catch (IOException e) {
                e.printStackTrace();
                photoDownloadDialog.saveFailed = true;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after a successful save and after a caught IOException alike, so a failed save
            // still advances the queue.
            photoDownloadDialog.checkDownloadFinished();
        }

        private boolean isAlive() {
            return photoDownloadDialog != null && photoDownloadDialog.isAdded();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (!isAlive()) {
                return;
            }
            // A failed load advances the queue without setting saveFailed, so the success crouton
            // can still show.
            photoDownloadDialog.checkDownloadFinished();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

    }

    /**
     * Whole-bar animation time in ms, used when several photos are downloaded.
     */
    private final static long animationShortDuration = 500l;

    /**
     * Animates the bar from its current progress to a target value, with a duration proportional
     * to the distance moved.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar mProgressBar;

        private int mTo;
        private int mFrom;

        /**
         * Milliseconds per progress unit. Long division truncates: 500 ms over a max of 100 gives
         * 5, and over a max of 1000 gives 0, so the bar then jumps without animating.
         */
        private long mStepDuration;

        public ProgressBarAnimation(ProgressBar progressBar, long timeDuration) {
            mProgressBar = progressBar;
            mStepDuration = timeDuration / mProgressBar.getMax();
        }

        /**
         * Clamps the target to the range 0 to max and restarts the animation from wherever the bar
         * is now. Example with a 5 ms step: moving from 20 to 60 sets a 200 ms duration.
         */
        public void setProgress(int progressTo) {
            if (progressTo < 0) {
                progressTo = 0;
            }
            mTo = progressTo > mProgressBar.getMax() ? mProgressBar.getMax() : progressTo;
            mFrom = mProgressBar.getProgress();
            super.setDuration(Math.abs(mTo - mFrom) * mStepDuration);
            mProgressBar.startAnimation(this);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation between the two values; from 20 to 60 at time 0.5 sets the bar
            // to 40.
            float value = mFrom + (mTo - mFrom) * interpolatedTime;
            mProgressBar.setProgress((int) value);
        }

        /**
         * Overridden to take the time across the whole bar, like the constructor, and store the
         * per-step time only. setProgress sets Animation's own duration through super.setDuration.
         */
        @Override
        public void setDuration(long durationMillis) {
            mStepDuration = durationMillis / mProgressBar.getMax();
        }
    }
}
