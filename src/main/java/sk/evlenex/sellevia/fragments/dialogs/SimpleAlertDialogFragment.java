/*
 * Builds a one-button alert dialog from a title and a message. newInstance packs both strings into
 * the fragment arguments, and build reads them back when the dialog library constructs the dialog.
 * The single button only dismisses the dialog, and show attaches it under a fixed tag.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

import sk.sellevia.R;

/**
 * Wrapper for {@link BaseDialogFragment}
 *
 */
public class SimpleAlertDialogFragment extends BaseDialogFragment {

    /**
     * These keys are shared by newInstance and build, so renaming one without the other makes
     * build read null.
     */
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_MESSAGE = "BUNDLE_MESSAGE";
    private static final String TAG = "SimpleAlertDialogFragment";

    /**
     * @param title
     *            Title of dialog window
     * @param message
     *            Message displayed in dialog
     *
     * @return new {@link SimpleAlertDialogFragment} instance
     */
    public static SimpleAlertDialogFragment newInstance(String title, String message) {
        SimpleAlertDialogFragment simpleAlertDialogFragment = new SimpleAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        args.putString(BUNDLE_MESSAGE, message);
        // Because the strings live in the arguments rather than in fields, they survive the
        // fragment being recreated.
        simpleAlertDialogFragment.setArguments(args);
        return simpleAlertDialogFragment;
    }

    /*
      (non-Javadoc)
      * @see
      * com.avast.android.dialogs.core.BaseDialogFragment#build(com.avast.android
      * .dialogs.core.BaseDialogFragment.Builder)
     */
    @Override
    protected Builder build(Builder builder) {
        // build relies on the arguments set by newInstance; an instance created without them has
        // no arguments to read here.
        builder.setTitle(getArguments().getString(BUNDLE_TITLE));
        builder.setMessage(getArguments().getString(BUNDLE_MESSAGE));

        // The only button is the negative one, labelled with the ok string, and it does nothing
        // except dismiss.
        builder.setNegativeButton(R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        return builder;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The fixed TAG means the shown dialog can be found in the fragment manager under that name.
     */
    public void show(FragmentManager supportFragmentManager) {
        super.show(supportFragmentManager, TAG);

    }
}
