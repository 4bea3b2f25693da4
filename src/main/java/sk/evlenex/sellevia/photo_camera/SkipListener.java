package sk.evlenex.sellevia.photo_camera;

/**
 * Told by SkipPhotoDialog when the user leaves the camera without a photo.
 */
public interface SkipListener {
    void skipListener();
}
