/*
 * Binds the more_activity layout, whose ConstraintLayout root holds a FrameLayout container. bind
 * needs only one child lookup. If that lookup fails it throws with the view's resource name;
 * otherwise it returns an instance whose root is exposed both through getRoot and through
 * moreRoot.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class MoreActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout moreActivityContent;

    /**
     * The same object as rootView, not a child.
     */
    @NonNull
    public final ConstraintLayout moreRoot;

    private MoreActivityBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FrameLayout moreActivityContent, @NonNull ConstraintLayout moreRoot) {
        this.rootView = rootView;
        this.moreActivityContent = moreActivityContent;
        this.moreRoot = moreRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return MoreActivityBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The view is attached only by the explicit addView below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.more_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MoreActivityBinding.bind(root);
    }

    @NonNull
    public static MoreActivityBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.more_activity_content;
            FrameLayout moreActivityContent = ViewBindings.findChildViewById(view, id);
            // Exits to the shared error path with id still set to R.id.more_activity_content.
            if (moreActivityContent == null) {
                break missingId;
            }

            // Cast only after the lookup succeeds, so a root of the wrong type raises
            // ClassCastException instead of the missing-view error.
            ConstraintLayout root = (ConstraintLayout) view;

            return new MoreActivityBinding((ConstraintLayout) view, moreActivityContent, root);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
