/*
 * Runs a photo screen on the legacy Camera API. The user can take a picture, pick one from the
 * gallery or skip. onResume opens a camera and attaches a fresh CameraPreview; onPause releases
 * the camera and removes the preview. On the back camera, capture fires at once; on the front
 * camera it fires after a countdown. The picture callback passes the JPEG bytes to SaveImageTask,
 * which rotates them using the last orientation from OrientationManager and writes a timestamped
 * file. runReviewActivity then either starts ReviewActivity or returns the path as this activity's
 * result, as the launching intent's extras decide.
 */
package sk.evlenex.sellevia.photo_camera.api1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.photo_camera.GAPhotoTrackers;
import sk.evlenex.sellevia.photo_camera.R;
import sk.evlenex.sellevia.photo_camera.RefresherCamera;
import sk.evlenex.sellevia.photo_camera.ReviewActivity;
import sk.evlenex.sellevia.photo_camera.SkipListener;
import sk.evlenex.sellevia.photo_camera.adapters.EffectAdapter;
import sk.evlenex.sellevia.photo_camera.dialogs.SkipPhotoDialog;
import sk.evlenex.sellevia.photo_camera.util.OrientationManager;
import sk.evlenex.sellevia.photo_camera.util.RealPathUtil;
import sk.evlenex.sellevia.photo_camera.view.CameraPreview;
import sk.evlenex.sellevia.photo_camera.view.CircleOverlayView;

public class CameraActivity extends AppCompatActivity implements RefresherCamera, OrientationManager.OrientationListener, SkipListener {
    /**
     * Subfolder of the public Pictures directory where getOutputMediaFile puts captured photos.
     */
    private static String FOLDER_NAME = "Sellevia";

    /**
     * The one open Camera, or null after releaseCamera; a new one is opened only after the old one
     * is released, because Camera.open fails while the camera is still held.
     */
    private Camera camera;
    private LinearLayout cameraPreview;
    private CameraPreview preview;
    /**
     * Set as a side effect of findFrontFacingCamera and findBackFacingCamera whenever a search
     * matches; it picks the capture flow, the rotation formulas and which side chooseCamera opens
     * next.
     */
    private boolean cameraFront = false;
    private CircleOverlayView clone;
    private View progressBar;

    private View skip, pickGallery;

    private int actualOrientation = -1;
    /**
     * Last orientation reported by OrientationManager, starting at PORTRAIT; rotateUI reads it as
     * the previous orientation and SaveImageTask reads it from its background thread.
     */
    private OrientationManager.ScreenOrientation actualScreenOrientation = OrientationManager.ScreenOrientation.PORTRAIT;
    public static int photoCode = 802;
    private int i = 0;
    private OrientationManager orientationManager;
    private boolean permissionsCheckOnCamera = false, permissionsCheckOnWES = false, permissionsOnCamera = false, permissionsOnWES = false;

    /**
     * Read from the launching intent; when true, runReviewActivity hands the path back through
     * setResult instead of starting ReviewActivity.
     */
    private boolean needReturnResult = false;
    private String bundleReturnResult = "returnResult";
    private String bundleUploadPhoto = "UploadPhoto";

    /**
     * Path most recently passed to runReviewActivity; empty when the photo is skipped.
     */
    private String realPath = "";
    /**
     * Forwarded to ReviewActivity as the "UploadPhoto" extra; stays true unless the intent says
     * otherwise.
     */
    private boolean uploadPhoto = true;

    /**
     * Refreshed by each camera search and zero before the first one; makeUIVisible shows the
     * switch button only when it is above one.
     */
    private int numberOfCameras = 0;

    private EffectAdapter effectAdapter;
    /**
     * Flash modes of the camera open when setFlashOptions last ran; the flash click listener reads
     * it to decide whether AUTO is offered.
     */
    private List<String> supportFlashList;
    private RecyclerView effectViewList;

    private RelativeLayout flash, capture, switchCamera;
    private ImageView flashImage;
    /**
     * Mode currently shown on the flash icon; it stays null when the camera never reported
     * FLASH_MODE_OFF, and then flash clicks do nothing.
     */
    private String actualFlashOptions;

    /**
     * Request code for the gallery chooser, matched again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;
    private TextView timeUnit, textPhoto;
    /**
     * Rebuilt every time a camera is opened; takePicture is always given this callback.
     */
    private Camera.PictureCallback pictureCallback;
    private AudioManager meng;
    /**
     * System stream volume read in onResume; zero suppresses the shutter sound played before a
     * capture.
     */
    private int volume;

