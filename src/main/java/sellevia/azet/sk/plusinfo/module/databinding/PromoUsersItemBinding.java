/*
 * Holds typed references to the four views of the promo_users_item resource. The inflate overloads
 * create the tree and hand it to bind, which finds each child by id and builds the holder only if
 * all four are present; otherwise it throws with the name of the first missing id.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class PromoUsersItemBinding implements ViewBinding {

    /**
     * bind casts the root view to this type, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView promoBackgroundImage;

    @NonNull
    public final ImageView promoIcon;

    @NonNull
    public final TextView promoText;

    @NonNull
    public final TextView promoTitle;

    /**
     * Private, so the only way to get an instance is through bind, after every lookup has returned
     * a view.
     */
    private PromoUsersItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView promoBackgroundImage,
            @NonNull ImageView promoIcon, @NonNull TextView promoText, @NonNull TextView promoTitle) {
        this.rootView = rootView;
        this.promoBackgroundImage = promoBackgroundImage;
        this.promoIcon = promoIcon;
        this.promoText = promoText;
        this.promoTitle = promoTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoUsersItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters go unresolved; the caller is
        // responsible for adding getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoUsersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind needs; the
        // parent here only supplies layout parameters.
        View root = inflater.inflate(R.layout.promo_users_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in the order background image, icon, text, title. If, say, promo_icon is
     * absent, id stays at R.id.promo_icon and promo_text and promo_title are never looked up.
     */
    @NonNull
    public static PromoUsersItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.promo_background_image;
            ImageView promoBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (promoBackgroundImage == null) {
                break missingId;
            }

            id = R.id.promo_icon;
            ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
            if (promoIcon == null) {
                break missingId;
            }

            id = R.id.promo_text;
            TextView promoText = ViewBindings.findChildViewById(rootView, id);
            if (promoText == null) {
                break missingId;
            }

            id = R.id.promo_title;
            TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view.
            return new PromoUsersItemBinding((ConstraintLayout) rootView, promoBackgroundImage, promoIcon, promoText,
                    promoTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
