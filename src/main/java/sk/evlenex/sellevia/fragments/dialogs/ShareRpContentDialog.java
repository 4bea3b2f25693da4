package sk.evlenex.sellevia.fragments.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.activity.ShareActivityRP;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.sellevia.R;

/**
 * Class manages showing items for sharing out of sellevia
 *
 */
public class ShareRpContentDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnShowListener,
        View.OnTouchListener {
    /**
     * Fragment tag for this dialog; the value differs from the class name.
     */
    public static final String TAG = "ShareRpMessageDialogTAG";

    View copyText, sendText, saveInDeviceText;
    ProgressBar progressBar;
    private View invisibleLayer;

    private Dialog dialog;
    private int shareContentType;

    /**
     * We should remember what action was called for later manipulation.
     */
    private int shareActionID;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target. Without it, the
     * target could be collected before its bitmaps arrive. The same instance receives every image
     * load.
     */
    private final UriTarget uriLoadTarget = new UriTarget(this);

    /**
     * Paths of the temporary files written by UriTarget. Cleared in onCreateView and handed to the
     * share activity once every load has reported.
     */
    private ArrayList<String> processedImagesUri;

    /**
     * Loads not yet reported back. It is set to the list size before any load starts and counted
     * down in checkPreparedImagesForSharing.
     */
    private int sharingImagesToProcess;

    {
        // Filled in an instance initializer so the list exists even before onCreateView runs.
        processedImagesUri = new ArrayList<>();
    }

    /**
     * Can be used for direct share text (type 1) or photos (type 2).
     * Photos are first loaded and stored into files, their paths are then sent to RP.
     *
     * @param objectToShare text or list of image uris
     * @param objectType type of shared content
     * @return new dialog instance
     */
    public static ShareRpContentDialog newInstance(Object objectToShare, int objectType) {
        // Type 1 expects a String and type 2 an ArrayList<String>; any other object throws
        // ClassCastException. Any other type stores no SHARE_CONTENT_TYPE, so it reads back as 0
        // and neither action branch does anything.
        ShareRpContentDialog shareRpMessageDialog;
        shareRpMessageDialog = new ShareRpContentDialog();
        Bundle args = new Bundle();
        switch (objectType) {
            case 1:
                args.putString("SHARE_TEXT", (String) objectToShare);
                args.putInt("SHARE_CONTENT_TYPE", 1);
                break;
            case 2:
                args.putStringArrayList("SHARE_URI", (ArrayList<String>) objectToShare);
                args.putInt("SHARE_CONTENT_TYPE", 2);
                break;
        }
        shareRpMessageDialog.setArguments(args);
        return shareRpMessageDialog;
    }

    /*
      (non-Javadoc)
      * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialogFragment);
    }

    /*
      (non-Javadoc)
      * @see androidx.fragment.app.DialogFragment#onCreateDialog(android.os.Bundle)
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog's content is set; later it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnShowListener(this);
        return dialog;
    }

    /**
     * Clears fragment arguments and dismiss fragment
     */
    public void clearAndDismissDialog(){
        // Arguments are emptied first, so a restored instance no longer carries the shared text or
        // uris.
        if(getArguments()!=null){
            getArguments().clear();
        }
        dismiss();
    }

    /*
      (non-Javadoc)
      * @see androidx.fragment.app.DialogFragment#onCreateView(android.view. LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_rp_message, container, false);
        // Arguments must have been set through newInstance. The type is read before initViews
        // because the button labels depend on it.
        shareContentType = getArguments().getInt("SHARE_CONTENT_TYPE");
        // A re-created view starts with no leftover paths from an earlier run.
        processedImagesUri.clear();
        initViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Init views on new view
     *
     * @param view for init views with
     */
    private void initViews(View view) {
        copyText = view.findViewById(R.id.action_save);
        saveInDeviceText = view.findViewById(R.id.action_save_in_device);
        invisibleLayer = view.findViewById(R.id.wrapper_invisible_layer);
        if (shareContentType == 2) {

            ((TextView) copyText).setText(R.string.share_from_rp_save_image_album);
            // show save in device button when sharing uri
            saveInDeviceText.setVisibility(View.VISIBLE);
        } else {
            // hide save in device button if share action is for message
            saveInDeviceText.setVisibility(View.GONE);
        }

        sendText = view.findViewById(R.id.action_send);
        progressBar = view.findViewById(R.id.loader);
    }

    /**
     * Init listeners for click events
     */
    private void setListeners() {
        copyText.setOnClickListener(this);
        sendText.setOnClickListener(this);
        saveInDeviceText.setOnClickListener(this);
        invisibleLayer.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the views from onCreateView, so it assumes the view was created.
        copyText.setOnClickListener(null);
        sendText.setOnClickListener(null);
        saveInDeviceText.setOnClickListener(null);
        invisibleLayer.setOnTouchListener(null);
    }

    /*
      (non-Javadoc)
      * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_save) {
            /**
             * On save action text is copied to clipboard, images are passed to albums
             */
            shareActionID = R.id.action_save;

            switch (shareContentType) {
                case 1:
                    if (getActivity() != null) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null && getArguments() != null) {
                            // The label is the clip description shown by the system, not the
                            // copied content.
                            ClipData clip = ClipData.newPlainText("RP uložená v schránke", getArguments().getString("SHARE_TEXT"));
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                    dismiss();
                    break;
                case 2:
                    if (getArguments() != null) {
                        ArrayList<String> tempUri;

                        tempUri = getArguments().getStringArrayList("SHARE_URI");
                        /**
                         * Images are loaded by uriLoadTarget and stored to files, we need to remember how many are left
                         *
                         * After processing every image should call checkPreparedImagesForSharing
                         *
                         */

                        if (tempUri != null) {
                            // The counter must be set before processImages. Picasso can call the
                            // target synchronously on a memory-cache hit, and each callback
                            // decrements the counter.
                            sharingImagesToProcess = tempUri.size();
                            if (sharingImagesToProcess > 0) {
                                processImages(tempUri);
                            } else {
                                dismiss();
                            }
                        } else {
                            //empty uri
                            dismiss();
                        }
                    } else {
                        //empty data
                        dismiss();
                    }
                    break;
            }
        } else if (id == R.id.action_save_in_device) {
            /**
             * On save in device action we download photos to the device
             */
            if (getActivity() != null) {
                // Below API 33 writing needs WRITE_EXTERNAL_STORAGE. On request (code 65) the
                // dialog stays open. onRequestPermissionsResult only forwards to super, so the
                // user must tap again after granting.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionsUtil.verifyPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsUtil.askForPermission(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionsUtil.WES_SAVE_PHOTO_RP);
                    return;
                }
                dismiss();
                runDownloadPhotos();
            } else {
                dismiss();
            }
        } else if (id == R.id.action_send) {
            /**
             * On send action we send this RP or photos to RP area
             */
            shareActionID = R.id.action_send;

            switch (shareContentType) {
                case 1:
                    if (getArguments() != null) {
                        runShareMessage(getArguments().getString("SHARE_TEXT"));
                    } else {
                        //empty message
                        dismiss();
                    }
                    break;
                case 2:
                    if (getArguments() != null) {
                        // we should load image to bitmap then process it to file and create uri for it
                        ArrayList<String> tempUri;
                        tempUri = getArguments().getStringArrayList("SHARE_URI");
                        /**
                         * Store paths of files to the list, when every file was processed start new activity
                         */
                        if (tempUri != null) {
                            // Same ordering rule as the save branch: set the count before starting
                            // any load.
                            sharingImagesToProcess = tempUri.size();
                            if (sharingImagesToProcess > 0) {
                                processImages(tempUri);
                            } else {
                                //is empty uri after retrieve from arguments
                                dismiss();
                            }
                        } else {
                            //empty uri in arguments
                            dismiss();
                        }
                    } else {
                        //no data in arguments
                        dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Method will prepare data for shareActivity and then call share activity.
     *
     * @param messageForSharing is message converted from Rp to text that can be in send in new RP
     */
    private void runShareMessage(String messageForSharing) {
        // Dismissed before starting the activity; the intent uses getActivity(), so this runs only
        // while attached.
        dismiss();
        Intent shareIntent = new Intent(getActivity(), ShareActivityRP.class);
        shareIntent.putExtra("SHARE_CONTENT_TYPE", 1);
        shareIntent.putExtra("KILL_APP_IF_CANCELED", false);
        shareIntent.putExtra("SHARE_TEXT", messageForSharing);
        startActivity(shareIntent);
    }

    /**
     * Method will prepare data for shareActivity and then call share activity chosen by the clicked action.
     */
    public void runSharePhoto() {
        // Sharing proceeds with whatever files were written. If every load failed or no file could
        // be stored, only an alert crouton is shown.
        dismiss();
        if (processedImagesUri != null && processedImagesUri.size() > 0) {
            if (shareActionID == R.id.action_save) {
                Intent shareIntent = new Intent(getActivity(), ShareActivityAlbums.class);
                shareIntent.putExtra("SHARE_CONTENT_TYPE", 2);
                shareIntent.putExtra("KILL_APP_IF_CANCELED", false);
                // move data from temp uri list to sharing data
                shareIntent.putStringArrayListExtra("SHARE_URI", processedImagesUri);
                startActivity(shareIntent);
            } else if (shareActionID == R.id.action_send) {
                Intent shareIntent = new Intent(getActivity(), ShareActivityRP.class);
                shareIntent.putExtra("SHARE_CONTENT_TYPE", 2);
                shareIntent.putExtra("KILL_APP_IF_CANCELED", false);
                // move data from temp uri list to sharing data
                shareIntent.putStringArrayListExtra("SHARE_URI", processedImagesUri);
                startActivity(shareIntent);
            }
        } else {
            // error sharing photo on RP
            Util.makeCrouton(getActivity(), R.string.share_photo_rp_failed, Style.ALERT);
        }
    }

    void processImages(@NonNull List<String> tempUris) {
        for (String tempUri : tempUris) {
            // Each uri is queued into the single shared target. Results are counted, not matched
            // to their uri, so file order follows completion order.
            PicassoUtils.with(getActivity()).load(tempUri).into(uriLoadTarget);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.wrapper_invisible_layer) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Pre-decrement: returns the count after subtracting one.
     */
    public int decrementProcessImages() {
        return --sharingImagesToProcess;
    }

    public void checkPreparedImagesForSharing() {
        // Pre-decrement, so the call that reaches 0 starts sharing. With 3 images the counts are
        // 2, 1, 0, and the third callback shares.
        if (--sharingImagesToProcess > 0) {
            // still processing some images
            return;
        }
        // all images prepared for sharing
        runSharePhoto();

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public void runDownloadPhotos() {
        dismiss();
        ArrayList<String> tempUri;
            // Assumes arguments are still present; the file prefix "foto_rp_" is passed to the
            // download helper.
            tempUri = getArguments().getStringArrayList("SHARE_URI");
            Util.runDownloadingImages(getFragmentManager(), tempUri, "foto_rp_");
    }

    public void addImageUri(String imageUri) {
        processedImagesUri.add(imageUri);
    }

    /**
     * Static with a weak reference so pending Picasso loads do not keep a dismissed dialog alive.
     */
    private static final class UriTarget implements Target {

        private final WeakReference<ShareRpContentDialog> dialogWeakReference;

        public UriTarget(ShareRpContentDialog dialog) {
            this.dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            // If the dialog was collected or detached, nothing is written and nothing is counted.
            if (dialogWeakReference.get() != null && dialogWeakReference.get().getActivity() != null) {
                /**
                 * Bitmap is loaded, now we store it to a temporary file
                 */
                FileOutputStream fileOutputStream = null;
                File imageFile;
                Uri uriForImageFile;
                try {
                    // The millisecond timestamp in the name keeps files from one batch apart as
                    // long as they are created in different milliseconds.
                    imageFile = Util.createTmpRpImageFile(dialogWeakReference.get().getActivity(), "rp_photo_share" + System.currentTimeMillis());
                    // create Uri for this file
                    uriForImageFile = Uri.fromFile(imageFile);
                    fileOutputStream = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    // add path of photo to shared array for further simple processing
                    dialogWeakReference.get().addImageUri(uriForImageFile.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // every processed photo decrements the count, when it reaches 0 the sharing activity is started
                dialogWeakReference.get().checkPreparedImagesForSharing();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (dialogWeakReference.get() != null && dialogWeakReference.get().getActivity() != null) {
                // A failed load counts as processed, so the remaining images can still be shared.
                dialogWeakReference.get().checkPreparedImagesForSharing();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