    private Context myContext;
    private TextView whoIs, time;
    private boolean hiddenClone = false;

    /**
     * Kept so that onPause can cancel it; otherwise onFinish would call takePicture after the
     * camera was released and set to null.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout clickPhotoCacher, shapeBackground, shape;

    private static final String debugTag = CameraActivity.class.getName();
    private static final String GATrackerScreenName = "Editacia profilu - kamera";
    private View timeWrapper;
    /**
     * Overwritten on every loop pass of the camera searches, so it describes the last camera
     * inspected, not necessarily the one that is open.
     */
    private Camera.CameraInfo cameraInfo;
    /**
     * Content URI of the last gallery pick, sent as the "bundleUri" extra; null for photos taken
     * here.
     */
    private Uri uri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize, since initialize looks up every view in it.
        setContentView(R.layout.activity_camera);
        // Keeps the display awake while this window is shown, so the preview and countdown are not
        // cut off by a screen timeout.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        myContext = this;
        initialize();

        // Created here but only enabled in onResume and disabled in onPause, so orientation
        // callbacks arrive only while the screen is in the foreground.
        orientationManager=new OrientationManager(this, 2, this);

        // Without extras the defaults hold: no returned result, and upload on.
        if (getIntent().getExtras() != null) {
            needReturnResult = getIntent().getExtras().getBoolean(bundleReturnResult, false);
            uploadPhoto = getIntent().getExtras().getBoolean(bundleUploadPhoto, true);
        }

