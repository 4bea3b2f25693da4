/*
 * Describes the error placeholder layout: a toolbar with a navigation icon, an image, two text
 * views and a try again text button, plus two ClickAction variables for retry and cancel. The
 * static inflate and bind methods create a binding for report_error_placeholder or attach one to
 * an existing view. A subclass implements the abstract setters that store the actions.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.events.ClickAction;

/**
 * Provides access to the variables and the views with IDs
 * of the report error placeholder layout.
 */
public abstract class ReportErrorPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonErrTryAgain;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbarErr;

  /**
   * Stored for the subclass. The getters return whatever was last set, or null before any setter
   * call.
   */
  @Bindable
  protected ClickAction mRetryAction;

  @Bindable
  protected ClickAction mCancelAction;

  /**
   * Views are taken in parameter order and kept in public final fields. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ReportErrorPlaceholderBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView buttonErrTryAgain, @NonNull ImageView imageView2,
      @NonNull ImageView navIcon, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull Toolbar toolbarErr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonErrTryAgain = buttonErrTryAgain;
    this.imageView2 = imageView2;
    this.navIcon = navIcon;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbarErr = toolbarErr;
  }

  /**
   * Abstract: the concrete subclass decides how a stored action reaches the views.
   */
  public abstract void setRetryAction(@Nullable ClickAction retryAction);

  @Nullable
  public ClickAction getRetryAction() {
    return mRetryAction;
  }

  public abstract void setCancelAction(@Nullable ClickAction cancelAction);

  @Nullable
  public ClickAction getCancelAction() {
    return mCancelAction;
  }

  @NonNull
  public static ReportErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent. root and attachToRoot follow the usual
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportErrorPlaceholderBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.report_error_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static ReportErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportErrorPlaceholderBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.report_error_placeholder, null, false, component);
  }

  public static ReportErrorPlaceholderBinding bind(@NonNull View view) {
    // Binds to an existing view inflated from report_error_placeholder instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportErrorPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id to this type.
    return (ReportErrorPlaceholderBinding)bind(component, view, sk.evlenex.sellevia.report.R.layout.report_error_placeholder);
  }
}
