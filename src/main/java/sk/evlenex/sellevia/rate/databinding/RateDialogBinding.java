/*
 * Declares the binding for the rate_dialog layout. It exposes the layout's six views as final
 * fields and holds one bindable variable, a RateActions. The static inflate and bind methods all
 * pass R.layout.rate_dialog to the data-binding runtime. DataBinderMapperImpl checks the root tag
 * "layout/rate_dialog_0" and then creates RateDialogBindingImpl. The no-component overloads fill
 * in DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take a
 * component.
 */
package sk.evlenex.sellevia.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.rate.R;
import sk.evlenex.sellevia.rate.fragments.RateActions;

public abstract class RateDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRate;

  @NonNull
  public final TextView btnRateClose;

  @NonNull
  public final TextView btnRateMessage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Written only by the concrete setActions; getActions returns whatever it last stored, possibly
   * null.
   */
  @Bindable
  protected RateActions mActions;

  /**
   * The concrete binding passes each view from its mapped bindings array, so the order of
   * arguments must match the fields.
   */
  protected RateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRate, TextView btnRateClose, TextView btnRateMessage, TextView description,
      ImageView imageView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRate = btnRate;
    this.btnRateClose = btnRateClose;
    this.btnRateMessage = btnRateMessage;
    this.description = description;
    this.imageView = imageView;
    this.title = title;
  }

  public abstract void setActions(@Nullable RateActions actions);

  @Nullable
  public RateActions getActions() {
    return mActions;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into the given parent. With attachToRoot false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RateDialogBinding>inflateInternal(inflater, R.layout.rate_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<RateDialogBinding>inflateInternal(inflater, R.layout.rate_dialog, null, false, component);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated rate_dialog carrying its layout tag; otherwise the
    // mapper throws or returns null, and the cast then gives null.
    return (RateDialogBinding)bind(component, view, R.layout.rate_dialog);
  }
}
