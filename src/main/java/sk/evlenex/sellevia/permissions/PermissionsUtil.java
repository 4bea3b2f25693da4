package sk.evlenex.sellevia.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Request codes for requestPermissions that PermissionsHandler matches on. They must stay distinct
 * from each other and from other request codes the same activity uses.
 */
public class PermissionsUtil {

    public static final int WES_TAKE_PHOTO_RP = 61;                 // write external storage request - taking photo in RP
    public static final int WES_TAKE_PHOTO_PROFILE = 62;            // write external storage request - taking photo for profile

    public static final int WES_TAKE_PHOTO_ALBUM = 63;              // write external storage request - taking photo for gallery
    public static final int WES_SAVE_PHOTO_ALBUM = 64;              // write external storage request - saving photo
    public static final int WES_SAVE_PHOTO_RP = 65;                 // write external storage request - saving RP photo

    public static final int READ_PHONE_STATE = 66;
    public static final int READ_EXTERNAL_STORAGE = 67;             // read external storage request - choose photo

    public static final int CAMERA_TAKE_PHOTO_RP = 68;              // camera request - taking photo in RP
    public static final int CAMERA_TAKE_PHOTO_PROFILE = 69;         // camera request - taking photo for profile
    public static final int CAMERA_TAKE_PHOTO_ALBUM = 70;           // camera request - taking photo for gallery

    public static final int READ_MEDIA_IMAGES = 71;

    /**
     * True only if this single permission is currently granted to the context.
     */
    public static boolean verifyPermissions(Context context, String requestedPermission) {
        return ActivityCompat.checkSelfPermission(context, requestedPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult carrying this requestCode.
     */
    public static void askForPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void askForPermissionWithExplanation(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

}
