/*
 * Provides static entry points that inflate the ads_big_item layout, or attach to a view already
 * inflated from it, and return a typed binding object; it declares no views or variables of its
 * own. The overloads without a component argument delegate to the ones that take one, passing
 * DataBindingUtil's default component. Every path ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.ads_big_item.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;

public abstract class AdsBigItemBinding extends ViewDataBinding {
  protected AdsBigItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static AdsBigItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsBigItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdsBigItemBinding>inflateInternal(inflater, R.layout.ads_big_item, root, attachToRoot, component);
  }

  public static AdsBigItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsBigItemBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached and no
    // parent layout params are applied, so the caller must add it to a container itself.
    return ViewDataBinding.<AdsBigItemBinding>inflateInternal(inflater, R.layout.ads_big_item, null, false, component);
  }

  public static AdsBigItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsBigItemBinding bind(View view, Object component) {
    // The layout id is passed so the base bind can pick the binding class for a view that already
    // exists; the result is cast to this type.
    return (AdsBigItemBinding)bind(component, view, R.layout.ads_big_item);
  }
}
