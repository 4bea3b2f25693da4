/*
 * Declares the typed binding for the user_avatar layout. It exposes five public view handles and
 * two bindable variables, a HomePageUser and a UsersItemViewModel, whose setters are left to the
 * implementation. All inflate and bind helpers resolve R.layout.user_avatar through
 * ViewDataBinding. They use the default binding component unless one is passed to the deprecated
 * overloads.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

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

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel;

public abstract class UserAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final ImageView profilePhoto;

  /**
   * Kept as a plain View handle; the implementation binds no data to it.
   */
  @NonNull
  public final View shadowLayer;

  @NonNull
  public final TextView userAsl;

  @NonNull
  public final TextView userNick;

  /**
   * User shown by this avatar; the implementation reads it both when binding and when the avatar
   * is clicked.
   */
  @Bindable
  protected HomePageUser mUser;

  @Bindable
  protected UsersItemViewModel mUsersViewModel;

  /**
   * Stores views already located by the subclass; _localFieldCount is how many observable sources
   * the base class tracks.
   */
  protected UserAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onlineStatus, ImageView profilePhoto, View shadowLayer, TextView userAsl,
      TextView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineStatus = onlineStatus;
    this.profilePhoto = profilePhoto;
    this.shadowLayer = shadowLayer;
    this.userAsl = userAsl;
    this.userNick = userNick;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and schedule a rebind.
   */
  public abstract void setUser(@Nullable HomePageUser user);

  @Nullable
  public HomePageUser getUser() {
    return mUser;
  }

  public abstract void setUsersViewModel(@Nullable UsersItemViewModel usersViewModel);

  @Nullable
  public UsersItemViewModel getUsersViewModel() {
    return mUsersViewModel;
  }

  @NonNull
  public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates user_avatar under root, adding the new view to root only when attachToRoot is true.
    return ViewDataBinding.<UserAvatarBinding>inflateInternal(inflater, R.layout.user_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<UserAvatarBinding>inflateInternal(inflater, R.layout.user_avatar, null, false, component);
  }

  public static UserAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes it was inflated from user_avatar.
    return (UserAvatarBinding)bind(component, view, R.layout.user_avatar);
  }
}
