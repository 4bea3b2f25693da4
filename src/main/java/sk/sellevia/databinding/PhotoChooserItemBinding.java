/*
 * Binds the photo_chooser_item layout, whose root is a single TextView. No children are looked up:
 * bind casts the given view and stores it both as the root and as text1.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class PhotoChooserItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final TextView text1;

    private PhotoChooserItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return PhotoChooserItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoChooserItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_chooser_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PhotoChooserItemBinding.bind(root);
    }

    @NonNull
    public static PhotoChooserItemBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of a missing-id path, since there are no child
        // lookups.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the layout root is not a TextView.
        TextView text1 = (TextView) rootView;

        return new PhotoChooserItemBinding(text1, text1);
    }
}
