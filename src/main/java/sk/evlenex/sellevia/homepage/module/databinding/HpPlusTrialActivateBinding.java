/*
 * Declares the binding type for the hp_plus_trial_activate layout, exposing seven views as public
 * final fields and one bindable PlusTrialItemViewModel. A subclass supplies the views to the
 * constructor and implements setViewModel; getViewModel returns whatever was last stored. The
 * static inflate and bind helpers pass the layout id to the data binding library, falling back to
 * DataBindingUtil.getDefaultComponent() when no component is given. The inflate overload without a
 * parent creates the view without attaching it.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel;

public abstract class HpPlusTrialActivateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activatePlusWrapper;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final ProgressBar trialActivationProgressBar;

  /**
   * Protected so the subclass setter can store it; null until setViewModel stores a model.
   */
  @Bindable
  protected PlusTrialItemViewModel mViewModel;

  /**
   * Only stores the views it is given and looks up nothing itself; they are expected to come from
   * an inflated hp_plus_trial_activate layout.
   */
  protected HpPlusTrialActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activatePlusWrapper, ImageView imageView2, ImageView imageView27,
      TextView textView39, TextView textView43, TextView textView44,
      ProgressBar trialActivationProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatePlusWrapper = activatePlusWrapper;
    this.imageView2 = imageView2;
    this.imageView27 = imageView27;
    this.textView39 = textView39;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.trialActivationProgressBar = trialActivationProgressBar;
  }

  public abstract void setViewModel(@Nullable PlusTrialItemViewModel viewModel);

  @Nullable
  public PlusTrialItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot has an effect only when root is non-null.
   */
  @NonNull
  public static HpPlusTrialActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpPlusTrialActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HpPlusTrialActivateBinding>inflateInternal(inflater, R.layout.hp_plus_trial_activate, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attachment, so the caller must add the returned root view itself.
   */
  @NonNull
  public static HpPlusTrialActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpPlusTrialActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HpPlusTrialActivateBinding>inflateInternal(inflater, R.layout.hp_plus_trial_activate, null, false, component);
  }

  public static HpPlusTrialActivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects bind to return a binding of this type for the hp_plus_trial_activate layout.
   */
  @Deprecated
  public static HpPlusTrialActivateBinding bind(@NonNull View view, @Nullable Object component) {
    return (HpPlusTrialActivateBinding)bind(component, view, R.layout.hp_plus_trial_activate);
  }
}
