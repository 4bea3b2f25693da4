/*
 * Binds the about_app layout, a RelativeLayout root whose descendants about_version,
 * profile_fake_toolbar and text_year must all exist. inflate builds the tree and calls bind. bind
 * looks the three ids up in that order and either returns a binding holding them or throws a
 * NullPointerException naming the first one not found.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class AboutAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  /**
   * A RelativeLayout inside the root, not the root itself, because the lookup in bind searches
   * only descendants.
   */
  @NonNull
  public final RelativeLayout profileFakeToolbar;

  @NonNull
  public final TextView textYear;

  private AboutAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutVersion,
      @NonNull RelativeLayout profileFakeToolbar, @NonNull TextView textYear) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.profileFakeToolbar = profileFakeToolbar;
    this.textYear = textYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. It is attached in the next
    // step if attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.profile_fake_toolbar;
      RelativeLayout profileFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeToolbar == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      return new AboutAppBinding((RelativeLayout) rootView, aboutVersion, profileFakeToolbar,
          textYear);
    }
    // For example, with about_version present but profile_fake_toolbar absent, id holds
    // R.id.profile_fake_toolbar and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
