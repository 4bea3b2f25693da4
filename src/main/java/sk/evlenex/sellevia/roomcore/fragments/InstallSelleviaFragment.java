/*
 * Shows a message with cancel and confirm buttons in a transparent dialog without a title, and
 * records a screen view when the dialog is created. The store listing is tried first through the
 * market scheme; when no app handles that, the same listing opens as a web page.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;

/**
 * Dialog offering to install the sk.sellevia package from the store. Cancel only dismisses, while
 * confirm opens the store listing and then dismisses.
 */
public class InstallSelleviaFragment extends DialogFragment {
    private TextView cancelButton, confirmButton, messageText;
    private static final String debugTag = InstallSelleviaFragment.class.getName();
    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener;

    public InstallSelleviaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.install_sellevia_fragment_layout, container, false);

        cancelButton = (TextView) v.findViewById(R.id.install_rooms_cancel);

        confirmButton = (TextView) v.findViewById(R.id.install_rooms_confirm);

        messageText = (TextView) v.findViewById(R.id.install_rooms_text_message);

        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.install_rooms_cancel) {
                    dismiss();
                } else if (id == R.id.install_rooms_confirm) {
                    try {
                        // If no installed app handles the market scheme, ActivityNotFoundException
                        // is thrown and the web listing is opened instead.
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=sk.sellevia")));

                    } catch (ActivityNotFoundException ae) {
                        Log.e(debugTag, "install sellevia click", ae);
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=sk.sellevia")));
                    }
                    // Dismisses after either store attempt.
                    dismiss();
                }
            }
        };

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialogFragment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Asks the dialog window for no title bar and records the screen view; the Application
        // must implement GATracker.
        super.onCreateDialog(savedInstanceState).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((GATracker) getActivity().getApplication()).trackScreenView(getResources().getString(R.string.ga_trackView_instalation_sellevia));
        return super.onCreateDialog(savedInstanceState);
    }
}
