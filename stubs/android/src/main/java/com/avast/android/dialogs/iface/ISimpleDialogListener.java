// Stand-in for com.avast:android-styled-dialogs (not served): hears which button of a SimpleDialogFragment was pressed.
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
