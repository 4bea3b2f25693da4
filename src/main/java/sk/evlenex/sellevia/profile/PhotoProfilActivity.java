/*
 * Shows the user's profile photo or a placeholder chosen by sex, lets the user pick another photo
 * through an activity started by an implicit action, and on continue either uploads the chosen
 * photo or shows a skip dialog. onCreate reads the starting photo URL and sex from the intent
 * extras and asks the application for the user's simple data; setUserSimpleAsl later stores the
 * returned sex and redraws. The application object is cast to GATracker, UserSimpleLoader and
 * HandlerUserPromptsProvider, so it must implement all three. The upload outcome comes back
 * through result, which hands off to the prompt handler, or through error, which hides the
 * spinner.
 */
package sk.evlenex.sellevia.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.common.module.profile.IUserSimpleData;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.models.EditProfile;
import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.dialogs.SkipDialog;

public class PhotoProfilActivity extends AppCompatActivity implements ResultRequest, ProfileDataSetter {

    private static final String debugTag = PhotoProfilActivity.class.getName();
    /**
     * Screen name reported to the tracker on each onCreate.
     */
    private static final String GAPhotoProfileScreenName = "Medzistranka - profilova fotka";

    public static final String bundleUrlPhoto = "urlPhoto";
    public static final String bundleUploadPhoto = "UploadPhoto";
    public static final String bundleProfileModule = "ProfileModule";

    /**
     * An empty urlPhoto means no photo is chosen: loadPhoto falls back to a placeholder,
     * changeTitle shows the add label, and continue opens the skip dialog instead of uploading.
     */
    private String urlPhoto = "";
    private String originalUrl = "";
    private String originalUri = "";
    private boolean uploadPhoto = false;
    /**
     * Filled from the extras and again by setUserSimpleAsl; loadPhoto sets a placeholder only for
     * the two literal values it compares against.
     */
    private String sex = "";

    public View btContinue;
    public TextView btChangePhoto;

    private ImageView profilePhotoView;
    private LottieAnimationView loader;
    private ProgressBar btnLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first, because every later step in onCreate uses the view fields it
        // assigns.
        super.onCreate(savedInstanceState);
        initViews();
        initClickListeners();
        // Without extras every field keeps its default, so the loader keeps showing until
        // setUserSimpleAsl supplies a sex.
        if (getIntent().getExtras() != null) {
            urlPhoto = getIntent().getExtras().getString(bundleUrlPhoto, "");
            originalUrl = getIntent().getExtras().getString("originalUrl", "");
            originalUri = getIntent().getExtras().getString("originalUri", "");
            uploadPhoto = getIntent().getExtras().getBoolean(bundleUploadPhoto, false);
            sex = getIntent().getExtras().getString("sex", "");
        }

        ((GATracker) getApplication()).trackScreenView(GAPhotoProfileScreenName);

