/*
 * Previews a photo that was just captured or picked, then either uploads it or hands its location
 * back. onCreate reads the path or Uri from the intent and wires the two buttons. Use resolves the
 * Uri to a file path when no path came in. It then either starts an upload through the
 * application, whose outcome arrives in result or error, or finishes at once with the path as its
 * result. The path field links the click handler and result, which passes the same path to the
 * prompts handler after a successful upload.
 */
package sk.evlenex.sellevia.photo_camera;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.photo_camera.api1.CameraActivity;

/**
 * Shows the photo just taken or picked (extras bundlePath, bundleUri). "Retake" goes back to the
 * camera. "Use" uploads it as the profile photo and continues the prompts when UploadPhoto is set;
 * otherwise it returns the path to the screen that asked for the camera (urlPhoto, originalUrl,
 * originalUri, as PhotoProfilActivity reads them).
 */
public class ReviewActivity extends AppCompatActivity implements ResultRequest {

    /**
     * Null or empty when the image is known only by its uri; the use button fills it in before
     * uploading or returning.
     */
    private String path;
    private Uri uri;
    private boolean uploadPhoto;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        path = getIntent().getStringExtra("bundlePath");
        uri = getIntent().getParcelableExtra("bundleUri");
        // Defaults to true, so a caller that sets no flag gets the upload flow.
        uploadPhoto = getIntent().getBooleanExtra("UploadPhoto", true);
        progressBar = findViewById(R.id.review_progress);

        ImageView photo = (ImageView) findViewById(R.id.review_photo);
        // A file path wins over the Uri. The Uri is shown only when the path is null or empty.
        if (path != null && !path.isEmpty()) {
            photo.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            photo.setImageURI(uri);
        }

        findViewById(R.id.review_retake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camera = new Intent(ReviewActivity.this, CameraActivity.class);
                camera.putExtra("UploadPhoto", uploadPhoto);
                // FORWARD_RESULT makes the new camera screen answer this activity's caller, so the
                // result still reaches the screen that started the flow after finish().
                camera.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(camera);
                finish();
            }
        });
        findViewById(R.id.review_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved only on tap, so result later reads the same path that was uploaded.
                if (path == null || path.isEmpty()) {
                    path = Util.getMediaPathFromUri(ReviewActivity.this, uri);
                }
                if (uploadPhoto) {
                    // The spinner stays visible until result or error hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    ((UserSimpleLoader) getApplication()).uploadPhoto(path, ReviewActivity.this);
                } else {
                    Intent result = new Intent();
                    result.putExtra("urlPhoto", path);
                    result.putExtra("originalUrl", path);
                    // An empty string stands in when there is no Uri, so the extra is never null.
                    result.putExtra("originalUri", uri != null ? uri.toString() : "");
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }

    /**
     * Callback for the upload started by the use button. The activity stays open so the user can
     * retry or retake.
     */
    @Override
    public void error(String title, String message) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void result(String key, boolean success) {
        progressBar.setVisibility(View.GONE);
        // On failure the screen stays open with the photo for another attempt.
        if (!success) {
            Toast.makeText(this, R.string.msg_error_upload_photo, Toast.LENGTH_LONG).show();
            return;
        }
        ((HandlerUserPromptsProvider) getApplication()).getHandlerPrompts().endPhotoProfile(this, path);
        finish();
    }
}
