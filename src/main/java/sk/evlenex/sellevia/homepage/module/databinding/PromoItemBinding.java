/*
 * Exposes the promo item layout's views as typed public fields and keeps the view model that
 * drives them. The static inflate and bind factories resolve R.layout.promo_item through the data
 * binding library. PromoItemBindingImpl in this package implements setViewModel and passes its
 * views to the protected constructor.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.PromoItemViewModel;

public abstract class PromoItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  /**
   * A child binding for the included error placeholder layout rather than a plain view; its root
   * is shown only in the error state.
   */
  @NonNull
  public final HpErrorPlaceholderBinding obkecErrorPlaceholder;

  @NonNull
  public final TextView textView32;

  /**
   * Bindable, so assigning it notifies listeners of BR.viewModel; null is allowed and leaves the
   * bound views at their defaults.
   */
  @Bindable
  protected PromoItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed sources the subclass tracks. The views come from
   * the inflated hierarchy, and the fields are final and non-null.
   */
  protected PromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button2,
      Guideline guideline4, ImageView imageView17, ImageView imageView18, ImageView imageView19,
      HpErrorPlaceholderBinding obkecErrorPlaceholder, TextView textView32) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.guideline4 = guideline4;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.obkecErrorPlaceholder = obkecErrorPlaceholder;
    this.textView32 = textView32;
  }

  public abstract void setViewModel(@Nullable PromoItemViewModel viewModel);

  @Nullable
  public PromoItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToParent is false, parent only supplies layout
   * parameters.
   */
  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit component variant, deprecated in favour of the default one.
   */
  @NonNull
  @Deprecated
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PromoItemBinding>inflateInternal(inflater, R.layout.promo_item, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is unattached and its layout parameters from the file are
   * not applied.
   */
  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromoItemBinding>inflateInternal(inflater, R.layout.promo_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  @NonNull
  public static PromoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PromoItemBinding)bind(component, view, R.layout.promo_item);
  }
}
