/*
 * Holds typed references to the views of the toolbar_verification layout, whose root is a Toolbar.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * required child by id and throws if one is absent, so a returned instance never has a null field.
 * The root Toolbar can be reached through getRoot and also through toolbarVerification.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ToolbarVerificationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarCancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarVerification;

  @NonNull
  public final RelativeLayout verifyToolbarBackgroundView;

  private ToolbarVerificationBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarCancel,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarVerification,
      @NonNull RelativeLayout verifyToolbarBackgroundView) {
    this.rootView = rootView;
    this.toolbarCancel = toolbarCancel;
    this.toolbarTitle = toolbarTitle;
    this.toolbarVerification = toolbarVerification;
    this.verifyToolbarBackgroundView = verifyToolbarBackgroundView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root, which bind needs; the parent
    // still supplies layout parameters, and the view is attached below only when asked.
    View root = inflater.inflate(R.layout.toolbar_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // view; if toolbar_title is absent, the exception reports it and the last lookup never runs.
    missingId: {
      id = R.id.toolbar_cancel;
      ImageView toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This view is the root itself, and a child search skips the root, so the root is cast
      // instead of searched for; a root that is not a Toolbar throws here.
      Toolbar toolbarVerification = (Toolbar) rootView;

      id = R.id.verify_toolbar_background_view;
      RelativeLayout verifyToolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (verifyToolbarBackgroundView == null) {
        break missingId;
      }

      return new ToolbarVerificationBinding((Toolbar) rootView, toolbarCancel, toolbarTitle,
          toolbarVerification, verifyToolbarBackgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
