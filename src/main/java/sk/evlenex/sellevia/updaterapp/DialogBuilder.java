/*
 * Holds one update dialog, built with UpdateAppDialog.newInstance(true) or newInstance(false), and
 * shows it under a fixed fragment tag. A build method must run before build or showDialogWithTag,
 * otherwise the field is still null.
 */
package sk.evlenex.sellevia.updaterapp;

import androidx.fragment.app.FragmentActivity;

public class DialogBuilder {
    private static final String debugTag = DialogBuilder.class.getName();

    public enum DialogType {
        SOFT, HARD, SERVICE
    }

    private UpdateAppDialog updateAppDialog;

    public DialogBuilder() {

    }

    public void buildSoftDialog() {
        updateAppDialog = UpdateAppDialog.newInstance(true);
    }

    public void buildHardDialog(String dialogtmsg) {
        updateAppDialog = UpdateAppDialog.newInstance(false);
    }
    public UpdateAppDialog build() {
        return updateAppDialog;
    }
    public void showDialogWithTag(final FragmentActivity activity) {
        String tag = "TAG_UPDATE_DIALOG";
        // The fragment manager registers the dialog under this constant tag, so every call uses
        // the same name.
        updateAppDialog.show(activity.getSupportFragmentManager(), tag);
    }
}
