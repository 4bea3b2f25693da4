/*
 * Holds the views of a confirmation dialog inflated from confirm_dialog: cancel and confirm text
 * buttons, two text views and a divider, bound to a ReportViewModel. The concrete subclass reads
 * the dialog's texts from the view model and sends button clicks back to it. Here only the view
 * model reference is stored and exposed through its getter. The static inflate and bind overloads
 * all resolve to the confirm_dialog layout id.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.sellevia.report.R;
import sk.evlenex.sellevia.report.viewmodel.ReportViewModel;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancel;

  @NonNull
  public final MaterialTextView confirm;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Source of both the displayed texts and the click handling. While it is null, the subclass
   * shows no texts and ignores clicks.
   */
  @Bindable
  protected ReportViewModel mViewModel;

  /**
   * The subclass supplies the views it located in the inflated tree. One observable field is
   * tracked, as the local field count passed in shows.
   */
  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancel, MaterialTextView confirm, View divider, TextView textView3,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.divider = divider;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Implementations store the view model, flag it dirty and request a rebind. On that rebind the
   * subclass also starts observing the view model's confirm message.
   */
  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default DataBindingComponent to the overload that takes the component as
   * Object.
   */
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates confirm_dialog. It is added to root only when attachToRoot is true.
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, as a dialog content view is usually created.
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.confirm_dialog, null, false, component);
  }

  /**
   * Wraps a confirm_dialog hierarchy that already exists, using the default component.
   */
  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmDialogBinding)bind(component, view, R.layout.confirm_dialog);
  }
}
