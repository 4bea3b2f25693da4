/*
 * Lets the user take a camera photo or pick images, then sends them through cropping (profile
 * photos from camera or single pick), background resizing and a one-at-a-time upload, with a
 * progress dialog in front. Resized paths go into a queue, mGalleryMutliSelectList.
 * uploadNextPicture starts the head of the queue, and each success broadcast received by
 * UploadReceiver starts the next one until the queue is empty. The queue, the isCancelled flag and
 * progDlg are shared by the lifecycle callbacks, the receiver and the delayed upload runnable. The
 * outcome goes to the target fragment through onActivityResult with REQUEST_CODE_PHOTO_CHOOSER:
 * RESULT_CODE_OK on success, -1 on failure or cancel.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.google.gson.Gson;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.cache.CacheService;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.ImagePickerActivity;
import sk.evlenex.sellevia.activity.PhotoCropActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.activity.base.UsersActivity;
import sk.evlenex.sellevia.android.core.api.ApiStatusCode;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.permissions.PermissionsHandler;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.profile.screen.viewprofile.MainProfileFragment;
import sk.evlenex.sellevia.rest.galleries.UploadPhotosRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PhotoFile;
import sk.evlenex.sellevia.rest.profile.UploadProfilePhotoRequest;
import sk.evlenex.sellevia.verification.api.VerificationPhonePayload;
import sk.sellevia.R;

/**
 * Serves both layouts. The list layout reports taps through onItemClick, and the custom two-button
 * layout reports through onClick, which maps each button onto the same list positions.
 */
