/*
 * Declares the binding type for the hp_error_placeholder layout, which holds one bindable
 * BaseItemViewModel that a subclass sets through setBaseViewModel. Its static inflate and bind
 * helpers all end in the data binding library's inflateInternal or bind calls with that layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel;

public abstract class HpErrorPlaceholderBinding extends ViewDataBinding {
  @Bindable
  protected BaseItemViewModel mBaseViewModel;

  /**
   * The local field count tells the base class how many observable fields the subclass tracks.
   */
  protected HpErrorPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * HpErrorPlaceholderBindingImpl stores the model and schedules a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setBaseViewModel(@Nullable BaseItemViewModel baseViewModel);

  @Nullable
  public BaseItemViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  @NonNull
  public static HpErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HpErrorPlaceholderBinding>inflateInternal(inflater, R.layout.hp_error_placeholder, root, attachToRoot, component);
  }

  /**
   * With no parent given, the view is inflated without being attached.
   */
  @NonNull
  public static HpErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HpErrorPlaceholderBinding>inflateInternal(inflater, R.layout.hp_error_placeholder, null, false, component);
  }

  /**
   * The cast in the overload below expects bind to return a binding of this type for the
   * hp_error_placeholder layout.
   */
  public static HpErrorPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HpErrorPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (HpErrorPlaceholderBinding)bind(component, view, R.layout.hp_error_placeholder);
  }
}