        ((GATracker) getApplication()).trackScreenView(GATrackerScreenName);
    }

    /**
     * Looks up all views and wires the capture, switch, skip and gallery listeners. The flash
     * listener is attached separately by setFlashOptions. onConfigurationChanged calls this again
     * after setContentView, so every view field must be fetched here, or it would still point into
     * the old layout.
     */
    public void initialize() {
        cameraPreview = (LinearLayout) findViewById(R.id.camera_preview);
        capture = (RelativeLayout) findViewById(R.id.capture_wrapper);
        capture.setOnClickListener(captureListener);
        switchCamera = (RelativeLayout) findViewById(R.id.changeCamera_wrapper);
        switchCamera.setOnClickListener(switchCameraListener);
        clickPhotoCacher = (RelativeLayout) findViewById(R.id.clickPhotoCatcher);
        clone = (CircleOverlayView) findViewById(R.id.clone);
        skip = findViewById(R.id.photo_skip);
        pickGallery = findViewById(R.id.photo_gallery);
        progressBar = findViewById(R.id.progressBar);
        effectViewList = (RecyclerView) findViewById(R.id.supportEffectParameters);
        flash = (RelativeLayout) findViewById(R.id.flash_wrapper);
        whoIs = (TextView) findViewById(R.id.whoIs);
        time = (TextView) findViewById(R.id.time);
        flashImage = (ImageView) findViewById(R.id.flash_image);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker app = (GATracker)getApplication();
                app.trackClick(GAPhotoTrackers.modul, GAPhotoTrackers.skip, null);

                SkipPhotoDialog dialog = SkipPhotoDialog.newInstance();
                dialog.show(getFragmentManager(), SkipPhotoDialog.class.getName());
            }
        });

        pickGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker app = (GATracker)getApplication();
                app.trackClick("Modul kamera", GAPhotoTrackers.gallery, null);

                // The chooser result comes back in onActivityResult under SELECT_PICTURE.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent,"Select Picture"), SELECT_PICTURE);
            }
        });

        timeWrapper = findViewById(R.id.timeWrapper);
        textPhoto = (TextView) findViewById(R.id.textPhoto);
        timeUnit = (TextView) findViewById(R.id.unitTime);
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Returns the id of the first front-facing camera, or -1 when there is none. On the way it
     * refreshes numberOfCameras and cameraInfo, and it sets cameraFront to true only when it finds
     * a match. Example: with a back camera at id 0 and a front one at id 1, it returns 1 and
     * cameraFront becomes true.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                cameraFront = true;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Mirror of findFrontFacingCamera for back-facing cameras; on a match it sets cameraFront to
     * false, and it returns -1 with cameraFront unchanged when none exists.
     */
    private int findBackFacingCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                cameraFront = false;
                break;
            }
        }
        return cameraId;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(debugTag, "onResume");
        cameraPreview.setVisibility(View.VISIBLE);
        clone.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        // camera is normally null here, because onPause released it; the preview gets the real
        // camera through refreshCamera once one is opened below.
        preview = new CameraPreview(myContext, camera);
        cameraPreview.addView(preview);

        if (!hasCamera(myContext)) {
            // finish only schedules the activity to close, so the rest of this method still runs.
            Toast.makeText(myContext, "Prepáč, tvoj telefón nemá kameru!", Toast.LENGTH_LONG).show();
            finish();
        }

        if (camera == null) {
            // findFrontFacingCamera sets cameraFront to true, so chooseCamera toggles to the back
            // camera. Both branches open the back camera, the else branch taking the front one when
            // there is no back camera, and a front camera at id 0 also goes to the else branch.
            if (findFrontFacingCamera() == 1) {
                releaseCamera();
                chooseCamera();
            } else {
                // otherwise open the back camera, or the front camera when there is no back one
                int cameraId = findBackFacingCamera();
                if (cameraId < 0) {
                    cameraId = findFrontFacingCamera();
                }
                if (cameraId >= 0) {
                    camera = Camera.open(cameraId);
                    pictureCallback = getPictureCallback();
                    preview.refreshCamera(camera);

                    //make timeWrapper invisible
                    timeWrapper.setVisibility(View.GONE);
                    // Hidden for now; makeUIVisible at the end of this method shows it again when
                    // numberOfCameras is above one.
                    switchCamera.setVisibility(View.GONE);
                }
            }
            // Flash and orientation setup read parameters from the open camera, so they run only
            // when an open succeeded.
            if (camera != null) {
                setFlashOptions();
                setCameraOrientation();
            }
        }

        // When no camera is open, effectAdapter keeps whatever was built before.
        findSupportEffect();
        effectViewList.setAdapter(effectAdapter);
        effectViewList.setHasFixedSize(true);
        LinearLayoutManager recylerViewLayoutManager = new LinearLayoutManager(this);
        effectViewList.setLayoutManager(recylerViewLayoutManager);

        // Orientation callbacks start here, after the camera and preview are set up.
        orientationManager.enable();
        pictureCallback = getPictureCallback();
        meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Volume is sampled once per resume; a change made while the screen is open is not seen
        // until the next resume.
        volume = meng.getStreamVolume(AudioManager.STREAM_SYSTEM);

        // Undoes the countdown layout from prepareFrontCameraTakePhoto, so a resume after a front
        // capture shows the normal controls.
        makeUIVisible();
    }

    /**
     * Toggles the overlay. Starting from false, the first click calls showClone and sets the flag
     * to true; the second click calls hideClone.
     */
    View.OnClickListener hideCloneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hiddenClone) {
                hideClone();
            } else {
                showClone();
            }
            hiddenClone = !hiddenClone;
        }
    };

    /**
     * Dims the overlay to alpha 55 and hides the label; showClone uses alpha 250 and shows the
     * label again. Both post to the UI thread, so any thread may call them.
     */
    private void hideClone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clone.changeAlpha(55);
                clone.setShowOnlyCircle(true);
                whoIs.setVisibility(View.INVISIBLE);
                clone.invalidate();
            }
        });
    }

    private void showClone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clone.changeAlpha(250);
                clone.setShowOnlyCircle(true);
                whoIs.setVisibility(View.VISIBLE);
                clone.invalidate();
            }
        });
    }

    /**
     * Needs an open camera, since it reads that camera's parameters. The icon starts at OFF only
     * when OFF is supported; otherwise actualFlashOptions and the icon keep their earlier state.
     * Clicks cycle OFF to ON, then to AUTO when it is supported or back to OFF when it is not, and
     * AUTO goes to OFF.
     */
    private void setFlashOptions() {
        supportFlashList = camera.getParameters().getSupportedFlashModes();
        if (supportFlashList != null) {

            //if device not support flash turn of flashOption
            if (supportFlashList.size() > 0) {
                if (supportFlashList.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    actualFlashOptions = Camera.Parameters.FLASH_MODE_OFF;
                    flashImage.setVisibility(View.VISIBLE);
                    flashImage.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
                }
                flash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actualFlashOptions == null) {
                            return;
                        }
                        // Modes other than AUTO, OFF and ON match no case, so a click leaves them
                        // unchanged.
                        switch (actualFlashOptions) {
                            case Camera.Parameters.FLASH_MODE_AUTO:
                                actualFlashOptions = Camera.Parameters.FLASH_MODE_OFF;
                                preview.setFlash(Camera.Parameters.FLASH_MODE_OFF);
                                flashImage.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
                                break;
                            case Camera.Parameters.FLASH_MODE_OFF:
                                actualFlashOptions = Camera.Parameters.FLASH_MODE_ON;
                                preview.setFlash(Camera.Parameters.FLASH_MODE_ON);
                                flashImage.setBackground(getResources().getDrawable(R.drawable.ic_flash_on));
                                break;
                            case Camera.Parameters.FLASH_MODE_ON:
                                if (supportFlashList.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                                    actualFlashOptions = Camera.Parameters.FLASH_MODE_AUTO;
                                    preview.setFlash(Camera.Parameters.FLASH_MODE_AUTO);
                                    flashImage.setBackground(getResources().getDrawable(R.drawable.ic_flash_auto));
                                } else {
                                    actualFlashOptions = Camera.Parameters.FLASH_MODE_OFF;
                                    preview.setFlash(Camera.Parameters.FLASH_MODE_OFF);
                                    flashImage.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
                                }
                                break;
                        }
                    }
                });

            } else {
                // An empty mode list is treated like having no flash: the listener is removed and
                // the icon hidden, while the wrapper stays visible.
                flash.setOnClickListener(null);
                flashImage.setVisibility(View.INVISIBLE);
            }
        } else {
            flash.setOnClickListener(null);
            flashImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With more than one camera, it releases the current one and opens the other side, then
     * rebuilds the flash options for the new camera. setCameraOrientation runs either way; with a
     * single camera it reapplies the orientation to the same camera.
     */
    View.OnClickListener switchCameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //get the number of cameras
            if (Camera.getNumberOfCameras() > 1) {
                //release the old camera instance
                //switch camera, from the front and the back and vice versa
                releaseCamera();
                chooseCamera();
                setFlashOptions();
            } else {
                Toast.makeText(myContext, "Telefón ma iba jednu kameru.", Toast.LENGTH_LONG).show();
            }
            setCameraOrientation();
        }
    };

    /**
     * Opens the side opposite cameraFront, and the search it runs flips cameraFront when it
     * succeeds. Example: cameraFront true with a back camera at id 0 opens id 0, sets cameraFront
     * to false and hides the countdown area. When the wanted side is missing, camera stays as it
     * was. Callers release the old camera first.
     */
    public void chooseCamera() {
        //if the camera preview is the front
        if (cameraFront) {
            int cameraId = findBackFacingCamera();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                pictureCallback = getPictureCallback();
                preview.refreshCamera(camera);
                timeWrapper.setVisibility(View.INVISIBLE);
            }
        } else {
            int cameraId = findFrontFacingCamera();
            if (cameraId >= 0) {
                //open the front camera
                camera = Camera.open(cameraId);
                pictureCallback = getPictureCallback();
                preview.refreshCamera(camera);
                timeWrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cameraPreview.removeView(preview);
        setContentView(R.layout.activity_camera);
        initialize();
        cameraPreview.addView(preview);

        if (camera == null) {
            if (findFrontFacingCamera() == 1) {
                releaseCamera();
                chooseCamera();
            }
        }
        setCameraOrientation();
        findSupportEffect();
        effectViewList.setAdapter(effectAdapter);
        effectViewList.setHasFixedSize(true);
        LinearLayoutManager recylerViewLayoutManager = new LinearLayoutManager(this);
        effectViewList.setLayoutManager(recylerViewLayoutManager);
    }

    /**
     * Finds the id of the first camera facing the side in use and passes it to the preview; the
     * starting value 1 is always overwritten by one of the searches.
     */
    private void setCameraOrientation() {
        int front = 1;
        if (cameraFront) {
            front = findFrontFacingCamera();
        } else {
            front = findBackFacingCamera();
        }
        preview.setCameraDisplayOrientation(this, front, camera);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released first so that other apps can open it while this screen is paused.
        releaseCamera();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Needed because onResume adds a new CameraPreview each time; without this the previews
        // would pile up in the container.
        cameraPreview.removeAllViews();
        orientationManager.disable();
    }

    private boolean hasCamera(Context context) {
        // PackageManager.FEATURE_CAMERA stands for a camera facing away from the screen.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a new bitmap rotated by rotationDegree, with filtering turned on. Example: 90 turns
     * a 4000x3000 bitmap into a 3000x4000 one.
     */
    public static Bitmap rotate(Bitmap bitmapOrg, int rotationDegree) {
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();

        // Setting pre rotate
        Matrix mtx = new Matrix();
        mtx.postRotate(rotationDegree);

        //Create new rotated bitmap by the help of pre_rotate
        return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, mtx, true);
    }

    /**
     * Maps the display rotation to degrees and combines it with the sensor mounting angle.
     * Example: a back camera mounted at 90 gives 90 at ROTATION_0 and 0 at ROTATION_90.
     * SaveImageTask compares the result, as text, with the camera's "rotation" parameter.
     */
    public int getRotationAngle(Camera.CameraInfo info) {
        int degrees = 0;
        int result = info.orientation;

        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break; // Natural orientation
            case Surface.ROTATION_90:
                degrees = 90;
                break; // Landscape left
            case Surface.ROTATION_180:
                degrees = 180;
                break;// Upside down
            case Surface.ROTATION_270:
                degrees = 270;
                break;// Landscape right
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            result = (360 - (info.orientation + degrees) % 360) % 360;
        else  // back-facing
            result = (info.orientation - degrees + 360) % 360;

        // The returned value comes from this pair. A front camera at 270 with display rotation 90
        // gives (360+270+90)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            result = (360 + info.orientation + degrees) % 360;
        else {  // back-facing
            result = (360 + info.orientation - degrees) % 360;
        }
        return result;
    }

    /**
     * The front camera switches the UI to countdown mode and shoots after three seconds, in
     * one-second ticks. The back camera plays the shutter sound itself when volume is non-zero and
     * shoots at once; a failed takePicture is only logged, and the UI stays as it was.
     */
    View.OnClickListener captureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GATracker app = (GATracker) getApplication();
            app.trackClick(GAPhotoTrackers.modul, GAPhotoTrackers.takePhoto, null);

            if (cameraFront) {
                prepareFrontCameraTakePhoto();
                runCountDownTimer(3000, 1000);
            } else {
                if (volume != 0) {
                    MediaActionSound sound = new MediaActionSound();
                    sound.play(MediaActionSound.SHUTTER_CLICK);
                }
                try {
                    camera.takePicture(null, null, pictureCallback);
                } catch (Exception e) {
                    Log.e(debugTag, "Vyskytla sa chyba pri fotení");
                }
            }
        }
    };

    /**
     * When a picture arrives, the preview and overlay are hidden behind the progress bar, and the
     * bytes go to a new SaveImageTask. The raw "rotation" parameter is read here, while this
     * camera is still open, because the background task may run after it is released.
     */
    private Camera.PictureCallback getPictureCallback() {
        return new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cameraPreview.setVisibility(View.INVISIBLE);
                        clone.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

                SaveImageTask saveTask = new SaveImageTask();
                saveTask.rotationParameter = camera.getParameters().get("rotation");
                saveTask.execute(data);
            }
        };
    }

    /**
     * Runs its UI work through runOnUiThread, because SaveImageTask calls it from a background
     * thread. It puts the controls back and restarts the preview through refreshCamera, since the
     * legacy API stops the preview after takePicture.
     */
    private void showSaveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                cameraPreview.setVisibility(View.VISIBLE);
                clone.setVisibility(View.VISIBLE);
                makeUIVisible();
                if (camera != null) {
                    preview.refreshCamera(camera);
                }
                Toast.makeText(myContext, "Fotku sa nepodarilo uložiť.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Decodes, rotates, compresses to JPEG quality 60 and writes one captured picture off the UI
     * thread, then hands the path to runReviewActivity. It reads cameraFront and
     * actualScreenOrientation when it runs, not when the shot was taken, and its camera searches
     * rewrite the shared search fields.
     */
    public class SaveImageTask extends AsyncTask<byte[], Void, Void> {

        /**
         * Set by the picture callback before execute; it is null when the camera had no "rotation"
         * parameter, and then it never equals rotationAngle.
         */
        private String rotationParameter;

        @Override
        protected Void doInBackground(byte[]... data) {

            int camId = 0;
            // The camera id is looked up as the first camera facing the side in use, the same
            // search that chooseCamera and onResume use when they open it.
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            if (cameraFront) {
                camId = findFrontFacingCamera();
            } else {
                camId = findBackFacingCamera();
            }
            Log.i(debugTag, "start callback " + System.currentTimeMillis());
            Camera.getCameraInfo(camId, camInfo);
            // The file is reserved before the heavy work; a null result is only checked after
            // compression.
            File pictureFile = getOutputMediaFile();
            Bitmap targetBitmap = BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
            int cameraOrientation = camInfo.orientation;
            int rotationAngle = getRotationAngle(camInfo);

            int rotation = getAngleToPortraitPhoto(actualScreenOrientation, cameraOrientation);
            // Worked case: a front camera mounted at 270 in LANDSCAPE gives 90 from
            // getAngleToPortraitPhoto. If the display-based angle text differs from the camera's
            // own rotation parameter, the rotation flips to -90.
            if (!("" + rotationAngle).equals(rotationParameter) && cameraFront) {
                rotation = -rotation;
            }
            Log.i(debugTag, "screenshot angle rotate" + rotation);
            Log.i(debugTag, "screenshot prepare rotation" + rotationAngle);
            /**
             * fix that portrait picture is rotated correctly
             */
            if (!cameraFront) {
                // For the back camera, a bitmap taller than wide overrides the computed angle by
                // orientation: PORTRAIT 0, REVERSED_LANDSCAPE 90, LANDSCAPE -90. REVERSED_PORTRAIT
                // keeps the computed value.
                if (actualScreenOrientation == OrientationManager.ScreenOrientation.PORTRAIT && targetBitmap.getHeight() > targetBitmap.getWidth()) {
                    rotation = 0;
                }
                if (actualScreenOrientation == OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE && targetBitmap.getHeight() > targetBitmap.getWidth()) {
                    rotation = 90;
                }
                if (actualScreenOrientation == OrientationManager.ScreenOrientation.LANDSCAPE && targetBitmap.getHeight() > targetBitmap.getWidth()) {
                    rotation = -90;
                }

            }
            targetBitmap = rotate(targetBitmap, rotation);

            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // Re-encoding from the decoded bitmap drops the original JPEG's EXIF data, so the file
            // carries the rotation baked into its pixels.
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, 60, blob);
            byte[] photoByteANEW = blob.toByteArray();

            // With no output file the task returns before the review step and puts the preview
            // back on screen.
            if (pictureFile == null) {
                showSaveFailed();
                return null;
            }

            FileOutputStream imageWriter = null;
            try {
                imageWriter = new FileOutputStream(pictureFile);
                imageWriter.write(photoByteANEW);
                // Closed inside the try on success; if writing fails, the catch closes it and
                // shows the failure instead of going on to review.
                imageWriter.close();

            } catch (IOException e) {
                if (imageWriter != null) {
                    try {
                        imageWriter.close();
                    } catch (IOException ignored) {
                    }
                }
                showSaveFailed();
                return null;
            }
            // Passes the saved absolute path on with skipPhoto false; runReviewActivity then
            // finishes this activity.
            runReviewActivity(pictureFile.getAbsolutePath(), false);
            return null;
        }
    }

    /**
     * Builds, but does not create, a file named IMG_ plus a timestamp in yyyyMMdd_HHmmss form. Two
     * captures within the same second get the same name, and FileOutputStream overwrites the
     * earlier one.
     */
    public static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER_NAME);
        // Returns null when the Pictures/Sellevia folder is missing and cannot be created; callers
        // have to handle a null file.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs())
                return null;
        }

        // Create a media file name
        Environment.getDataDirectory();
        // Uses the default locale and the device time zone.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + date + ".jpg");
        return mediaFile;
    }

    /**
     * builds the adapter from the color effects supported by the camera
     */
    private void findSupportEffect() {
        // Without an open camera the previous adapter is kept.
        if (camera != null) {
            effectAdapter = new EffectAdapter(camera.getParameters().getSupportedColorEffects(), this);
        }
    }

    private void releaseCamera() {
        // release camera
        if (camera != null) {
            // The field is cleared so that later null checks see no camera and a second release
            // does nothing.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void refreshCamera() {
        preview.refreshCamera(camera);
    }

    @Override
    public void setEffectCamera(String effect) {
        // Forwards the effect chosen in the effect list to the preview.
        preview.setCameraEffect(effect);
    }

    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {

        if (actualScreenOrientation != null) {
            switch (screenOrientation) {
                case PORTRAIT:
                    rotateUI(screenOrientation);
                    break;
                case REVERSED_PORTRAIT:
                    rotateUI(screenOrientation);
                    break;
                case REVERSED_LANDSCAPE:
                    rotateUI(screenOrientation);
                    break;
                case LANDSCAPE:
                    rotateUI(screenOrientation);
                    break;
            }
        }
        actualScreenOrientation = screenOrientation;
    }

    /**
     * angle by which the taken picture is rotated for the given screen orientation
     */
    private int getAngleToPortraitPhoto(OrientationManager.ScreenOrientation actualScreenOrientation, int cameraOrientation) {
        // The parameter hides the field of the same name. Degrees per orientation: front LANDSCAPE
        // 360, REVERSED_LANDSCAPE 180, PORTRAIT 90, REVERSED_PORTRAIT 270; back LANDSCAPE 90,
        // REVERSED_LANDSCAPE 270, REVERSED_PORTRAIT 180, PORTRAIT 0.
        int result;

        int degrees = 0;
        // The display rotation is only logged; the result depends on the orientation and the
        // camera's mounting angle.
        int rotation = getWindowManager().getDefaultDisplay().getRotation(); // Rotacia celeho zariadenia.
        Log.i(debugTag, "surface_00");
        Log.i(debugTag, "surface_11");
        Log.i(debugTag, "surface_22");
        Log.i(debugTag, "surface_33");

        if (cameraFront) {
            switch (actualScreenOrientation) {
                case LANDSCAPE:
                    degrees = 360;
                    break;
                case REVERSED_LANDSCAPE:
                    degrees = 180;
                    break;
                case PORTRAIT:
                    degrees = 90;
                    break;
                case REVERSED_PORTRAIT:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } else {
            switch (actualScreenOrientation) {
                case LANDSCAPE:
                    degrees = 90;
                    break;
                case REVERSED_LANDSCAPE:
                    degrees = 270;
                    break;
                case REVERSED_PORTRAIT:
                    degrees = 180;
                    break;
                default:
                    degrees = 0;
            }
        }
        if (cameraFront) {
            // Worked case: a front camera at 270 in PORTRAIT gives (360-(270+90)%360)%360 = 0.
            result = (360 - (cameraOrientation + degrees) % 360) % 360;
        } else {
            // Worked case: a back camera at 90 in PORTRAIT gives (90-0+360)%360 = 90, and in
            // LANDSCAPE it gives 0.
            result = (cameraOrientation - degrees + 360) % 360;
        }
        if (camera != null) {
            Log.i(debugTag, "screenshot rotation: offset " + cameraOrientation + " / degrees" + degrees + " / result" + result + " / window rotation " + rotation);
        }
        return result;
    }

    /**
     * Animates the switch and flash icons only when moving between portrait and landscape
     * families. PORTRAIT to LANDSCAPE turns them to 90, while PORTRAIT to REVERSED_PORTRAIT
     * matches no branch and leaves them as they are. animate().rotation sets an absolute angle,
     * not a step.
     */
    private void rotateUI(OrientationManager.ScreenOrientation currentOrientation) {
        switch (actualScreenOrientation) {
            case LANDSCAPE:
                if (currentOrientation.equals(OrientationManager.ScreenOrientation.PORTRAIT)) {
                    switchCamera.animate().rotation(0).start();
                    flash.animate().rotation(0).start();
                } else if (currentOrientation.equals(OrientationManager.ScreenOrientation.REVERSED_PORTRAIT)) {
                    switchCamera.animate().rotation(180).start();
                    flash.animate().rotation(180).start();
                }
                break;
            case PORTRAIT:
                if (currentOrientation.equals(OrientationManager.ScreenOrientation.LANDSCAPE)) {
                    switchCamera.animate().rotation(90).start();
                    flash.animate().rotation(90).start();
                } else if (currentOrientation.equals(OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE)) {
                    switchCamera.animate().rotation(-90).start();
                    flash.animate().rotation(-90).start();
                }
                break;
            case REVERSED_LANDSCAPE:
                if (currentOrientation.equals(OrientationManager.ScreenOrientation.PORTRAIT)) {
                    switchCamera.animate().rotation(0).start();
                    flash.animate().rotation(0).start();
                } else if (currentOrientation.equals(OrientationManager.ScreenOrientation.REVERSED_PORTRAIT)) {
                    switchCamera.animate().rotation(180).start();
                    flash.animate().rotation(180).start();
                }
                break;
            case REVERSED_PORTRAIT:
                if (currentOrientation.equals(OrientationManager.ScreenOrientation.LANDSCAPE)) {
                    switchCamera.animate().rotation(90).start();
                    flash.animate().rotation(90).start();
                } else if (currentOrientation.equals(OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE)) {
                    switchCamera.animate().rotation(270).start();
                    flash.animate().rotation(270).start();
                }
                break;
        }
    }

    public void runCountDownTimer(int startTime, int stepTime) {
        // onTick shows whole seconds left, truncated, so 2400 ms left shows 2. The second tick
        // replaces the prompt with the smile text. onFinish clears both texts and takes the
        // picture, so camera must still be open then, which onPause ensures by cancelling the
        // timer.
        countDownTimer = new CountDownTimer(startTime, stepTime) {

            String prepareText = getString(R.string.text_photo_smile);
            int timeTick = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                time.setText("" + millisUntilFinished / 1000);
                timeTick++;
                if (timeTick == 2) {
                    textPhoto.setText(prepareText);
                }
            }

            @Override
            public void onFinish() {
                time.setText("");
                textPhoto.setText("");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (volume != 0) {
                            MediaActionSound sound = new MediaActionSound();
                            sound.play(MediaActionSound.SHUTTER_CLICK);
                        }
                        Log.i(debugTag, "start take picture " + System.currentTimeMillis());
                        camera.takePicture(null, null, pictureCallback);
                    }
                });
            }
        }.start();
    }

    /**
     * Builds a one-shot rotation around the view's centre, lasting 2250 ms at constant speed.
     */
    private RotateAnimation getAnimation(int change, int finish) {
        RotateAnimation rotation = new RotateAnimation(change, finish, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(2250);
        rotation.setRepeatCount(0);
        rotation.setInterpolator(new LinearInterpolator());

        return rotation;
    }

    @Override
    public void skipListener() {
        if (needReturnResult) {
            runReviewActivity("", true);
        } else {
            HandlerUserPromptsProvider provider = (HandlerUserPromptsProvider) getApplication();
            provider.getHandlerPrompts().endPhotoProfile(this, "");
        }
    }

    @Override
    public void setSizeCamera(Size mSize) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                // Get the url from data
                uri = data.getData();

                // Media-provider URIs and others go through different resolvers to get a file
                // path.
                if (RealPathUtil.isMediaDocument(uri)) {
                    realPath = RealPathUtil.getRealPathFromURI_API19Provider(this, uri);
                } else {
                    realPath = RealPathUtil.getRealPathFromURI_API19(this, uri);
                }
                runReviewActivity(realPath, false);
            }
        }
    }

    /**
     * Puts the screen into countdown mode: it hides the side controls, centres the larger time
     * text and swaps the capture background. makeUIVisible undoes each of these changes.
     */
    private void prepareFrontCameraTakePhoto() {
        // hide switch camera and flash
        switchCamera.setVisibility(View.INVISIBLE);
        flash.setVisibility(View.INVISIBLE);

        //hide timeUnit and prepare profile photo
        timeUnit.setVisibility(View.GONE);
        pickGallery.setVisibility(View.GONE);
        skip.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
        // -1 is RelativeLayout.TRUE, which turns the centring rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        time.setLayoutParams(params);
        time.setTextSize(20);

        capture.setBackground(getResources().getDrawable(R.drawable.capture_circle_on));

        textPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the normal controls. The switch button is only ever shown here, never hidden.
     * textPhoto is reset to the prepare text so that the smile text from the last countdown does
     * not linger.
     */
    private void makeUIVisible() {
        if (numberOfCameras > 1) {
            switchCamera.setVisibility(View.VISIBLE);
        }
        flash.setVisibility(View.VISIBLE);

        timeUnit.setVisibility(View.VISIBLE);
        pickGallery.setVisibility(View.VISIBLE);
        skip.setVisibility(View.VISIBLE);

        capture.setBackground(getResources().getDrawable(R.drawable.capture_circle));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
        // Passing 0 removes the centre-in-parent rule that prepareFrontCameraTakePhoto added,
        // before horizontal centring is set.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        time.setLayoutParams(params);
        time.setTextSize(15);

        textPhoto.setVisibility(View.GONE);
        textPhoto.setText(getString(R.string.text_photo_prepare));
    }

    /**
     * Single exit for captured, picked and skipped photos: it stores the path, then returns it to
     * the caller or opens ReviewActivity, according to needReturnResult.
     */
    public void runReviewActivity(String realPath, boolean skipPhoto) {
        this.realPath = realPath;
        Log.i("runReview activity", "path " + this.realPath);
        if (needReturnResult) {
            Log.i("runReview activity", "needResult");
            runForResultReviewActivity(skipPhoto);
        } else {
            Log.i("runReview activity", "dontNeedResult");
            runReviewActivity();
        }
    }

    private void runReviewActivity() {
        Intent reviewIntent = new Intent(this, ReviewActivity.class);
        reviewIntent.putExtra("bundlePath", realPath);
        reviewIntent.putExtra("bundleUri", uri);
        reviewIntent.putExtra("UploadPhoto", uploadPhoto);
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to ReviewActivity, so
        // whatever launched this screen gets ReviewActivity's result; this activity then finishes.
        reviewIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(reviewIntent);
        this.finish();
    }

    private void runForResultReviewActivity(boolean skipPhoto) {
        // The result intent carries the path, the gallery URI when there is one, and whether the
        // photo was skipped; finish then returns it to the caller.
        Intent reviewIntent = new Intent();
        reviewIntent.putExtra("bundlePath", realPath);
        reviewIntent.putExtra("bundleUri", uri);
        reviewIntent.putExtra("skipReview", skipPhoto);
        setResult(RESULT_OK, reviewIntent);
        finish();
    }
}