public class PhotoChooserDialogFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Bundle key for the queue of files not yet uploaded, so a recreated fragment can resume the
     * batch.
     */
    private static final String STATE_ARRAYLIST_FILENAME = "STATE_ARRAYLIST_FILENAMES";
    /**
     * Bundle key for mIgnorePin, so the PIN bypass survives recreation while an external camera or
     * picker app is open.
     */
    private static final String STATE_BOOLEAN_IGNORE_PIN = "STATE_BOOLEAN_IGNORE_PIN";
    private static final String STATE_STRING_CURRENTLY_DOWNLOADING = "STATE_STRING_CURRENTLY_DOWNLOADING";

    /**
     * Tag under which the progress dialog is shown, and by which onCreate finds it again after
     * recreation.
     */
    private static final String TAG_UPLOAD_DIALOG = "TAG_UPLOAD_DIALOG";
    private static String TAG = PhotoChooserDialogFragment.class.getName();
    public static final String TAG_PHOTOCHOOSER_DIALOG = "TAG_PHOTOCHOOSER_DIALOG";
    private static final int GALLERY_REQUEST_CODE = 1;
    public final int FILESIZE_APPENDIX = 2000;
    /**
     * File name prefixes chosen by PhotoChooserType when takePhoto creates the camera output file.
     */
    private static final String PHOTO_PREFIX_PROFILE = "profile";
    private static final String PHOTO_PREFIX_GALLERY = "gallery";

    /**
     * Argument key holding the PhotoChooserType read by getType.
     */
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";

    /**
     * When getTargetRequestCode equals this value, camera and picker intents are launched from the
     * target fragment so their results land there. newInstance registers the target with
     * REQUEST_CODE_PHOTO_CHOOSER (2), so fragments built by newInstance launch from themselves.
     */
    public static final int REQUEST_TARGET_FRAGMENT = 10;
    public static final int REQUEST_CODE_PHOTO = 100;
    public static final int REQUEST_CODE_GALLERY = 101;
    public static final int REQUEST_CODE_CROPPER = 102;
    public static final int REQUEST_CODE_MULTISELECT_GALLERY = 103;
    /**
     * Request code under which the target fragment is registered and under which every outcome is
     * reported back to it.
     */
    public static final int REQUEST_CODE_PHOTO_CHOOSER = 2;
    /**
     * Result code sent to the target on success. Cancel and failure paths send -1 instead.
     */
    public static final int RESULT_CODE_OK = 1;

    /**
     * Intent extra carrying the new profile photo returned by the server, attached to the success
     * result.
     */
    public static final String INTENT_DATA_PROFILE = "INTENT_DATA_PROFILE";


    /**
     * While true, the delayed upload runnable and UploadReceiver do nothing. It is set by cancel
     * paths. onCreate also sets it when a restored queue is non-empty, so that onResume restarts
     * that queue.
     */
    private boolean isCancelled;

    /**
     * Paths still waiting to be uploaded. uploadNextPicture starts the head and then removes it,
     * so the list never includes the file in flight.
     */
    private ArrayList<String> mGalleryMutliSelectList = new ArrayList<>();
    /**
     * Set after an external app is launched. onStart consumes it once and calls
     * temporarilyDisablePin on the host activity.
     */
    private boolean mIgnorePin;

    public static enum PhotoChooserType {ProfilePhoto, Gallery}

    /**
     * Gallery id passed with gallery uploads. It is -1 when the arguments do not supply one.
     */
    private long mIdGallery;
    private boolean isInStoppedState = false;
    /**
     * Non-null only until startCropper runs. startCropper uses it to tell PhotoCropActivity that
     * the crop is a restart, then clears it.
     */
    private String mRestartPreviousCropPath;
    private String mCurrentlyUploadingFile = null;

    /**
     * Size of the latest batch handed to resizePictures. getDialogTitle uses it for the "(n z
     * total)" counter.
     */
    private int numberOfTotalFiles = 0;


    private SimpleProgressDialogFragment progDlg;
    /**
     * Absolute path of the camera output file. It is saved in instance state because the camera
     * app may cause this fragment to be recreated before the result arrives.
     */
    private String storagePhotoPath;
    /**
     * Handle of the upload in progress. It is unsubscribed before a new upload starts and when the
     * user cancels.
     */
    private WrappedSubcription subcription;
    /**
     * Running byte total across the progress broadcasts of one gallery batch. onItemClick and
     * onResume reset it to 0.
     */
    private int mTotalMultiProgress;

    /**
     * Registered in onResume and unregistered in onPause, so upload broadcasts are only handled
     * while the fragment is resumed.
     */
    private UploadReceiver mUploadReceiver;

    private boolean savePhotoNow = false;
    /**
     * Chooses the custom two-button layout in build instead of the icon list.
     */
    private boolean photoConditionsLayout;
    /**
     * Optional texts for the custom layout. They take effect only if set before build runs.
     */
    private String labelTitle = null;
    private String contentText = null;
    private boolean uploading;

    /**
     * System photo picker launcher, used on API 33 and above. It is registered in onCreate because
     * AndroidX requires registration before the fragment is started.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMultipleMedia;

    /**
     * Choose maps to list position 1 (gallery) and take maps to position 0 (camera), so both
     * layouts share one code path.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_choose) {
            onItemClick(null, null, 1, 0);
        } else {
            if (v.getId() == R.id.photo_take) {
                onItemClick(null, null, 0, 0);
            }
        }
    }

    /**
     * Requires arguments set through newInstance or setType. Otherwise getArguments() is null and
     * this throws.
     */
    private PhotoChooserType getType() {
        return (PhotoChooserType) getArguments().getSerializable(BUNDLE_TYPE);
    }

    /**
     * Creates the arguments bundle on demand so the type can be set on a fragment built without
     * newInstance.
     */
    public void setType(PhotoChooserType type) {
        if (getArguments() == null) {
            this.setArguments(new Bundle());
        }
        getArguments().putSerializable(BUNDLE_TYPE, type);
    }

    /**
     * Same as the full factory with the list layout instead of the two-button layout.
     */
    public static PhotoChooserDialogFragment newInstance(PhotoChooserType type, Fragment targetFragment, String restartPreviousCropPath, long idGallery) {
        return newInstance(type, targetFragment, restartPreviousCropPath, idGallery, false);
    }

    /**
     * Packs every setting into the arguments so they survive recreation. It registers the target
     * under REQUEST_CODE_PHOTO_CHOOSER, which is not REQUEST_TARGET_FRAGMENT, so launches from
     * this fragment keep results here.
     */
    public static PhotoChooserDialogFragment newInstance(PhotoChooserType type, Fragment targetFragment, String restartPreviousCropPath, long idGallery, boolean isPhotoConditionsLayout) {
        PhotoChooserDialogFragment frag = new PhotoChooserDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_TYPE, type);
        b.putBoolean("cancelable_oto", true);
        b.putString("restart_crop", restartPreviousCropPath);
        b.putLong("idGallery", idGallery);
        b.putBoolean("is_photo_conditions_layout", isPhotoConditionsLayout);
        frag.setArguments(b);
        frag.setTargetFragment(targetFragment, PhotoChooserDialogFragment.REQUEST_CODE_PHOTO_CHOOSER);
        return frag;
    }

    /**
     * Restores state, optionally relaunches a pending crop or the share-album picker, and
     * registers the photo picker callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUploadReceiver = new UploadReceiver();
        // Finds a progress dialog left over from before recreation, so later dismiss and progress
        // calls reach it.
        progDlg = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_UPLOAD_DIALOG);

        mIdGallery = getArguments().getLong("idGallery", -1);
        photoConditionsLayout = getArguments().getBoolean("is_photo_conditions_layout", false);

        // A restored non-empty queue marks the batch as cancelled. onResume sees that flag with
        // remaining files and restarts the upload with a fresh progress count.
        if (savedInstanceState != null) {
            storagePhotoPath = savedInstanceState.getString("storagePhotoPath");
            mGalleryMutliSelectList = savedInstanceState.getStringArrayList(STATE_ARRAYLIST_FILENAME);
            if (mGalleryMutliSelectList.size() > 0) {
                isCancelled = true;
            }
            mIgnorePin = savedInstanceState.getBoolean(STATE_BOOLEAN_IGNORE_PIN, false);
        }
        // Progress is recounted from zero because the interrupted file is not resumed.
        if (progDlg != null) {
            progDlg.setProgress(0);
        }
        String restartCrop = getArguments().getString("restart_crop");
        // Assigns and tests in one step. A non-empty restart path opens the cropper at once, and
        // startCropper flags that launch as restarted.
        if (!TextUtils.isEmpty(mRestartPreviousCropPath = restartCrop)) {
            startCropper(restartCrop);
        }

        // In share-album mode the in-app picker opens with no photo limit (-1) and the shared
        // URIs. Its result is handled under REQUEST_CODE_MULTISELECT_GALLERY, where the SHARE_URI
        // argument list is resized rather than the returned data.
        if (getArguments().getBoolean("SHARE_ALBUM")) {
            Intent chooserIntent = new Intent(getActivity(), ImagePickerActivity.class);
            ArrayList<String> uris = getArguments().getStringArrayList("SHARE_URI");
            chooserIntent.putExtra("EXTRA_MAX_PHOTOS", -1);
            chooserIntent.putStringArrayListExtra("SHARE_URI", uris);
            chooserIntent.putExtra("SHARE_ALBUM", true);
            if (getTargetRequestCode() == REQUEST_TARGET_FRAGMENT) {
                getTargetFragment().startActivityForResult(chooserIntent, REQUEST_CODE_MULTISELECT_GALLERY);
            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_MULTISELECT_GALLERY);
            }
        }
        // Converts each picked URI to a file path and starts resizing. An empty list, such as when
        // the user backs out, does nothing, while a null list shows an error crouton.
        pickMultipleMedia =
                registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(),  uris -> {
                    ArrayList<String> pickedPhotos = new ArrayList<>();
                    if(uris != null) {
                        for (Uri uri : uris) {
                            pickedPhotos.add(Util.getMediaPathFromUri(getActivity(), uri));
                        }
                        if(pickedPhotos.size() > 0) {
                            resizePictures(pickedPhotos);
                        }
                    } else {
                        Util.makeCrouton(getActivity(), "Výber fotky sa nepodaril.", Style.ALERT).show();
                    }
                });

    }

    /**
     * Builds one of three contents: the custom two-button view, an icon list whose rows 0 and 1
     * match onItemClick's camera and gallery cases, or nothing in share-album mode. It then sets
     * the progress maximum if a queue and a dialog already exist.
     */
    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder alertDialogBuilder) {
        if (photoConditionsLayout) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.photo_chooser_meeting, null, false);
            View photoChoose = view.findViewById(R.id.photo_choose);
            View photoTake = view.findViewById(R.id.photo_take);
            if (labelTitle != null) {
                TextView labelTitleText = (TextView) view.findViewById(R.id.label_title_text);
                labelTitleText.setText(labelTitle);
            }
            if (contentText != null) {
                TextView contentTxt = view.findViewById(R.id.label_content_text);
                contentTxt.setVisibility(View.VISIBLE);
                contentTxt.setText(contentText);
            }
            photoChoose.setOnClickListener(this);
            photoTake.setOnClickListener(this);
            alertDialogBuilder.setView(view);
        } else if(!getArguments().getBoolean("SHARE_ALBUM", false)){
            ItemIconAdapter adapter = new ItemIconAdapter(getActivity().getApplicationContext(),
                    R.layout.photo_chooser_item);
            adapter.add(new Item(getActivity().getString(R.string.photo_take), R.drawable.ic_dialog_photo));
            adapter.add(new Item(getActivity().getString(R.string.photo_gallery), R.drawable.ic_content_picture));
            alertDialogBuilder.setItems(adapter, 0, this);
        }
        setMaxProgress(mGalleryMutliSelectList);
        return alertDialogBuilder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(view.getWidth(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Consumes the PIN flag once per external launch. The cast requires the host to be a
     * BaseViewActivity.
     */
    @Override
    public void onStart() {
        isInStoppedState = false;

        if (mIgnorePin) {
            mIgnorePin = false;
            ((BaseViewActivity) getActivity()).temporarilyDisablePin();
        }

        super.onStart();
    }

    /**
     * Only shown in the custom layout, and only if set before build runs.
     */
    public void setContentText(String text) {
        contentText = text;
    }

    public Uri takePhoto(final AppCompatActivity activity, PhotoChooserType type) {
        Uri photoFileUri = null;
        if (activity.getExternalCacheDir() != null) {
            try {
                File photoFile = null;
                if (App.getConfigApp().isSavePhotos()) {
                    // The name is the type prefix, an underscore and the current millisecond time,
                    // for example gallery_ followed by the digits.
                    photoFile = Util.createSelleviaImageFile((type == PhotoChooserType.ProfilePhoto ? PHOTO_PREFIX_PROFILE : PHOTO_PREFIX_GALLERY) + "_" + System.currentTimeMillis(), "Sellevia");
                } else {
                    photoFile = Util.createTmpImageFile(activity, (type == PhotoChooserType.ProfilePhoto ? PHOTO_PREFIX_PROFILE : PHOTO_PREFIX_GALLERY));
                }
                // Stored before launching, because the camera result intent does not carry the
                // path and onActivityResult needs it.
                storagePhotoPath = photoFile.getAbsolutePath();
                Uri fileUri = Uri.fromFile(photoFile);
                Log.d(TAG, "storage photo Path" + storagePhotoPath);
                // Another app needs a content URI from a FileProvider whose authority matches this
                // string. A plain file URI cannot be handed to it.
                photoFileUri = fileUri = FileProvider.getUriForFile(activity, "sk.evlenex.sellevia.provider", photoFile);
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                photoFileUri = Uri.fromFile(photoFile);
                try {
                    if (getTargetRequestCode() == REQUEST_TARGET_FRAGMENT) {
                        getTargetFragment().startActivityForResult(intent2, REQUEST_CODE_PHOTO);
                    } else {
                        startActivityForResult(intent2, REQUEST_CODE_PHOTO);
                    }
                    // Only set when the launch succeeded, so a failed launch does not skip the PIN
                    // on the next start.
                    mIgnorePin = true;
                } catch (ActivityNotFoundException ex) {
                    Util.showSimpleAlertDialog(activity,
                            "Chyba",
                            activity.getString(R.string.photo_global_error));
                }
            } catch (IOException e) {
                Util.showSimpleAlertDialog(activity, "Chyba", activity.getString(R.string.photo_tmp_error));
            }
        } else {
            Util.showSimpleAlertDialog(activity, "Chyba", activity.getString(R.string.photo_sd_error));
        }
        return photoFileUri;
    }


    /**
     * Uses no photo limit (-1) and the launcher registered in onCreate.
     */
    public void pickFromGallery(AppCompatActivity activity, PhotoChooserType type) {
        pickFromGallery(activity, type, -1, pickMultipleMedia);
    }

    public void setSavePhotoNow(boolean savePhotoNow) {
        this.savePhotoNow = savePhotoNow;
    }

    /**
     * On API 33 and above, the system multi-photo picker is used, whatever the type, and its
     * results go to the onCreate callback and straight to resizePictures. Below that, if the
     * Google Photos app is installed and enabled, it is used through ACTION_PICK, with multiple
     * selection only for the gallery type. Otherwise, including when the package is not found, the
     * in-app ImagePickerActivity opens with maxPhotos.
     */
    public void pickFromGallery(AppCompatActivity activity, PhotoChooserType type, int maxPhotos, ActivityResultLauncher<PickVisualMediaRequest> pickMedia) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
            return;
        }
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo("com.google.android.apps.photos", 0);
            if (info != null && info.enabled) {
                int requestCode;
                // Profile photos use single pick so the result goes to the cropper. Gallery picks
                // use the multiselect code handled as a batch.
                if (type.equals(PhotoChooserType.ProfilePhoto)) {
                    requestCode = REQUEST_CODE_GALLERY;
                } else {
                    requestCode = REQUEST_CODE_MULTISELECT_GALLERY;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                if (requestCode == PhotoChooserDialogFragment.REQUEST_CODE_MULTISELECT_GALLERY) {
                    intent.setPackage("com.google.android.apps.photos");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                if (getTargetRequestCode() == REQUEST_TARGET_FRAGMENT) {
                    getTargetFragment().startActivityForResult(intent, requestCode);
                } else {
                    try {
                        startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Nepodarilo sa otvoriť prehliadač obrázkov", Toast.LENGTH_SHORT).show();
                    }
                }
                mIgnorePin = true;
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fallback picker. Its result arrives under REQUEST_CODE_MULTISELECT_GALLERY with a
        // "selectedList" extra, ClipData or data.
        Intent i = new Intent(activity, ImagePickerActivity.class);
        i.putExtra("EXTRA_MAX_PHOTOS", maxPhotos);
        if (getTargetRequestCode() == REQUEST_TARGET_FRAGMENT) {
            getTargetFragment().startActivityForResult(i, REQUEST_CODE_MULTISELECT_GALLERY);
        } else {
            startActivityForResult(i, REQUEST_CODE_MULTISELECT_GALLERY);
        }
        mIgnorePin = true;
    }


    /**
     * Position 0 takes a photo, 1 picks from the gallery and 2 opens the user's own profile. Any
     * previous progress dialog and progress total are cleared first, so a new choice starts clean.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        isCancelled = false;
        if (progDlg != null) {
            progDlg.dismiss();
        }
        mTotalMultiProgress = 0;
        progDlg = null;
        switch (which) {
            case 0:
                // On the first camera use, the saving-photos settings dialog runs first. Its
                // dismiss listener continues the same permission chain and takes the photo.
                if (!Prefs.getSavingPhotosFirstRun(getActivity())) {
                    showSavingPhotosSettingsDialog();
                } else {
                    // Below API 33, saving to public storage needs WRITE_EXTERNAL_STORAGE. The
                    // request is made with a type-specific code and the camera step stops here.
                    if (android.os.Build.VERSION.SDK_INT < 33){
                        if(App.getConfigApp().isSavePhotos() && !PermissionsUtil.verifyPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")){
                            PermissionsUtil.askForPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, getRequestCodeForWESPermissions());
                            break;
                        }
                    }
                    // Without the camera permission, the camera is not launched. Only the
                    // permission request is made, with a type-specific code.
                    if(!PermissionsUtil.verifyPermissions(getActivity(), "android.permission.CAMERA")) {
                        PermissionsUtil.askForPermission(getActivity(), new String[]{"android.permission.CAMERA"}, getRequestCodeForCameraPermissions());
                        break;
                    } else {
                        takePhoto(((AppCompatActivity) getActivity()), getType());
                    }
                }
                break;
            case 1:
                // API 33 and above uses the system photo picker, which needs no storage
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    pickFromGallery(((AppCompatActivity) getActivity()), getType());
                } else if (!PermissionsUtil.verifyPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                    PermissionsUtil.askForPermission(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, PermissionsUtil.READ_EXTERNAL_STORAGE);
                } else {
                    pickFromGallery((AppCompatActivity) getActivity(), getType());
                }
                break;
            // Opens the profile screen in the way the host supports: a fragment switch in
            // ProfilActivity, or navigation in a UsersActivity. It reports success to the target
            // and closes. Both branches call getTargetFragment without a null check, so a target
            // is required.
            case 2:
                if (getActivity() != null) {
                    if (getActivity().getClass().getName().equals(ProfilActivity.class.getName())) {
                        SignedSelleviaUser currentUser = SignedSelleviaUser.get(getContext());
                        Util.switchToFragment(getActivity().getSupportFragmentManager(), MainProfileFragment.newInstance(-1, currentUser.getUserSex(), true, currentUser.getProfileSkin()));
                        getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, RESULT_CODE_OK, null);
                        dismiss();
                    }
                    if (getActivity() instanceof UsersActivity) {
                        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);
                        Bundle args = BundleArgs.ProfileNewArgs(null, true, false, false);
                        ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
                        getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, RESULT_CODE_OK, null);
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gallery gets 63 and profile gets 62, so a permission result tells which chooser type asked.
     */
    private int getRequestCodeForWESPermissions() {
        return getType() == PhotoChooserType.Gallery ? 63 : 62;
    }

    /**
     * Gallery gets 70 and profile gets 69, for the same reason as the storage codes.
     */
    private int getRequestCodeForCameraPermissions() {
        return getType() == PhotoChooserType.Gallery ? 70 : 69;
    }

    /**
     * Repeats the camera step on its own. It asks again if the camera permission is still missing,
     * and otherwise launches the camera.
     */
    public void runTakePhotoAgain() {
        if (!PermissionsUtil.verifyPermissions(getActivity(), "android.permission.CAMERA")) {
            PermissionsUtil.askForPermission(getActivity(), new String[]{"android.permission.CAMERA"}, getRequestCodeForCameraPermissions());
        } else {
            takePhoto((AppCompatActivity) getActivity(), getType());
        }
    }

    /**
     * Registers the upload receiver. It then either resumes a queue left by recreation or
     * dismisses a stale progress dialog for a cancelled batch.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogManager.e("isCancelled " + isCancelled + " isUploading " + mCurrentlyUploadingFile);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUploadReceiver, new IntentFilter("BROADCAST_UPLOAD"));

        // Reached after restoration, because onCreate sets isCancelled when the saved queue is
        // non-empty. cancelUpload clears the queue, so a user cancel is not resumed here.
        if (isCancelled && mGalleryMutliSelectList.size() > 0) {
            showDialog();
            setMaxProgress(mGalleryMutliSelectList);
            mTotalMultiProgress = 0;
            uploadNextPicture();

        } else if (progDlg != null && isCancelled) {
            progDlg.dismiss();
            progDlg = null;
        }
    }

    /**
     * Broadcasts sent while paused are not delivered to this receiver, so progress or success
     * events during that time are lost.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUploadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 67 is acted on: a granted permission relaunches the gallery pick.
        if (PermissionsHandler.permissionGranted(permissions, grantResults)) {
            switch (requestCode) {
                case 67:
                    pickFromGallery((AppCompatActivity) getActivity(), getType());
                    break;
            }
        }
    }

    /**
     * Saves the camera path, the PIN flag and the remaining queue. onCreate reads all three back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (storagePhotoPath != null) {
            Log.d(TAG, "storagePhotoPath " + storagePhotoPath);
            outState.putString("storagePhotoPath", storagePhotoPath);
        }
        outState.putBoolean(STATE_BOOLEAN_IGNORE_PIN, mIgnorePin);
        outState.putStringArrayList(STATE_ARRAYLIST_FILENAME, mGalleryMutliSelectList);
    }

    /**
     * Example with 3 files: uploadNextPicture sets the title before removing the head, so with 3
     * queued it shows (1 z 3), then with 2 queued (2 z 3). A batch of one uses the singular title,
     * and an empty queue drops the counter.
     */
    private String getDialogTitle() {
        if (numberOfTotalFiles == 1) {
            return "Nahrávanie fotky";
        } else {
            String currentFile = "";
            if (mGalleryMutliSelectList.size() > 0) {
                int currentFileNumber = numberOfTotalFiles - mGalleryMutliSelectList.size() + 1;
                if (currentFileNumber >= 0) {
                    currentFile = "(" + currentFileNumber + " z " + numberOfTotalFiles + ")";
                }
            }
            return "Nahrávanie fotiek " + currentFile;
        }
    }

    /**
     * Creates the dialog only once. Profile uploads cannot be cancelled from it, and it targets
     * this fragment.
     */
    private void showDialog() {
        if (progDlg == null) {
            progDlg = SimpleProgressDialogFragment.newInstance(getDialogTitle(), -1);
            progDlg.setTargetFragment(this, 0);
            if (getType().equals(PhotoChooserType.ProfilePhoto)) {
                progDlg.setCancelable(false);
            }
            progDlg.show(getActivity().getSupportFragmentManager(), TAG_UPLOAD_DIALOG);
        }
    }

    /**
     * Starts the head of the queue, updates the title, then removes the head. It returns false
     * when nothing is left, which the gallery success handler takes as the end of the batch.
     */
    private boolean uploadNextPicture() {

        if (mGalleryMutliSelectList.size() > 0) {
            String nextFileMulti = mGalleryMutliSelectList.get(0);
            uploading = true;
            // Must be cleared, because the delayed upload runnable and the receiver both ignore
            // everything while it is true.
            isCancelled = false;
            uploadPhoto(nextFileMulti);
            if (progDlg != null) {
                progDlg.setTitle(getDialogTitle());
            }
            mGalleryMutliSelectList.remove(0);
            return true;
        }

        return false;

    }

    /**
     * Records the batch size, shows the dialog, then resizes on a background thread. Resizing
     * keeps only files for which resize returned a path. It queues the resized paths and starts
     * the first upload.
     */
    public void resizePictures(final ArrayList<String> originalPictures) {
        final Context appContext = getActivity().getApplicationContext();
        numberOfTotalFiles = originalPictures.size();
        AsyncTask<Void, Void, ArrayList<String>> asyncTask = new AsyncTask<Void, Void, ArrayList<String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showDialog();
                // showDialog guarantees progDlg is non-null. The maximum of 1 is a placeholder
                // until setMaxProgress runs after resizing.
                progDlg.setMaximumProgress(1);
                progDlg.setProgress(0);
            }

            @Override
            protected ArrayList<String> doInBackground(Void... params) {

                ArrayList<String> resizedPictures = new ArrayList<>();
                for (String filename : originalPictures) {
                    // When saving photos is on and a camera file exists, the original files are
                    // added to the device gallery before resizing.
                    if (App.getConfigApp().isSavePhotos() && storagePhotoPath != null) {
                        Util.galleryAddPic(new File(filename), getActivity());
                    }
                    String resizedFile = UploadPhotosRequest.resize(getActivity(), filename);
                    if (resizedFile != null) {
                        resizedPictures.add(resizedFile);
                    }
                }
                return resizedPictures;
            }

            @Override
            protected void onPostExecute(ArrayList<String> resizedPictures) {
                super.onPostExecute(resizedPictures);
                // The queue is only replaced when something was resized, so a batch that fails
                // completely leaves the previous queue in place.
                if (resizedPictures.size() > 0) {
                    mGalleryMutliSelectList = resizedPictures;
                }
                // Without a view nothing is uploaded. The upload also waits for the fragment to be
                // attached with an activity.
                if (getView() != null) {
                    if (resizedPictures.size() == 0) {
                        Util.makeCrouton(getActivity(), "Chyba počas zmenšovania fotky", Style.ALERT).show();
                        return;
                    } else {
                        setMaxProgress(resizedPictures);
                        if (isAdded() && getActivity() != null && !isInStoppedState) {
                            uploadNextPicture();
                        }
                    }
                }

            }
        };
        asyncTask.execute();
    }

    /**
     * Routes results by request code. Each branch ends in the cropper, resizePictures or an error
     * message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                ((BaseViewActivity) getActivity()).temporarilyDisablePin();
                // Camera profile photos go through the cropper, while gallery camera photos are
                // resized and uploaded directly.
                if (resultCode == Activity.RESULT_OK) {
                    // The path comes from storagePhotoPath, set by takePhoto or restored from
                    // instance state.
                    if (getType().equals(PhotoChooserType.ProfilePhoto)) {
                        startCropper(storagePhotoPath);
                    } else {
                        ArrayList<String> selectedPhoto = new ArrayList<>(1);
                        selectedPhoto.add(storagePhotoPath);
                        resizePictures(selectedPhoto);
                    }
                }
                break;
            // A single profile pick is turned into a file path and cropped. A path that cannot be
            // resolved shows an alert.
            case REQUEST_CODE_GALLERY:
                ((BaseViewActivity) getActivity()).temporarilyDisablePin();
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

                    String fileUrl = Util.getMediaPathFromUri(getActivity(), data.getData());
                    if (fileUrl != null) {
                        startCropper(fileUrl);
                    } else {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Chyba", "Obrázok sa nepodarilo načítať");
                    }
                }
                break;
            // The cropped file name comes back in EXTRA_FILENAME and is resized and uploaded as a
            // batch of one.
            case REQUEST_CODE_CROPPER:
                if (resultCode == Activity.RESULT_OK) {
                    String currentPhoto = data.getStringExtra("EXTRA_FILENAME");
                    ArrayList<String> selectedPhoto = new ArrayList<>(1);
                    // The camera original is added to the device gallery only after a successful
                    // crop.
                    if (App.getConfigApp().isSavePhotos() && storagePhotoPath != null) {
                        Util.galleryAddPic(new File(storagePhotoPath), getActivity());
                    }

                    selectedPhoto.add(currentPhoto);
                    resizePictures(selectedPhoto);

                } else {
                    // If the crop fails or is cancelled, the public camera file is deleted so the
                    // discarded shot does not stay in storage.
                    if (App.getConfigApp().isSavePhotos() && storagePhotoPath != null) {
                        File file = new File(storagePhotoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // Error result codes reported by PhotoCropActivity
                    if (resultCode == PhotoCropActivity.RESULT_ERROR_FNF) {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Chyba", "Obrázok neexistuje. Skúste znova");
                    } else if (resultCode == PhotoCropActivity.RESULT_ERROR_GLOBAL) {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Chyba", "Nepodarilo sa načítať obrázok.");
                    } else if (resultCode == PhotoCropActivity.RESULT_ERROR_OFM) {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Chyba", "Nedostatok pamäte pre načítanie obrázka. Skúste znova.");
                    } else if (resultCode == PhotoCropActivity.RESULT_ERROR_SMALL) {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Chyba", String.format("Obrázok je príliš malý (min. %sx%s)", AppConstants.MIN_PHOTO_WIDTH, AppConstants.MIN_PHOTO_HEIGHT));

                    }
                }
                break;
            // Share-album mode uploads the URIs from the arguments. Otherwise three result shapes
            // are accepted in order: ClipData for multiple picks, a "selectedList" of URIs from
            // the in-app picker, or a single data URI.
            case REQUEST_CODE_MULTISELECT_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    if (getArguments().getBoolean("SHARE_ALBUM")) {
                        ArrayList<String> uriList = getArguments().getStringArrayList("SHARE_URI");
                        if (uriList != null && uriList.size() > 0) {
                            resizePictures(uriList);
                        }
                    } else {
                        ArrayList<String> loadedPhotos = new ArrayList<>();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            int count = clipData.getItemCount();
                            for (int i = 0; i < count; i++) {
                                loadedPhotos.add(Util.getMediaPathFromUri(getActivity(), clipData.getItemAt(i).getUri()));
                            }
                        } else if (data.getExtras() != null && data.getExtras().getSerializable("selectedList") != null) {
                            ArrayList<Uri> uris = (ArrayList<Uri>) data.getExtras().getSerializable("selectedList");
                            for (Uri uri : uris) {
                                loadedPhotos.add(Util.getMediaPathFromUri(getActivity(), uri));
                            }
                        } else if(data.getData() != null){
                            loadedPhotos.add(Util.getMediaPathFromUri(getActivity(), data.getData()));
                        } else {
                            Util.makeCrouton(getActivity(), "Výber fotky sa nepodaril. Skús to s inou galériou.", Style.ALERT).show();
                        }
                        if (loadedPhotos.size() > 0) {
                            resizePictures(loadedPhotos);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Sums the file sizes in bytes, skipping null paths. For example, files of 1,200,000 and
     * 800,000 bytes give a maximum of 2,000,000. The sum is an int, so it covers totals up to
     * Integer.MAX_VALUE bytes. Nothing changes when the list is empty or no dialog exists.
     */
    private void setMaxProgress(ArrayList<String> photos) {

        if (photos.size() > 0 && progDlg != null) {
            int totalProgress = 0;
            for (String filename : photos) {
                if (filename == null) {
                    continue;
                }
                File file = new File(filename);
                totalProgress += (int) file.length();
            }
            progDlg.setMaximumProgress(totalProgress);
        }
    }

    /**
     * Clears the queue so onResume will not restart it, and sets isCancelled so the pending
     * runnable and later broadcasts are ignored. It reports -1 to the target and stops the upload
     * in progress.
     */
    public void cancelUpload(){
        mGalleryMutliSelectList.clear();
        isCancelled = true;
        numberOfTotalFiles = 0;
        if(getTargetFragment() != null){
            getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, -1, null);
        }
        isCancelled = true;
        if (subcription != null) {
            subcription.unsubscribe();
        }
    }

    /**
     * Cancels any previous subscription, then starts the upload after 700 ms on a Handler bound to
     * the calling thread's looper. The file length is passed as the request size. The service
     * reports progress, success and errors as BROADCAST_UPLOAD broadcasts handled by
     * UploadReceiver.
     */
    private void uploadPhoto(String filename) {
        ArrayList<String> uploadFile = new ArrayList<>();
        uploadFile.add(filename);

        int totalLength = 0;
        if (uploadFile.size() > 0) {
            File file = new File(uploadFile.get(0));
            totalLength = (int) file.length();
        }

        if (subcription != null) {
            subcription.unsubscribe();
        }

        final int finalTotalLength = totalLength;
        final ArrayList<PhotoFile> filesToUpload = new ArrayList<>();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, so a cancel or detach during the 700 ms delay
                // prevents the request.
                if (isCancelled || !isAdded() || getActivity() == null) {
                    return;
                }
                for (String file : uploadFile) {
                    if (file == null) {
                        LogManager.e("Filename is null");
                        continue;
                    }
                    filesToUpload.add(new PhotoFile(file));
                }
                if (filesToUpload.size() > 0) {
                    uploading = true;
                    LogManager.d("Going to upload - " + filesToUpload.get(0).getPath());
                    // Profile uploads send a single path. Gallery uploads send the PhotoFile list
                    // with mIdGallery. Any other type value, including null, throws.
                    if (getType() == PhotoChooserType.ProfilePhoto) {
                        subcription = (WrappedSubcription) App.getSelleviaService(getActivity()).uploadProfilePhotoBroadcast(filesToUpload.get(0).getPath(), finalTotalLength);
                    } else if (getType() == PhotoChooserType.Gallery) {
                        subcription = (WrappedSubcription) App.getSelleviaService(getActivity()).uploadGalleryPhotosBroadcast(filesToUpload, finalTotalLength, mIdGallery);
                    } else {
                        throw new RuntimeException("Unknown type");
                    }
                } else {
                    LogManager.e("Nothing to upload");
                }
            }
        }, 700);

    }

    /**
     * A back press or outside tap stops further handling. The subscription is cancelled and the
     * batch count reset only when an upload was started.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        isCancelled = true;
        if (subcription != null) {
            subcription.unsubscribe();
            numberOfTotalFiles = 0;
        }
    }


    /**
     * The restarted flag is true only for the first launch after onCreate, because the path is
     * cleared here. It launches from this fragment, so the crop result always arrives in this
     * onActivityResult.
     */
    private void startCropper(String filename) {
        Intent i = new Intent(getActivity(), PhotoCropActivity.class);
        i.putExtra("EXTRA_FILENAME", filename);
        i.putExtra("EXTRA_BOOLEAN_RESTARTED", mRestartPreviousCropPath != null);
        mRestartPreviousCropPath = null;

        startActivityForResult(i, REQUEST_CODE_CROPPER);
    }

    /**
     * Handles upload progress, success and error broadcasts. Everything is ignored while the batch
     * is cancelled.
     */
    final class UploadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isCancelled) {
                return;
            }

            Serializable extraData = intent.getSerializableExtra("BROADCAST_UPLOAD_EXTRA_DATA");

            int extraType = intent.getIntExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 0);
            switch (extraType) {
                // Profile uploads send the absolute byte count as a Long in the extra data.
                // Gallery uploads send chunk lengths, which are summed.
                case AppConstants.BROADCAST_UPLOAD_TYPES.PROGRESS:
                    if (progDlg != null) {
                        if (getType().equals(PhotoChooserType.ProfilePhoto)) {
                            progDlg.setProgress(((Long) extraData).intValue());
                        } else {
                            //In one multiupload request, there may be many, thats why we have to add current progress value to the previous one
                            mTotalMultiProgress += intent.getLongExtra("BROADCAST_UPLOAD_CURRENT_CHUNK_LENGTH", 0);
                            progDlg.setProgress(mTotalMultiProgress);
                        }
                        // A known request length, neither 0 nor -1, replaces the file-size maximum
                        // set by setMaxProgress.
                        long maxProgress = intent.getLongExtra("BROADCAST_UPLOAD_EXTRA_REQUEST_LENGTH", 0);
                        if (maxProgress != 0 && maxProgress != -1) {
                            progDlg.setMaximumProgress((int) maxProgress);
                        }
                    }
                    break;
                // The result class decides which handler runs. Anything else is ignored apart from
                // clearing the uploading flag.
                case AppConstants.BROADCAST_UPLOAD_TYPES.SUCCESS:
                    uploading = false;
                    if (extraData instanceof UploadProfilePhotoRequest.Result) {
                        uploadProfilePhotoSuccess((UploadProfilePhotoRequest.Result) extraData);
                    } else if (extraData instanceof UploadPhotosRequest.Result) {
                        uploadGalleryPhotosSuccess((UploadPhotosRequest.Result) extraData);
                    }
                    break;
                case AppConstants.BROADCAST_UPLOAD_TYPES.ERROR:
                    uploading = false;
                    // Only acted on when the extra is a Throwable and the progress dialog is
                    // showing. Then both dialogs close, -1 goes to the target and an error crouton
                    // appears.
                    if (extraData instanceof Throwable) {
                        if (progDlg != null) {
                            progDlg.dismiss();
                            progDlg = null;
                            dismiss();
                            getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, -1, null);
                            Util.makeCrouton(getActivity(), R.string.msg_error_upload_photo, Style.ALERT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }


        /**
         * On a clean result, starts the next queued file. When the queue is empty, it closes the
         * dialogs, confirms and reports RESULT_CODE_OK with an empty intent.
         */
        private void uploadGalleryPhotosSuccess(final UploadPhotosRequest.Result result) {
            String checkForUploadErrors = null;
            if (result.data != null && result.data.modules != null) {
                checkForUploadErrors = result.data.modules.getError();
            }
            if (checkForUploadErrors(result, checkForUploadErrors)) {
                if (!PhotoChooserDialogFragment.this.uploadNextPicture()) {
                    if (progDlg != null) {
                        progDlg.dismiss();
                        progDlg = null;
                    }
                    dismiss();
                    Util.makeCrouton(getActivity(), "Fotky boli úspešne nahrané.", Style.CONFIRM).show();
                    if (getTargetFragment() != null) {
                        Intent data = new Intent();
                        getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, RESULT_CODE_OK, data);
                    }
                }
            }

        }

        /**
         * On a clean result, closes the dialogs and drops the cached own profile. It stamps the
         * homepage and profile change times, broadcasts profile_photo_uploaded and returns the new
         * photo to the target when the server sent one.
         */
        private void uploadProfilePhotoSuccess(final UploadProfilePhotoRequest.Result result) {
            String errorMsg = null;
            if (result.data != null && result.data.modules != null) {
                errorMsg = result.data.modules.getError();
            }
            if (checkForUploadErrors(result, errorMsg)) {
                if (progDlg != null) {
                    progDlg.dismiss();
                    progDlg = null;
                }
                dismiss();
                // The key ends in Long.toString(-1L), which is "-1".
                CacheService.getInstance().remove(AppConstants.CACHE_PROFILE + Long.toString(-1L));
                ((App) (getActivity().getApplication())).getGlobalCache().setLastChangeInHomepage(System.currentTimeMillis());
                ((App) (getActivity().getApplication())).getGlobalCache().setLastChangeInMyProfile(System.currentTimeMillis());
                Util.makeCrouton(getActivity(), R.string.msg_info_profile_photo_uploaded, Style.CONFIRM).show();

                Util.sendMessage(R.id.profile_photo_uploaded, null);
                if (getTargetFragment() != null) {
                    Intent data = new Intent();
                    if (result.data != null && result.data.modules != null &&
                            result.data.modules.profilePhoto != null) {
                        data.putExtra(INTENT_DATA_PROFILE, result.data.modules.profilePhoto);
                    }
                    getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, RESULT_CODE_OK, data);
                }
            }
        }


        /**
         * Returns true only when the code is 0 and the error message is empty. Otherwise it closes
         * the progress dialog and either opens phone verification or reports -1 and shows an
         * alert. For example, code 5 with no message shows "Chyba (5)".
         */
        private boolean checkForUploadErrors(ModulesResult result, String errorMsg) {
            boolean noError = Util.isEmpty(errorMsg);
            if (result.code == 0 && noError) {
                return true;
            } else {
                if (progDlg != null) {
                    progDlg.dismiss();
                    progDlg = null;
                }
                // Server requires phone verification before the upload is allowed
                if (result.code == ApiStatusCode.MODAL_EXCEPTION && result.data.type == 1) {
                    Gson g = new Gson();
                    // Turns whatever object holds the payload into a VerificationPhonePayload by
                    // writing it to JSON and reading it back.
                    VerificationPhonePayload payload = g.fromJson(g.toJson(result.data.payload), VerificationPhonePayload.class);
                    Bundle args = BundleArgs.VerificationPhoneCustomArgs(payload.title, payload.desc, payload.closeWarn, payload.phone, result.data.err);
                    NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.VERIFICATION_PHONE, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
                    ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
                } else {
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(REQUEST_CODE_PHOTO_CHOOSER, -1, null);
                    }
                    if (!noError) {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Nahrávanie zlyhalo", errorMsg);
                    } else {
                        Util.showSimpleAlertDialog((AppCompatActivity) getActivity(), "Nahrávanie zlyhalo", "Chyba (" + result.code + ")");
                    }
                }
                return false;
            }
        }
    }

    /**
     * Only used by the custom layout, and only if set before build runs.
     */
    public void setLabelText(String labelText) {
        labelTitle = labelText;
    }

    /**
     * After the settings dialog closes, it continues the camera chain: the storage permission if
     * saving is on and it is missing, then the camera permission, then takePhoto.
     */
    public void showSavingPhotosSettingsDialog() {
        SavePhotosDialog dialog = new SavePhotosDialog(getActivity());
        dialog.setOnDismissListener((dialogInterface) -> {
            if(App.getConfigApp().isSavePhotos() && !PermissionsUtil.verifyPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")){
                PermissionsUtil.askForPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, getRequestCodeForWESPermissions());
            } else if(!PermissionsUtil.verifyPermissions(getActivity(), "android.permission.CAMERA")) {
                PermissionsUtil.askForPermission(getActivity(), new String[]{"android.permission.CAMERA"}, getRequestCodeForCameraPermissions());
            } else {
                takePhoto(((AppCompatActivity) getActivity()), getType());
            }
        });
        dialog.show();
    }


    /**
     * A row of the chooser list. toString returns the text, so ArrayAdapter's default text display
     * also works.
     */
    private static class Item {
        public final String text;
        public final Integer icon;


        public Item(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Draws each row as the inflated layout, which must be a TextView. The item's icon becomes its
     * left drawable, and a null icon clears it.
     */
    private final class ItemIconAdapter extends ArrayAdapter<Item> {
        /**
         * Initialised from the activity, so the adapter must be created while the fragment is
         * attached.
         */
        private LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        private int txtResId;

        public ItemIconAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.txtResId = textViewResourceId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so the icon is always reset, including to none.
            if (convertView == null) convertView = layoutInflater.inflate(txtResId, parent, false);

            TextView txt = (TextView) convertView;

            Item item = getItem(position);
            txt.setText(item.text);
            if (item.icon != null) {
                txt.setCompoundDrawablesWithIntrinsicBounds(item.icon.intValue(), 0, 0, 0);
            } else {
                txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            return convertView;
        }
    }


}
