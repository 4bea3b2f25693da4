/*
 * Abstract binding for one blocked-users list row, exposing nine views from
 * blocked_users_list_item and two bindable values: a UserDataWrapper and a BlockActionDelegate
 * click handler. The setters for both values are abstract and left to the concrete class, while
 * the getters return the protected fields. Every static inflate and bind overload uses the
 * blocked_users_list_item layout, and the overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.blocking.presentation.R;
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate;
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter;

public abstract class BlockedUsersListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Barrier barrier6;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected so that the concrete setter can store the row data; getUserData returns the last
   * value set, or null before any set.
   */
  @Bindable
  protected BlockedUsersListAdapter.UserDataWrapper mUserData;

  /**
   * Also stored by the concrete setter; getClickHandler returns null until a handler is set.
   */
  @Bindable
  protected BlockActionDelegate mClickHandler;

  /**
   * Stores each view reference as given, in declaration order, and passes _localFieldCount to the
   * base class for its observed fields.
   */
  protected BlockedUsersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, Barrier barrier5, Barrier barrier6, TextView description,
      View dividerBottom, View dividerTop, TextView header, ImageView photo,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.description = description;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.header = header;
    this.photo = photo;
    this.progressBar = progressBar;
  }

  /**
   * Abstract so that the implementation can record the change and request a rebind of the row.
   */
  public abstract void setUserData(@Nullable BlockedUsersListAdapter.UserDataWrapper userData);

  @Nullable
  public BlockedUsersListAdapter.UserDataWrapper getUserData() {
    return mUserData;
  }

  public abstract void setClickHandler(@Nullable BlockActionDelegate clickHandler);

  @Nullable
  public BlockActionDelegate getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static BlockedUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; otherwise root only supplies layout
    // parameters, if it is not null.
    return ViewDataBinding.<BlockedUsersListItemBinding>inflateInternal(inflater, R.layout.blocked_users_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BlockedUsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<BlockedUsersListItemBinding>inflateInternal(inflater, R.layout.blocked_users_list_item, null, false, component);
  }

  @NonNull
  public static BlockedUsersListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a blocked_users_list_item layout, and the
    // result is cast to this type.
    return (BlockedUsersListItemBinding)bind(component, view, R.layout.blocked_users_list_item);
  }
}
