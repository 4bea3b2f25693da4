package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sk.sellevia.R;

public final class AboutLtAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view with id animationView must
   * be of that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView center;

  @NonNull
  public final LinearLayout copyrightWrapper;

  @NonNull
  public final TextView textYear;

  private AboutLtAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutVersion,
      @NonNull LottieAnimationView animationView, @NonNull TextView center,
      @NonNull LinearLayout copyrightWrapper, @NonNull TextView textYear) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.animationView = animationView;
    this.center = center;
    this.copyrightWrapper = copyrightWrapper;
    this.textYear = textYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLtAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLtAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_lt_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLtAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // These ids are camelCase in the resources, unlike about_version and text_year, and the R.id
      // names must match them exactly.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.copyrightWrapper;
      LinearLayout copyrightWrapper = ViewBindings.findChildViewById(rootView, id);
      if (copyrightWrapper == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AboutLtAppBinding((RelativeLayout) rootView, aboutVersion, animationView, center,
          copyrightWrapper, textYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
