/*
 * Loads user avatars and room images into ImageViews with Glide, and uses a local placeholder
 * while loading or when no path exists. Each load is wrapped so that an OutOfMemoryError is logged
 * and followed by a garbage-collection request, and the call returns normally.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.roomcore.logs.LogManager;

public class IconHelper {
    static final private String debugTag = IconHelper.class.getName();

    private IconHelper() {
    }

    /**
     * Picks the placeholder from sex. 1 selects the boy avatar, 2 the girl avatar, and any other
     * value the ghost avatar.
     */
    public static void setIconSex(final String pathIcon, final ImageView view, final int sex, final Context mContext) {
        int imageId = R.drawable.ic_bg_avatar_ghost_circle_color;
        if (sex == 2) {
            imageId = R.drawable.ic_bg_avatar_girl_circle_color;
        }
        if (sex == 1) {
            imageId = R.drawable.ic_bg_avatar_boy_circle_color;
        }

        // The literal text "null" counts as a missing path, so it also falls back to the
        // placeholder.
        if (pathIcon != null && !pathIcon.isEmpty() && !pathIcon.equals("null")) {
            try {
                // Remote avatars get a cross-fade and a circle crop, and the sex placeholder shows
                // until the image arrives.
                Glide.with(mContext).load(pathIcon).placeholder(imageId).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.circleCropTransform()).into(view);
            } catch (OutOfMemoryError exception) {
                LogManager.e(debugTag, "Ignoring user-avatar OutOfMemoryError", exception);
                System.gc();
            }
        } else {
            try {
                // With no usable path, only the placeholder drawable is loaded, with no crop or
                // transition.
                Glide.with(mContext).load(imageId).into(view);
            } catch (OutOfMemoryError exception) {
                LogManager.e(debugTag, "Ignoring user-avatar OutOfMemoryError", exception);
                System.gc();
            }
        }
    }

    public static void setIconRoom(final String pathIcon, final ImageView view, final Context mContext) {
        int imageId = sk.evlenex.sellevia.roomcore.R.drawable.ic_room_placeholder;

        // Both branches build the same request, so the placeholder is set whether or not the path
        // is present.
        if (pathIcon != null && !pathIcon.isEmpty()) {
            try {
                Glide.with(mContext).load(pathIcon).placeholder(imageId).transition(DrawableTransitionOptions.withCrossFade()).into(view);
            } catch (OutOfMemoryError exception) {
                LogManager.e(debugTag, "Ignoring user-avatar OutOfMemoryError", exception);
                System.gc();
            }
        } else {
            try {
                Glide.with(mContext).load(pathIcon).placeholder(imageId).transition(DrawableTransitionOptions.withCrossFade()).into(view);
            } catch (OutOfMemoryError exception) {
                LogManager.e(debugTag, "Ignoring user-avatar OutOfMemoryError", exception);
                System.gc();
            }
        }
    }
    public static void setIconRoomWithoutHolder(final String pathIcon, final ImageView view, final Context mContext) {
        // pathIcon must not be null, since isEmpty is called on it. An empty path starts no load
        // and leaves the view's current image in place.
        if(!pathIcon.isEmpty()) {
            try {
                Glide.with(mContext).load(pathIcon).transition(DrawableTransitionOptions.withCrossFade()).into(view);
            } catch (OutOfMemoryError exception) {
                LogManager.e(debugTag, "Ignoring user-avatar OutOfMemoryError", exception);
                System.gc();
            }
        }
    }

}
