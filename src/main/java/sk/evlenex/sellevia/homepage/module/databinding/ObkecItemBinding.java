/*
 * Declares the binding for the obkec_item layout: it holds the layout's views, including the
 * included error placeholder binding, and the ObkecItemViewModel variable, while a subclass
 * supplies setViewModel. Every static inflate and bind method funnels into ViewDataBinding with
 * R.layout.obkec_item, using the default component unless one is given.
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
import sk.evlenex.sellevia.homepage.module.viewmodel.items.ObkecItemViewModel;

public abstract class ObkecItemBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected ObkecItemViewModel mViewModel;

  public final Button button2;

  public final Guideline guideline4;

  public final ImageView imageView17;

  public final ImageView imageView18;

  public final ImageView imageView19;

  public final HpErrorPlaceholderBinding obkecErrorPlaceholder;

  public final TextView textView32;

  protected ObkecItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, Guideline guideline4, ImageView imageView17, ImageView imageView18,
      ImageView imageView19, HpErrorPlaceholderBinding obkecErrorPlaceholder,
      TextView textView32) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.guideline4 = guideline4;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.obkecErrorPlaceholder = obkecErrorPlaceholder;
    this.textView32 = textView32;
  }

  public abstract void setViewModel(@Nullable ObkecItemViewModel viewModel);

  @Nullable
  public ObkecItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ObkecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObkecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ObkecItemBinding>inflateInternal(inflater, R.layout.obkec_item, root, attachToRoot, component);
  }

  @NonNull
  public static ObkecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObkecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ObkecItemBinding>inflateInternal(inflater, R.layout.obkec_item, null, false, component);
  }

  public static ObkecItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObkecItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from obkec_item and casts the result to this type.
    return (ObkecItemBinding)bind(component, view, R.layout.obkec_item);
  }
}
