/*
 * Holds typed references to the views of the rp_report layout, whose root is a ConstraintLayout.
 * bind checks four children in order, two plain Views and two LinearLayouts. It then builds the
 * instance with the root stored both as rootView and as rpReportLayoutRoot. The inflate overloads
 * only create the tree and call bind.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RpReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderBackground;

  @NonNull
  public final View borderBackgroundDivider;

  @NonNull
  public final LinearLayout rpDeleteButtonWrapper;

  @NonNull
  public final LinearLayout rpReportButtonWrapper;

  @NonNull
  public final ConstraintLayout rpReportLayoutRoot;

  private RpReportBinding(@NonNull ConstraintLayout rootView, @NonNull View borderBackground,
      @NonNull View borderBackgroundDivider, @NonNull LinearLayout rpDeleteButtonWrapper,
      @NonNull LinearLayout rpReportButtonWrapper,
      @NonNull ConstraintLayout rpReportLayoutRoot) {
    this.rootView = rootView;
    this.borderBackground = borderBackground;
    this.borderBackgroundDivider = borderBackgroundDivider;
    this.rpDeleteButtonWrapper = rpDeleteButtonWrapper;
    this.rpReportButtonWrapper = rpReportButtonWrapper;
    this.rpReportLayoutRoot = rpReportLayoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. addView below attaches the root when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.rp_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border_background;
      // The two border views are kept as plain View, so no cast is made and a view of any class
      // with these ids is accepted.
      View borderBackground = ViewBindings.findChildViewById(rootView, id);
      if (borderBackground == null) {
        break missingId;
      }

      id = R.id.border_background_divider;
      View borderBackgroundDivider = ViewBindings.findChildViewById(rootView, id);
      if (borderBackgroundDivider == null) {
        break missingId;
      }

      id = R.id.rp_delete_button_wrapper;
      // Unlike the border views, these lookups cast to LinearLayout and throw ClassCastException
      // if the view found has another type.
      LinearLayout rpDeleteButtonWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpDeleteButtonWrapper == null) {
        break missingId;
      }

      id = R.id.rp_report_button_wrapper;
      LinearLayout rpReportButtonWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpReportButtonWrapper == null) {
        break missingId;
      }

      // rpReportLayoutRoot is the root itself, cast after the four lookups succeed, so it and
      // getRoot return the same object.
      ConstraintLayout rpReportLayoutRoot = (ConstraintLayout) rootView;

      return new RpReportBinding((ConstraintLayout) rootView, borderBackground,
          borderBackgroundDivider, rpDeleteButtonWrapper, rpReportButtonWrapper,
          rpReportLayoutRoot);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, and its
    // resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
