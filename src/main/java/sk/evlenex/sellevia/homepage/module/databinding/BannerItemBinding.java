/*
 * Typed binding for the banner_item layout that exposes its banner ImageView and a bindable
 * BannerItemViewModel slot whose setter is left to the concrete subclass. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or bind with R.layout.banner_item. The
 * overloads without a component pass DataBindingUtil's default component. Callers inflate or bind
 * first, then call setBannerViewModel so the subclass can schedule a rebind.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel;

public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @Bindable
  protected BannerItemViewModel mBannerViewModel;

  protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  /**
   * Abstract so the concrete class can store the value and also mark its dirty bit and request a
   * rebind.
   */
  public abstract void setBannerViewModel(@Nullable BannerItemViewModel bannerViewModel);

  @Nullable
  public BannerItemViewModel getBannerViewModel() {
    return mBannerViewModel;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, null, false, component);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from banner_item, using the layout id to
    // choose the binding class.
    return (BannerItemBinding)bind(component, view, R.layout.banner_item);
  }
}
