/*
 * Binds the widget_configure layout: a LinearLayout root, a FrameLayout named content, an
 * AppCompat Toolbar, a cancel ImageView and a confirm TextView, all found below the root. Callers
 * inflate through either overload or pass an existing view to bind. Both ways find the four
 * children once and return an object whose fields are all non-null, because bind throws before
 * construction if any lookup fails.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class WidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarWidgetCancelSettings;

  @NonNull
  public final TextView toolbarWidgetConfirm;

  private WidgetConfigureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarWidgetCancelSettings,
      @NonNull TextView toolbarWidgetConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
    this.toolbarWidgetCancelSettings = toolbarWidgetCancelSettings;
    this.toolbarWidgetConfirm = toolbarWidgetConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigureBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Each lookup searches the views below rootView; a hit of the wrong class fails with
      // ClassCastException at the assignment, not with the message below.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_widget_cancel_settings;
      ImageView toolbarWidgetCancelSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidgetCancelSettings == null) {
        break missingId;
      }

      id = R.id.toolbar_widget_confirm;
      TextView toolbarWidgetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidgetConfirm == null) {
        break missingId;
      }

      return new WidgetConfigureBinding((LinearLayout) rootView, content, toolbar,
          toolbarWidgetCancelSettings, toolbarWidgetConfirm);
    }
    // If only toolbar_widget_confirm is missing, id still holds R.id.toolbar_widget_confirm here,
    // and getResourceName turns it into a name of the form package:id/toolbar_widget_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
