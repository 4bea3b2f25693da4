/*
 * Declares the typed binding for the user_more layout: one public profilePhoto handle and a
 * bindable UsersItemViewModel whose setter is left to a subclass. The inflate and bind helpers all
 * resolve R.layout.user_more through ViewDataBinding. They use the default binding component
 * unless a deprecated overload passes one.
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
import sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel;

public abstract class UserMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profilePhoto;

  /**
   * Value last given to setUsersViewModel and returned by getUsersViewModel.
   */
  @Bindable
  protected UsersItemViewModel mUsersViewModel;

  /**
   * Stores the located profilePhoto view; _localFieldCount is how many observable sources the base
   * class tracks.
   */
  protected UserMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profilePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePhoto = profilePhoto;
  }

  public abstract void setUsersViewModel(@Nullable UsersItemViewModel usersViewModel);

  @Nullable
  public UsersItemViewModel getUsersViewModel() {
    return mUsersViewModel;
  }

  @NonNull
  public static UserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Adds the new view to root only when attachToRoot is true.
    return ViewDataBinding.<UserMoreBinding>inflateInternal(inflater, R.layout.user_more, root, attachToRoot, component);
  }

  @NonNull
  public static UserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<UserMoreBinding>inflateInternal(inflater, R.layout.user_more, null, false, component);
  }

  public static UserMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_more.
    return (UserMoreBinding)bind(component, view, R.layout.user_more);
  }
}
