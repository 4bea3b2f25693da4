/*
 * Gives typed access to the views of the widget_cell layout: a RelativeLayout root with a
 * FrameLayout content area, a logo ImageView, and an ImageView and TextView for notifications.
 * Both inflate overloads end in bind, which finds each child once by ID so callers use the public
 * fields instead of searching the tree. The constructor is private and bind calls it only after
 * every lookup succeeded, so no field of a returned binding is null.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class WidgetCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout widgetCellContent;

  @NonNull
  public final ImageView widgetCellLogo;

  @NonNull
  public final ImageView widgetCellNotifLight;

  @NonNull
  public final TextView widgetCellNotifText;

  private WidgetCellBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout widgetCellContent, @NonNull ImageView widgetCellLogo,
      @NonNull ImageView widgetCellNotifLight, @NonNull TextView widgetCellNotifText) {
    this.rootView = rootView;
    this.widgetCellContent = widgetCellContent;
    this.widgetCellLogo = widgetCellLogo;
    this.widgetCellNotifLight = widgetCellNotifLight;
    this.widgetCellNotifText = widgetCellNotifText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply LayoutParams while the call still
    // returns the layout's own root for bind; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCellBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error message.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, so with both the logo and the notification text
      // absent the error names widget_cell_logo.
      id = R.id.widget_cell_content;
      FrameLayout widgetCellContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetCellContent == null) {
        break missingId;
      }

      id = R.id.widget_cell_logo;
      ImageView widgetCellLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetCellLogo == null) {
        break missingId;
      }

      id = R.id.widget_cell_notif_light;
      ImageView widgetCellNotifLight = ViewBindings.findChildViewById(rootView, id);
      if (widgetCellNotifLight == null) {
        break missingId;
      }

      id = R.id.widget_cell_notif_text;
      TextView widgetCellNotifText = ViewBindings.findChildViewById(rootView, id);
      if (widgetCellNotifText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new WidgetCellBinding((RelativeLayout) rootView, widgetCellContent, widgetCellLogo,
          widgetCellNotifLight, widgetCellNotifText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
