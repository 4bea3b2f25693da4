/*
 * Abstract binding for the users_item layout. It holds the views found in that layout, including a
 * nested HpErrorPlaceholderBinding, and two bindable variables: a UsersItemViewModel and an
 * ItemUsersAdapter. Instances come from the static inflate and bind methods, which pass
 * R.layout.users_item and a binding component to ViewDataBinding. The getters only return the
 * stored fields. Subclasses implement the setters that store a value and schedule a rebind.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemUsersAdapter;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel;

public abstract class UsersItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout placeholderUsersEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Included error layout whose root visibility the implementation toggles when the data state is
   * ERROR.
   */
  @NonNull
  public final HpErrorPlaceholderBinding usersErrorPlaceholder;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Written by the subclass setter and read during rebinding; null until a model is set.
   */
  @Bindable
  protected UsersItemViewModel mUsersViewModel;

  @Bindable
  protected ItemUsersAdapter mUsersAdapter;

  /**
   * Every view argument is already resolved from the inflated layout by the subclass constructor;
   * here the views are only stored in final fields.
   */
  protected UsersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, ImageView imageView, LinearLayout placeholderUsersEmpty,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerViewContainer, TextView textView2,
      TextView textView3, HpErrorPlaceholderBinding usersErrorPlaceholder, View view8, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.imageView = imageView;
    this.placeholderUsersEmpty = placeholderUsersEmpty;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.usersErrorPlaceholder = usersErrorPlaceholder;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind rather than updating views
   * immediately.
   */
  public abstract void setUsersViewModel(@Nullable UsersItemViewModel usersViewModel);

  @Nullable
  public UsersItemViewModel getUsersViewModel() {
    return mUsersViewModel;
  }

  public abstract void setUsersAdapter(@Nullable ItemUsersAdapter usersAdapter);

  @Nullable
  public ItemUsersAdapter getUsersAdapter() {
    return mUsersAdapter;
  }

  @NonNull
  public static UsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component taken from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies the parent for inflation, and attachToRoot decides whether the new view is
    // added to it.
    return ViewDataBinding.<UsersItemBinding>inflateInternal(inflater, R.layout.users_item, root, attachToRoot, component);
  }

  @NonNull
  public static UsersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<UsersItemBinding>inflateInternal(inflater, R.layout.users_item, null, false, component);
  }

  @NonNull
  public static UsersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated users_item layout, because the result is cast to
    // this type.
    return (UsersItemBinding)bind(component, view, R.layout.users_item);
  }
}
