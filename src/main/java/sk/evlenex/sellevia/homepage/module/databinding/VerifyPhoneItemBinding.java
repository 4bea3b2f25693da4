/*
 * Abstract binding for the verify_phone_item layout. It holds a TextView used as the button, a
 * guideline, an image, two texts and a nested HpErrorPlaceholderBinding, plus a bindable
 * VerifyPhoneItemViewModel. The static inflate and bind methods pass R.layout.verify_phone_item to
 * ViewDataBinding with either the default component or the one given. Subclasses implement
 * setViewModel, and getViewModel returns the stored field.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.VerifyPhoneItemViewModel;

public abstract class VerifyPhoneItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  /**
   * Nested binding of the included error placeholder layout.
   */
  @NonNull
  public final HpErrorPlaceholderBinding verifyPhoneErrorPlaceholder;

  /**
   * Written by the subclass setter; null until a model is set.
   */
  @Bindable
  protected VerifyPhoneItemViewModel mViewModel;

  /**
   * Receives views that were already resolved from the inflated layout and stores them in final
   * fields.
   */
  protected VerifyPhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, Guideline guideline2, ImageView imageView18, TextView textView28,
      TextView textView29, HpErrorPlaceholderBinding verifyPhoneErrorPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.guideline2 = guideline2;
    this.imageView18 = imageView18;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.verifyPhoneErrorPlaceholder = verifyPhoneErrorPlaceholder;
  }

  public abstract void setViewModel(@Nullable VerifyPhoneItemViewModel viewModel);

  @Nullable
  public VerifyPhoneItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VerifyPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerifyPhoneItemBinding>inflateInternal(inflater, R.layout.verify_phone_item, root, attachToRoot, component);
  }

  @NonNull
  public static VerifyPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<VerifyPhoneItemBinding>inflateInternal(inflater, R.layout.verify_phone_item, null, false, component);
  }

  @NonNull
  public static VerifyPhoneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyPhoneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated verify_phone_item layout for the cast to hold.
    return (VerifyPhoneItemBinding)bind(component, view, R.layout.verify_phone_item);
  }
}
