/*
 * Binds one HomePageUser to a single TextView in the item_single_user layout. The static inflate
 * and bind methods either inflate that layout or wrap a view already inflated from it, and return
 * the binding. Callers then pass a user to setUserItem. Its implementation stores the user in
 * mUserItem and schedules a rebind that copies the nick into textView.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser;

public abstract class ItemSingleUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Written only through the setUserItem implementation. Null is allowed, and it makes the next
   * bind hand null to textView.
   */
  @Bindable
  protected HomePageUser mUserItem;

  protected ItemSingleUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * ItemSingleUserBindingImpl implements this. It also marks the user as changed, so the next bind
   * reapplies the text.
   */
  public abstract void setUserItem(@Nullable HomePageUser userItem);

  @Nullable
  public HomePageUser getUserItem() {
    return mUserItem;
  }

  @NonNull
  public static ItemSingleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSingleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root as part of inflation.
    return ViewDataBinding.<ItemSingleUserBinding>inflateInternal(inflater, R.layout.item_single_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSingleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemSingleUserBinding>inflateInternal(inflater, R.layout.item_single_user, null, false, component);
  }

  public static ItemSingleUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSingleUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from item_single_user. The
    // layout id selects this binding type, which the cast relies on.
    return (ItemSingleUserBinding)bind(component, view, R.layout.item_single_user);
  }
}
