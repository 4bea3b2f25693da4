/*
 * Shows a two-button prompt over the camera. Cancel only closes it, while skip closes it and then
 * calls skipListener on the hosting activity. The host must implement SkipListener, or the cast on
 * skip throws ClassCastException.
 */
package sk.evlenex.sellevia.photo_camera.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sk.evlenex.sellevia.photo_camera.R;
import sk.evlenex.sellevia.photo_camera.SkipListener;

/**
 * Asks whether to go on without a photo; skip hands over to the camera's SkipListener.
 */
public class SkipPhotoDialog extends DialogFragment {

    public static SkipPhotoDialog newInstance() {
        return new SkipPhotoDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.skip_profile_layout, container, false);
        ((TextView) v.findViewById(R.id.skip_message)).setText(R.string.edit_change_photo_hint);
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog is gone before the activity reacts to the skip.
                dismiss();
                ((SkipListener) getActivity()).skipListener();
            }
        });
        return v;
    }
}
