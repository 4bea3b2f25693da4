/*
 * Builds a title-less dialog from the skip layout and lets callers set its label, body text,
 * confirm button text and both button click listeners through chained setters. All views are
 * looked up once in the private constructor. Each setter therefore writes straight into the live
 * dialog, and build only hands back that same dialog.
 */
package sk.evlenex.sellevia.verification.screen.skip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;

import sk.evlenex.sellevia.verification.R;

public class SkipDialogBuilder {

    private Dialog skipDialog;
    private TextView label;
    private TextView content;
    private TextView confirmSkip;
    private TextView cancelSkip;

    /**
     * The cancel button gets a default listener that cancels the dialog, so it works even if the
     * caller never sets one. The confirm button has no listener until setConfirmSkipClick is
     * called.
     */
    private SkipDialogBuilder(Context context) {
        skipDialog = new Dialog(context);
        skipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        skipDialog.setContentView(R.layout.skip_dialog);

        label = skipDialog.findViewById(R.id.dialog_skip_verify_label);
        content = skipDialog.findViewById(R.id.dialog_skip_verify_content);

        confirmSkip = skipDialog.findViewById(R.id.dialog_cancel_verification);
        cancelSkip = skipDialog.findViewById(R.id.dialog_back_verification);

        setCancelSkipClick(v -> skipDialog.cancel());
    }

    public static SkipDialogBuilder newBuilder(Context context) {
        return new SkipDialogBuilder(context);
    }

    public final SkipDialogBuilder setLabelText(@StringRes int stringRes) {
        label.setText(stringRes);
        return this;
    }

    public final SkipDialogBuilder setContentText(@StringRes int stringRes) {
        content.setText(stringRes);
        return this;
    }

    public final SkipDialogBuilder setContentText(String text) {
        content.setText(text);
        return this;
    }

    public final SkipDialogBuilder setConfirmText(@StringRes int stringRes) {
        confirmSkip.setText(stringRes);
        return this;
    }

    public final SkipDialogBuilder setConfirmSkipClick(View.OnClickListener clickListener) {
        confirmSkip.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Replaces the default cancel-the-dialog listener set in the constructor, so a caller's
     * listener must dismiss the dialog itself if that is still wanted.
     */
    public final SkipDialogBuilder setCancelSkipClick(View.OnClickListener clickListener) {
        cancelSkip.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Returns the one dialog created in the constructor; calling it again gives the same instance,
     * not a new dialog.
     */
    public final Dialog build() {
        return skipDialog;
    }
}
