/*
 * Binds the photo_asl layout, a RelativeLayout with two image views and two text views. inflate
 * builds it and calls bind, which resolves the four children by id one after another. bind either
 * returns an instance holding all of them or throws with the resource name of the first one that
 * is missing.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class PhotoAslBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final TextView userInfo;

    @NonNull
    public final TextView userNick;

    @NonNull
    public final ImageView userStatusIcon;

    /**
     * Only bind constructs an instance, so no field is ever null.
     */
    private PhotoAslBinding(@NonNull RelativeLayout rootView, @NonNull ImageView userAvatar,
                            @NonNull TextView userInfo, @NonNull TextView userNick,
                            @NonNull ImageView userStatusIcon) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.userInfo = userInfo;
        this.userNick = userNick;
        this.userStatusIcon = userStatusIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoAslBinding inflate(@NonNull LayoutInflater inflater) {
        return PhotoAslBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoAslBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated unattached so that, when a parent is given, only its layout parameters apply.
        // addView attaches the view afterwards and requires parent to be non-null.
        View root = inflater.inflate(R.layout.photo_asl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PhotoAslBinding.bind(root);
    }

    @NonNull
    public static PhotoAslBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path knows which view failed.
        int id;
        missingId:
        {
            id = R.id.user_avatar;
            // Searches the descendants of rootView; the root itself is not matched even if it
            // carries this id.
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar != null) {
                id = R.id.user_info;
                TextView userInfo = ViewBindings.findChildViewById(rootView, id);
                if (userInfo != null) {
                    id = R.id.user_nick;
                    TextView userNick = ViewBindings.findChildViewById(rootView, id);
                    if (userNick != null) {
                        id = R.id.user_status_icon;
                        ImageView userStatusIcon = ViewBindings.findChildViewById(rootView, id);
                        if (userStatusIcon != null) {
                            // The cast throws ClassCastException if the given root is not a
                            // RelativeLayout.
                            return new PhotoAslBinding((RelativeLayout) rootView, userAvatar, userInfo, userNick, userStatusIcon);
                        }
                    }
                }
            }
            // Control falls through here on the first null. For example, a missing user_nick
            // leaves id at R.id.user_nick, and user_status_icon is never looked up.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
