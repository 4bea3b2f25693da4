/*
 * Keeps typed references to the views of the register layout so callers skip repeated id lookups.
 * Callers get an instance from inflate, which builds the view tree and passes it to bind, or they
 * call bind on a tree that is already inflated. bind checks every required child and stops at the
 * first one it can't find. The root is a RelativeLayout returned by getRoot(), and the five public
 * fields point into that same tree.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout profileFakeToolbar;

  @NonNull
  public final WebView registerWebview;

  @NonNull
  public final Button retryConnect;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Private, so an instance can only come from bind, which has already checked each argument for
   * null.
   */
  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull RelativeLayout profileFakeToolbar, @NonNull WebView registerWebview,
      @NonNull Button retryConnect, @NonNull LinearLayout retryLayout) {
    this.rootView = rootView;
    this.content = content;
    this.profileFakeToolbar = profileFakeToolbar;
    this.registerWebview = registerWebview;
    this.retryConnect = retryConnect;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // false leaves attaching to the next step; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the first view not
    // found. For example, if content is present but profile_fake_toolbar is not, the message ends
    // with a resource name such as package:id/profile_fake_toolbar.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.profile_fake_toolbar;
      RelativeLayout profileFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeToolbar == null) {
        break missingId;
      }

      id = R.id.register_webview;
      WebView registerWebview = ViewBindings.findChildViewById(rootView, id);
      if (registerWebview == null) {
        break missingId;
      }

      id = R.id.retry_connect;
      Button retryConnect = ViewBindings.findChildViewById(rootView, id);
      if (retryConnect == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied tree's root is not a RelativeLayout.
      return new RegisterBinding((RelativeLayout) rootView, content, profileFakeToolbar,
          registerWebview, retryConnect, retryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
