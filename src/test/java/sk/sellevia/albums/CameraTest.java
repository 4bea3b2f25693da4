/*
 * Checks the path from the camera screen and the photo review to a profile photo. A camera is
 * faked by setting the camera system feature and adding ShadowCamera info under id 0;
 * CameraActivity is found by its custom action, a gallery result is fed back, and the
 * ReviewActivity it starts is followed until Backend holds the photo. Other tests start
 * ReviewActivity directly with a content Uri or with a path to a file that was never written, open
 * a device that has only a front camera, and give the crop screen a missing file.
 */
package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import sk.evlenex.sellevia.activity.PhotoCropActivity;
import sk.evlenex.sellevia.photo_camera.ReviewActivity;
import sk.evlenex.sellevia.photo_camera.api1.CameraActivity;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** The camera module: opened by its action, a photo picked from the gallery, reviewed and uploaded as the profile photo. */
public class CameraTest extends Signed {

    @Test
    public void aPickedPhotoIsReviewedAndBecomesTheProfilePhoto() throws Exception {
        in("janko", "heslo123");
        Application app = RuntimeEnvironment.getApplication();
        // The camera feature and the camera info under id 0 are both set up, and the non-null
        // getCamera below shows the screen opened that camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Intent open = new Intent("sk.evlenex.sellevia.CAMERA2").setType("text/plain").putExtra("UploadPhoto", true);
        // Resolving the action checks that the manifest routes it to CameraActivity; the class is
        // then set explicitly to start the screen from that intent.
        assertEquals(CameraActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        CameraActivity camera = start(CameraActivity.class, open.setClass(app, CameraActivity.class));
        assertNotNull(camera.getCamera());

        // A real 400 by 500 JPEG in the cache directory, so the review can read it by its path.
        File photo = new File(app.getCacheDir(), "vylet.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.findViewById(R.id.photo_gallery).performClick();
        Intent chooser = shadowOf(camera).getNextStartedActivity();
        // The file Uri returned as the chooser's result makes the camera screen start the review
        // with the file's absolute path under bundlePath and finish itself.
        shadowOf(camera).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent review = shadowOf(camera).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), review.getStringExtra("bundlePath"));
        assertTrue(camera.isFinishing());

        ReviewActivity reviewActivity = start(ReviewActivity.class, review);
        // No profile photo before the tap, so the later check proves the upload came from the use
        // button.
        assertFalse(Backend.hasProfilePhoto("janko"));
        reviewActivity.findViewById(R.id.review_use).performClick();
        await(() -> Backend.hasProfilePhoto("janko") && reviewActivity.isFinishing());
    }

    /** A gallery photo that comes as a content Uri with no file path is the one uploaded. */
    @Test
    public void aPickedPhotoWithOnlyAUriBecomesTheProfilePhoto() throws Exception {
        in("janko", "heslo123");
        Application app = RuntimeEnvironment.getApplication();
        Uri picked = Uri.parse("content://media.gallery/photos/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The content resolver serves the JPEG bytes for this Uri, so the review reads the photo
        // only through the Uri passed under bundleUri.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg.toByteArray()));

        ReviewActivity review = start(ReviewActivity.class,
                new Intent(app, ReviewActivity.class).putExtra("bundleUri", picked).putExtra("UploadPhoto", true));
        review.findViewById(R.id.review_use).performClick();
        await(() -> Backend.hasProfilePhoto("janko") && review.isFinishing());
    }

    /** An upload that fails (the photo is no longer there) keeps the review open with its message, so it can be retaken. */
    @Test
    public void aPhotoThatFailsToUploadStaysInReview() throws Exception {
        in("janko", "heslo123");
        Application app = RuntimeEnvironment.getApplication();
        // The path is never written, so the upload fails; the review shows the failure toast,
        // stays open, and the backend still has no profile photo.
        String gone = new File(app.getCacheDir(), "zmazana.jpg").getAbsolutePath();

        ReviewActivity review = start(ReviewActivity.class,
                new Intent(app, ReviewActivity.class).putExtra("bundlePath", gone).putExtra("UploadPhoto", true));
        review.findViewById(R.id.review_use).performClick();
        await(() -> "Fotku sa nepodarilo nahrať.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
        assertFalse(Backend.hasProfilePhoto("janko"));
    }

    @Test
    public void aDeviceWithOnlyAFrontCameraOpensIt() throws Exception {
        in("janko", "heslo123");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A single camera under id 0 that faces the front, with no back camera added.
        ShadowCamera.addCameraInfo(0, front);

        Intent open = new Intent("sk.evlenex.sellevia.CAMERA2").setType("text/plain").putExtra("UploadPhoto", true);
        assertNotNull(start(CameraActivity.class, open.setClass(app, CameraActivity.class)).getCamera());
    }

    /** The crop screen, given a photo that is no longer there, closes with its "file not found" answer. */
    @Test
    public void theCropOfAMissingPhotoAnswersFileNotFound() throws Exception {
        in("janko", "heslo123");
        Application app = RuntimeEnvironment.getApplication();
        String gone = new File(app.getCacheDir(), "zmazana.jpg").getAbsolutePath();
        PhotoCropActivity crop = start(PhotoCropActivity.class,
                new Intent(app, PhotoCropActivity.class).putExtra(PhotoCropActivity.EXTRA_FILENAME, gone));
        // The crop screen finishes at once and answers RESULT_ERROR_FNF.
        assertTrue(crop.isFinishing());
        assertEquals(PhotoCropActivity.RESULT_ERROR_FNF, shadowOf(crop).getResultCode());
    }
}
