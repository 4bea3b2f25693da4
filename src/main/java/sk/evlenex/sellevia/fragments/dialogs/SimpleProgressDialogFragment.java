/*
 * Shows a dialog with a progress bar and a percentage label. newInstance stores the title and the
 * maximum in the arguments, onAttach copies the maximum into a field, and build inflates the
 * layout and applies the stored maximum and current progress. The progress setters always update
 * the field but touch the bar and label only once build has created them, so values set earlier
 * are applied when the dialog is built. Releasing Back cancels the dialog and asks a
 * PhotoChooserDialogFragment target to cancel its upload.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.avast.android.dialogs.core.BaseDialogFragment;

import sk.evlenex.sellevia.common.LogManager;
import sk.sellevia.R;

/**
 * Simple wrapper for using Progress bar dialog
 */
public class SimpleProgressDialogFragment extends BaseDialogFragment {

    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_PROGRESS = "BUNDLE_PROGRESS";
    private ProgressBar mProgressBar;
    private TextView mProgressBarText;

    /**
     * Currently accumulated value
     */
    private int mCurrentProgress;

    /**
     * Size of progress bar
     */
    private int mMaximumProgress;

    public static SimpleProgressDialogFragment newInstance(String title, int maximumProgress) {
        SimpleProgressDialogFragment simpleAlertDialogFragment = new SimpleProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        args.putInt(BUNDLE_PROGRESS, maximumProgress);
        simpleAlertDialogFragment.setArguments(args);
        return simpleAlertDialogFragment;
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The maximum is read back from the arguments on every attach, so a value changed through
        // setMaximumProgress survives recreation.
        mMaximumProgress = getArguments().getInt(BUNDLE_PROGRESS);
    }

    /**
     * Set new size of progress bar
     *
     * @param maximumProgress Maximum progress
     */
    public void setMaximumProgress(int maximumProgress) {
        mMaximumProgress = maximumProgress;
        // Writing the new maximum back into the arguments is what lets onAttach restore it later.
        getArguments().putInt(BUNDLE_PROGRESS, maximumProgress);
        if (mProgressBar != null) {
            mProgressBar.setMax(mMaximumProgress);
        }
    }

    public int getmMaximumProgress() {
        return mMaximumProgress;
    }

    public int getmCurrentProgress() {
        return mCurrentProgress;
    }

    private View mProgressLayout;

    @Override
    protected Builder build(Builder builder) {

        // The layout is inflated without a parent because the builder takes it through setView.
        mProgressLayout = LayoutInflater.from(getActivity()).inflate(R.layout.simple_progress, null);
        mProgressBar = mProgressLayout.findViewById(R.id.simple_progressbar);
        mProgressBarText = mProgressLayout.findViewById(R.id.simple_progressbar_text);
        // Values set before this point exist only in the fields and are applied to the bar here.
        mProgressBar.setMax(mMaximumProgress);
        mProgressBar.setProgress(mCurrentProgress);
        builder.setView(mProgressLayout);
        builder.setTitle(getArguments().getString(BUNDLE_TITLE));
        return builder;

    }

    /**
     * Title of dialog window
     *
     * @param title new title
     */
    public void setTitle(String title) {
        // The title is also kept in the arguments so a rebuilt dialog shows the latest one.
        getArguments().putString(BUNDLE_TITLE, title);
        if (getDialog() != null) {
            ((TextView) getView().findViewById(com.avast.android.dialogs.R.id.sdl_title)).setText(title);
        }
    }

    /*
      (non-Javadoc)
      * @see androidx.fragment.app.DialogFragment#onCreateDialog(android.os.Bundle)
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // we want handle just backpress to cancel upload
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the release of Back is consumed, so each press cancels once; every other
                // key returns false.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    dialog.cancel();
                    if (getTargetFragment() != null && getTargetFragment() instanceof PhotoChooserDialogFragment) {
                        ((PhotoChooserDialogFragment) getTargetFragment()).cancelUpload();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    public int getProgress() {
        return mCurrentProgress;
    }

    public void setProgress(int progress) {
        // The field is updated even before the bar exists, and build picks it up later.
        mCurrentProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            refreshPercentualText();
        }
    }

    public void incrementProgress(int diff) {
        // A negative diff lowers both the field and the bar by the same amount.
        mCurrentProgress = mCurrentProgress + diff;
        if (mProgressBar != null) {
            mProgressBar.incrementProgressBy(diff);
            refreshPercentualText();
        }
    }

    /**
     * The label shows 95 % of the real ratio: 50 of 100 gives 47.5, which rounds to 48%.
     */
    private void refreshPercentualText() {

        // displayed percentage is scaled to 95 % of the progress
        float overhead = (float) mCurrentProgress / mMaximumProgress * 95;
        // When progress runs past the maximum, for example 120 of 100 giving 114, the value is
        // capped at 100. A maximum of zero with positive progress gives infinity, which is also
        // capped. Zero of zero gives NaN, which passes this check and later rounds to 0.
        if (overhead > 100) {
            // just log message
            LogManager.e("Progress too big - falling back to 100");
            overhead = 100;
        }
        // Math.round on a float returns an int, which matches the %d format.
        mProgressBarText.setText(String.format("%d%%", Math.round(overhead)));
    }

    protected TextView getmProgressBarText() {
        return mProgressBarText;
    }
}
