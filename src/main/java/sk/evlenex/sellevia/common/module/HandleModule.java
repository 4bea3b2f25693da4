package sk.evlenex.sellevia.common.module;

import android.content.Context;

import java.util.Map;

/**
 * Hooks grouped as start/end pairs for prompts, profile, profile editing and profile photo. Each
 * takes the context to act in, and params maps pass extra values by string key. The photo pair
 * passes whether to remove the photo and the new photo name.
 */
public interface HandleModule {
    /**
     * Initiate the process of prompts
     */
    void handlePrompts(Context context,Map<String, Object> params);

    /**
     * Ends the process of prompts
     *
     * @param context Application context
     */
    void promptFinished(Context context);

    /**
     * Start process profiles
     *
     * @param context Contex application
     * @param params
     */
    void startProfile(Context context, Map<String, Object> params);

    /**
     * End process profiles
     *
     * @param context contex application
     */
    void endProfile(Context context);
    /**
     * Start process edit profiles
     *
     * @param context Contex application
     * @param params
     */
    void startEditProfile(Context context, Map<String, Object> params);

    /**
     * End process edit profiles
     *
     * @param context contex application
     */
    void endEditProfile(Context context);
    /**
     * Start process photo profiles
     *
     * @param context Contex application
     * @param removePhoto
     */
    void startPhotoProfile(Context context, boolean removePhoto);

    /**
     * End process photo profiles
     *
     * @param context contex application
     */
    void endPhotoProfile(Context context, String newNamePhoto);
}
