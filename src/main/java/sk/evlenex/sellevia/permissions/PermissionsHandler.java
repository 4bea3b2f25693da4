/*
 * Routes the result of a runtime permission request to the screen that asked for it. Nothing
 * happens unless every requested permission was granted. After that, the request code picks the
 * action, and className, compared against fully qualified class names, picks which fragment or
 * activity method is called. The fragment argument is cast to the class that className names, so
 * the two must match. A storage request code and a camera request code with the same purpose
 * trigger the same action.
 */
package sk.evlenex.sellevia.permissions;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.android.core.PhotoChooserActivity;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.profile.screen.viewprofile.MainProfileFragment;

public class PermissionsHandler {

    public static void handleRequestedPermissionsResult(AppCompatActivity activity, Fragment fragment, String className, int requestCode, String[] permissions, int[] grantResults) {

        // One denial ends the handling here, so a partly granted request reaches no screen.
        if (!permissionGranted(permissions, grantResults))
            return;

        switch (requestCode) {
            case PermissionsUtil.WES_TAKE_PHOTO_RP:
                if (RpCurrentFragment.class.getName().equals(className)) {
                    ((RpCurrentFragment) fragment).runTakePhoto();
                }
                break;
            case PermissionsUtil.WES_TAKE_PHOTO_PROFILE:
                // For the profile screen the action goes to the activity's photo chooser, and only
                // when the activity implements PhotoChooserActivity; otherwise nothing is called.
                if (MainProfileFragment.class.getName().equals(className)) {
                    if (activity instanceof PhotoChooserActivity) {
                        ((PhotoChooserActivity) activity).showPhotoChooserDialog();
                    }
                } else if (GalleryPhotosFragment.class.getName().equals(className)) {
                    ((GalleryPhotosFragment) fragment).setRunTakePhoto(true);
                }
                break;
            case PermissionsUtil.WES_TAKE_PHOTO_ALBUM:
                // For the album, a take-photo grant only sets a flag on GalleryPhotosFragment
                // rather than calling an action directly.
                if (GalleryPhotosFragment.class.getName().equals(className)) {
                    ((GalleryPhotosFragment) fragment).setRunTakePhoto(true);
                }
                break;
            case PermissionsUtil.WES_SAVE_PHOTO_ALBUM:
                if (GalleryPhotosFragment.class.getName().equals(className)) {
                    ((GalleryPhotosFragment) fragment).runDownloadPhotos();
                }
                break;
            case PermissionsUtil.WES_SAVE_PHOTO_RP:
                if (RpCurrentFragment.class.getName().equals(className)) {
                    ((RpCurrentFragment) fragment).setDownloadingRpPhotoAfterOnResume(true);
                }
                break;
            case PermissionsUtil.READ_EXTERNAL_STORAGE:
                if (MainProfileFragment.class.getName().equals(className)) {
                    // Gallery picking for the profile goes through the PhotoChooserDialogFragment
                    // instances attached to the activity's support fragment manager, and each one
                    // found is asked to pick a profile photo.
                    if (activity instanceof ProfilActivity) {
                        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                        if (fragments != null) {
                            for (Fragment frag : fragments) {
                                if (frag instanceof PhotoChooserDialogFragment) {
                                    ((PhotoChooserDialogFragment) frag).pickFromGallery(activity, PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto);
                                }
                            }
                        }
                    }
                } else if (fragment != null) {
                    // Any other screen that asks for read access gets the result through its own
                    // onRequestPermissionsResult, with the original arguments.
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case PermissionsUtil.CAMERA_TAKE_PHOTO_RP:
                if (RpCurrentFragment.class.getName().equals(className)) {
                    ((RpCurrentFragment) fragment).runTakePhoto();
                }
                break;
            case PermissionsUtil.CAMERA_TAKE_PHOTO_PROFILE:
                if (MainProfileFragment.class.getName().equals(className)) {
                    if (activity instanceof PhotoChooserActivity) {
                        ((PhotoChooserActivity) activity).showPhotoChooserDialog();
                    }
                } else if (GalleryPhotosFragment.class.getName().equals(className)) {
                    ((GalleryPhotosFragment) fragment).setRunTakePhoto(true);
                }
                break;
            case PermissionsUtil.CAMERA_TAKE_PHOTO_ALBUM:
                if (GalleryPhotosFragment.class.getName().equals(className)) {
                    ((GalleryPhotosFragment) fragment).setRunTakePhoto(true);
                }
                break;
            // Other codes, including READ_PHONE_STATE and READ_MEDIA_IMAGES, are ignored.
            default:
                break;
        }
    }

    /**
     * Returns true only when every entry in grantResults is PERMISSION_GRANTED, and an empty array
     * yields true. The loop does not stop at the first denial, so each denied permission is
     * logged, e.g. results {GRANTED, DENIED} log the second permission's name and return false.
     */
    public static boolean permissionGranted(String[] permissions, int[] grantResults) {
        boolean state = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                state = false;
                // Checks that the permissions array is long enough before reading a name to log.
                if (permissions.length > i) {
                    Log.w("permissions", permissions[i] + " NOT GRANTED");
                }
            }
        }
        return state;
    }

}
