/*
 * Wraps the in_app_web_view layout, whose only exposed view is its RelativeLayout root, so bind
 * does no child lookups and never reports a missing id.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code in_app_web_view.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class InAppWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  private InAppWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout profileActivityLayoutContainer) {
    this.rootView = rootView;
    this.profileActivityLayoutContainer = profileActivityLayoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and parent is added to explicitly below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.in_app_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppWebViewBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // profileActivityLayoutContainer is the root object itself, so both fields refer to one view.
    // A root of any other type fails this cast with a ClassCastException.
    RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

    return new InAppWebViewBinding((RelativeLayout) rootView,
        profileActivityLayoutContainer);
  }
}
