/*
 * Data-binding base for the coupon_code_layout layout, exposing the code error text, title, coupon
 * code input and main button as fields, plus a bindable PlusCouponCodeViewModel. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and bind goes through
 * ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default
 * component. The view model is read back from mViewModel by getViewModel, while setViewModel is
 * left to a subclass.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.pluscode.viewmodel.PlusCouponCodeViewModel;

import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView;

public abstract class CouponCodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeError;

  @NonNull
  public final TextView couponCodeTitle;

  @NonNull
  public final EditText couponeCode;

  @NonNull
  public final MainSelleviaButtonView mainSelleviaButtonView;

  /**
   * getViewModel returns null until a value has been stored in this field.
   */
  @Bindable
  protected PlusCouponCodeViewModel mViewModel;

  protected CouponCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeError, TextView couponCodeTitle, EditText couponeCode,
      MainSelleviaButtonView mainSelleviaButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeError = codeError;
    this.couponCodeTitle = couponCodeTitle;
    this.couponeCode = couponeCode;
    this.mainSelleviaButtonView = mainSelleviaButtonView;
  }

  public abstract void setViewModel(@Nullable PlusCouponCodeViewModel viewModel);

  @Nullable
  public PlusCouponCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CouponCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the binding component, so callers of this
    // overload never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through to inflateInternal, together with this
    // layout's id.
    return ViewDataBinding.<CouponCodeLayoutBinding>inflateInternal(inflater, R.layout.coupon_code_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CouponCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponCodeLayoutBinding>inflateInternal(inflater, R.layout.coupon_code_layout, null, false, component);
  }

  @NonNull
  public static CouponCodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic ViewDataBinding.bind result, keyed by the coupon_code_layout id, is cast to this
    // class.
    return (CouponCodeLayoutBinding)bind(component, view, R.layout.coupon_code_layout);
  }
}
