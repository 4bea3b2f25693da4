/*
 * Binds the photo_chooser_meeting layout, a LinearLayout holding a nested LinearLayout container
 * and four text views. inflate creates the tree and passes it to bind. bind resolves the five
 * children by id in a fixed order and returns an instance only when all of them exist; otherwise
 * it throws an exception that names the first missing id.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class PhotoChooserMeetingBinding implements ViewBinding {
    /**
     * Returned by getRoot; the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelContentText;

    @NonNull
    public final TextView labelTitleText;

    @NonNull
    public final TextView photoChoose;

    /**
     * A separate descendant found by id, not rootView, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout photoContentRoot;

    @NonNull
    public final TextView photoTake;

    private PhotoChooserMeetingBinding(@NonNull LinearLayout rootView, @NonNull TextView labelContentText,
                                       @NonNull TextView labelTitleText,
                                       @NonNull TextView photoChoose, @NonNull LinearLayout photoContentRoot,
                                       @NonNull TextView photoTake) {
        this.rootView = rootView;
        this.labelContentText = labelContentText;
        this.labelTitleText = labelTitleText;
        this.photoChoose = photoChoose;
        this.photoContentRoot = photoContentRoot;
        this.photoTake = photoTake;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoChooserMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return PhotoChooserMeetingBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoChooserMeetingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating without attaching keeps root as the layout root; the parent, if any, only
        // supplies layout parameters until the addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.photo_chooser_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PhotoChooserMeetingBinding.bind(root);
    }

    @NonNull
    public static PhotoChooserMeetingBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the thrown message names the failing view.
        int id;
        missingId:
        {
            id = R.id.label_content_text;
            TextView labelContentText = ViewBindings.findChildViewById(rootView, id);
            if (labelContentText != null) {
                id = R.id.label_title_text;
                TextView labelTitleText = ViewBindings.findChildViewById(rootView, id);
                if (labelTitleText != null) {
                    id = R.id.photo_choose;
                    TextView photoChoose = ViewBindings.findChildViewById(rootView, id);
                    if (photoChoose != null) {
                        id = R.id.photo_content_root;
                        // findChildViewById checks only below rootView, so this must be a
                        // descendant with id photo_content_root, not the root.
                        LinearLayout photoContentRoot = ViewBindings.findChildViewById(rootView, id);
                        if (photoContentRoot != null) {
                            id = R.id.photo_take;
                            TextView photoTake = ViewBindings.findChildViewById(rootView, id);
                            if (photoTake != null) {
                                // Reached only after all five lookups succeed; the cast fails for
                                // a root that is not a LinearLayout.
                                return new PhotoChooserMeetingBinding((LinearLayout) rootView, labelContentText, labelTitleText, photoChoose, photoContentRoot, photoTake);
                            }
                        }
                    }
                }
            }
            // Any null ends here. For example, if photo_choose is absent, id is R.id.photo_choose
            // and photo_content_root and photo_take are never looked up.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
