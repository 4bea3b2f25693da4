/*
 * Declares the typed view references for the plus_trial_item layout and the bindable view model,
 * with static factories that either inflate that layout or bind an existing view of it and return
 * the result cast to this type. Each inflate or bind overload without a component delegates to the
 * matching one that takes the default component. A concrete subclass supplies setViewModel and the
 * binding logic, while the constructor only stores the views it is handed.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel;

/**
 * All view fields are final and set once in the constructor. The two included layouts are exposed
 * as their own binding objects, not as plain views.
 */
public abstract class PlusTrialItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier7;

  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final HpErrorPlaceholderBinding plusTrialErrorPlaceholder;

  @NonNull
  public final HpPlusTrialActivateBinding plusTrialSuccess;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  /**
   * Protected so the subclass's setViewModel can store it, and getViewModel returns null until a
   * model is set.
   */
  @Bindable
  protected PlusTrialItemViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class, which sizes its slots for observed fields from it.
   * The view arguments arrive in the order the subclass maps them.
   */
  protected PlusTrialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier7, Group groupError, Group groupSuccess, ImageView imageView20,
      ImageView imageView21, ImageView imageView22, ImageView imageView23, ImageView imageView24,
      HpErrorPlaceholderBinding plusTrialErrorPlaceholder,
      HpPlusTrialActivateBinding plusTrialSuccess, TextView textView34, TextView textView35,
      TextView textView36, TextView textView37, TextView textView38, TextView textView39,
      TextView textView40) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier7 = barrier7;
    this.groupError = groupError;
    this.groupSuccess = groupSuccess;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.plusTrialErrorPlaceholder = plusTrialErrorPlaceholder;
    this.plusTrialSuccess = plusTrialSuccess;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
  }

  /**
   * Abstract, so the concrete binding decides which dirty bits to set and when to rebind.
   */
  public abstract void setViewModel(@Nullable PlusTrialItemViewModel viewModel);

  @Nullable
  public PlusTrialItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root, and with false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static PlusTrialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlusTrialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PlusTrialItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.plus_trial_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlusTrialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlusTrialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return (PlusTrialItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.plus_trial_item, null, false, component);
  }

  @NonNull
  public static PlusTrialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlusTrialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a plus_trial_item layout, and the result is cast to this type.
    return (PlusTrialItemBinding)bind(component, view, R.layout.plus_trial_item);
  }
}
