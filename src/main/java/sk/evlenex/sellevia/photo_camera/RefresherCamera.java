/*
 * Contract for asking a camera holder to refresh, or to change its effect or size.
 */
package sk.evlenex.sellevia.photo_camera;

import android.util.Size;

public interface RefresherCamera{

    void refreshCamera();
    void setEffectCamera(String effect);
    void setSizeCamera(Size size);

}
