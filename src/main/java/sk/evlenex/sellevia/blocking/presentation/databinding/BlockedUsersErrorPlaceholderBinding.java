/*
 * Abstract binding for the error placeholder layout, which holds its three views and a try-again
 * action and leaves setTryAgainAction to the concrete class. Every static inflate and bind
 * overload resolves to the blocked_users_error_placeholder layout, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.android.core.functions.VoidFunction;
import sk.evlenex.sellevia.blocking.presentation.R;

public abstract class BlockedUsersErrorPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTextButton;

  /**
   * Protected so that the concrete setter can store the action; the getter returns the last value
   * stored, which is null before any set.
   */
  @Bindable
  protected VoidFunction mTryAgainAction;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected BlockedUsersErrorPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorLogo, TextView errorText, TextView errorTextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLogo = errorLogo;
    this.errorText = errorText;
    this.errorTextButton = errorTextButton;
  }

  /**
   * Abstract so that the implementation can mark itself dirty and request a rebind when the action
   * changes.
   */
  public abstract void setTryAgainAction(@Nullable VoidFunction tryAgainAction);

  @Nullable
  public VoidFunction getTryAgainAction() {
    return mTryAgainAction;
  }

  @NonNull
  public static BlockedUsersErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters, if it is not null.
    return ViewDataBinding.<BlockedUsersErrorPlaceholderBinding>inflateInternal(inflater, R.layout.blocked_users_error_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static BlockedUsersErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<BlockedUsersErrorPlaceholderBinding>inflateInternal(inflater, R.layout.blocked_users_error_placeholder, null, false, component);
  }

  @NonNull
  public static BlockedUsersErrorPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersErrorPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to be the root of a blocked_users_error_placeholder layout,
    // and the result is cast to this type.
    return (BlockedUsersErrorPlaceholderBinding)bind(component, view, R.layout.blocked_users_error_placeholder);
  }
}