        // Runs after the extras are read, so the initial URL and sex are used.
        loadPhoto();
        changeTitle();
        initUploadListener();
        ((UserSimpleLoader) getApplication()).loadUserSimpleData(this, this);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
    }

    /**
     * A non-empty URL wins and is loaded by the application with sex passed along; otherwise a
     * placeholder matching sex is set. If sex matches neither value, the image and the running
     * loader stay as they are.
     */
    private void loadPhoto() {
        if (urlPhoto != null && !urlPhoto.equals("")) {
            ((UserSimpleLoader) getApplication()).loadImage(urlPhoto, profilePhotoView, sex);
            loader.pauseAnimation();
            loader.setVisibility(View.GONE);
            return;
        }
        if (sex.equals("Muž")) {
            profilePhotoView.setImageResource(R.drawable.ic_placeholder_m);
            loader.pauseAnimation();
            loader.setVisibility(View.GONE);
        }
        if (sex.equals("Žena")) {
            profilePhotoView.setImageResource(R.drawable.ic_placeholder_w);
            loader.pauseAnimation();
            loader.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_add_photo);
        btContinue = findViewById(R.id.saveBtn);
        btChangePhoto = (TextView) findViewById(R.id.change_photo);
        profilePhotoView = (ImageView) findViewById(R.id.profile_photo);
        loader = (LottieAnimationView) findViewById(R.id.lottie_loader);
        btnLoader = (ProgressBar) findViewById(R.id.loading_spinner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.photo_profil_title));
        setSupportActionBar(toolbar);
    }

    /**
     * The picker is started by the custom action with type text/plain, so an installed activity
     * must handle that action; 231 is the request code that onActivityResult checks.
     */
    private void initClickListeners() {
        btChangePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("changePhoto", urlPhoto);
                ((GATracker) getApplication()).trackClick(GAProfileTacker.categoryPhoto, GAProfileTacker.addPhoto, null);
                Intent cameraIntent = new Intent();
                cameraIntent.setAction("sk.evlenex.sellevia.CAMERA2");
                // Passes false under the same key this screen reads from its own intent.
                cameraIntent.putExtra(bundleUploadPhoto, false);
                cameraIntent.setType("text/plain");
                startActivityForResult(cameraIntent, 231); //231 -> requestCode
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unless cancelled, another request code, a result without data, or data without extras clears all three
        // photo fields. The screen then falls back to the placeholder, and continue shows the skip
        // dialog.
        if (requestCode == 231 && data != null && data.getExtras() != null) {
            // Missing keys read as empty, so a returned result without a URL behaves like having
            // no photo.
            urlPhoto = data.getExtras().getString(bundleUrlPhoto, "");
            originalUrl = data.getExtras().getString("originalUrl", "");
            originalUri = data.getExtras().getString("originalUri", "");
        } else if (resultCode != RESULT_CANCELED) {
            urlPhoto = "";
            originalUrl = "";
            originalUri = "";
        }
        runOnUiThread(new Runnable() {
            public void run() {
                loadPhoto();
                // The label is set to the change text even when the fields were cleared; onResume,
                // which runs after onActivityResult, calls changeTitle and resets the label to
                // match urlPhoto.
                btChangePhoto.setText(R.string.photo_profil_title_change);
            }
        });
    }

    /**
     * Also called from error, where it replaces the listener with an identical one.
     */
    private void initUploadListener() {
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GATracker) getApplication()).trackClick(GAProfileTacker.categoryPhoto, GAProfileTacker.continuePhoto, null);
                // Uses the same empty test as loadPhoto and changeTitle, so the image, the label
                // and the continue action agree.
                if (urlPhoto != null && !urlPhoto.equals("")) {//upload photo
                    uploadPhoto();
                } else {//show dialog
                    SkipDialog.newInstance(SkipDialog.PHOTO_TYPE).show(getSupportFragmentManager(), "skipDialog");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeTitle();
    }


    private void changeTitle() {
        if (urlPhoto != null && !urlPhoto.equals("")) {
            btChangePhoto.setText(R.string.photo_profil_title_change);
        } else {
            btChangePhoto.setText(R.string.photo_profil_title);
        }
    }

    /**
     * The spinner stays visible until error hides it; a successful upload is reported through
     * result, which passes control to the prompt handler.
     */
    private void uploadPhoto() {
        btnLoader.setVisibility(View.VISIBLE);
        ((UserSimpleLoader) getApplication()).uploadPhoto(urlPhoto, this);
    }

    /**
     * Callback for the loadUserSimpleData request made in onCreate; redrawing after storing sex
     * lets the placeholder appear when no URL is set.
     */
    @Override
    public void setUserSimpleAsl(IUserSimpleData userSimpleData) {
        sex = userSimpleData.getSex();
        loadPhoto();
    }

    /**
     * Only errBody is logged; errCode is not used.
     */
    @Override
    public void error(String errCode, String errBody) {
        Log.i(debugTag, errBody);
        initUploadListener();
        btnLoader.setVisibility(View.GONE);
    }

    /**
     * super is not called, so back never closes the screen directly; the user goes through the
     * skip dialog instead.
     */
    @Override
    public void onBackPressed() {
        SkipDialog.newInstance(SkipDialog.PHOTO_TYPE).show(getSupportFragmentManager(), "skipDialog");
    }

    /**
     * Both arguments are ignored; any call hands control to the prompt handler's endPhotoProfile
     * with this activity and an empty string.
     */
    @Override
    public void result(String result, boolean b) {
        HandlerUserPromptsProvider provider = (HandlerUserPromptsProvider) getApplication();
        provider.getHandlerPrompts().endPhotoProfile(this, "");
    }

    @Override
    public void result(boolean success) {

    }

    @Override
    public void setProfileData(EditProfile fullProfile) {

    }
}
