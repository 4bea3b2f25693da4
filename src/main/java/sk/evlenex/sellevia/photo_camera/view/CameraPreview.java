/*
 * Hosts a SurfaceView on which an android.hardware.Camera draws its preview, and passes flash,
 * colour effect and display rotation on to that camera. The camera sits in a field that
 * refreshCamera replaces. Each surface callback binds the current camera to the holder again, so
 * the preview starts once both a camera and a surface exist, whichever of the two comes first.
 */
package sk.evlenex.sellevia.photo_camera.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the open camera's preview; the camera may arrive later through refreshCamera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String debugTag = CameraPreview.class.getName();
    private final SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
    }

    public void refreshCamera(Camera camera) {
        this.camera = camera;
        // With no camera or no surface nothing is bound, but the camera is still stored so that
        // the surface callbacks can bind it later.
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            // Stop, rebind, then start, so a new surface or camera replaces the old binding. An
            // IOException skips startPreview, which leaves the preview stopped, and is only
            // logged.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(debugTag, "preview", e);
        }
    }

    /**
     * Reads, changes and writes back the whole Parameters object. The camera must already be set,
     * as nothing here checks it.
     */
    public void setFlash(String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    public void setCameraEffect(String effect) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setColorEffect(effect);
        camera.setParameters(parameters);
    }

    /**
     * Turns the preview upright for the display's rotation (front cameras are mirrored).
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // ROTATION_0 leaves degrees at 0.
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera the display rotation is added and the sum negated to undo the
            // mirroring. Sensor 270 with display 90 gives (360 - 0) % 360 = 0.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // For the back camera the display rotation is subtracted from the sensor angle. Sensor
            // 90 gives 0 with display 90 and 90 with display 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        refreshCamera(camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        refreshCamera(camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only stops the preview; the camera stays open and referenced here.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
