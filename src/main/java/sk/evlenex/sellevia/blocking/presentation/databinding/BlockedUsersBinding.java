/*
 * Declares the binding for the blocked_users layout. It holds a final field for each view with an
 * id, including two included placeholder layouts kept as their own bindings. It also holds three
 * bindable variables: the view model, the list adapter and a description text. Setters are
 * abstract, so the concrete class built by the module's mapper does the updating, while getters
 * only return the stored fields. Every static inflate and bind factory ends in a ViewDataBinding
 * call with R.layout.blocked_users, and the short forms fill in DataBindingUtil's default
 * component.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter;
import sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel;

public abstract class BlockedUsersBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RelativeLayout blockNewUser;

  /**
   * Included layouts appear as binding objects, so their inner views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final BlockedUsersErrorPlaceholderBinding blockedUsersErrorPlaceholder;

  @NonNull
  public final BlockedUsersPlaceholderWithTextBinding blockedUsersPlaceholder;

  @NonNull
  public final ProgressBar blockedUsersProgressBar;

  @NonNull
  public final RecyclerView blockedUsersRecyclerView;

  @NonNull
  public final Toolbar blockedUsersToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textAddBlocked;

  @NonNull
  public final TextView textBlockedPeopleDesc;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns null until a value has
   * been set.
   */
  @Bindable
  protected BlockUsersViewModel mViewModel;

  @Bindable
  protected BlockedUsersListAdapter mUsersAdapter;

  @Bindable
  protected SpannableString mDescription;

  /**
   * The view arguments come from the inflated hierarchy and are only stored here, in declared
   * order; _localFieldCount is handed on unchanged to ViewDataBinding.
   */
  protected BlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, RelativeLayout blockNewUser,
      BlockedUsersErrorPlaceholderBinding blockedUsersErrorPlaceholder,
      BlockedUsersPlaceholderWithTextBinding blockedUsersPlaceholder,
      ProgressBar blockedUsersProgressBar, RecyclerView blockedUsersRecyclerView,
      Toolbar blockedUsersToolbar, ImageView imageView, TextView textAddBlocked,
      TextView textBlockedPeopleDesc, TextView textView, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.blockNewUser = blockNewUser;
    this.blockedUsersErrorPlaceholder = blockedUsersErrorPlaceholder;
    this.blockedUsersPlaceholder = blockedUsersPlaceholder;
    this.blockedUsersProgressBar = blockedUsersProgressBar;
    this.blockedUsersRecyclerView = blockedUsersRecyclerView;
    this.blockedUsersToolbar = blockedUsersToolbar;
    this.imageView = imageView;
    this.textAddBlocked = textAddBlocked;
    this.textBlockedPeopleDesc = textBlockedPeopleDesc;
    this.textView = textView;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Abstract, so the subclass decides how a new view model reaches the views; the annotation
   * allows null.
   */
  public abstract void setViewModel(@Nullable BlockUsersViewModel viewModel);

  @Nullable
  public BlockUsersViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUsersAdapter(@Nullable BlockedUsersListAdapter usersAdapter);

  @Nullable
  public BlockedUsersListAdapter getUsersAdapter() {
    return mUsersAdapter;
  }

  public abstract void setDescription(@Nullable SpannableString description);

  @Nullable
  public SpannableString getDescription() {
    return mDescription;
  }

  @NonNull
  public static BlockedUsersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.blocked_users under root, attaching only when attachToRoot is true, and
    // returns the binding that the mapper built for the inflated view.
    return ViewDataBinding.<BlockedUsersBinding>inflateInternal(inflater, sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users, root, attachToRoot, component);
  }

  @NonNull
  public static BlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<BlockedUsersBinding>inflateInternal(inflater, sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users, null, false, component);
  }

  @NonNull
  public static BlockedUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // Routes through the mapper by layout id. The cast relies on DataBinderMapperImpl returning
    // BlockedUsersBindingImpl for a view tagged "layout/blocked_users_0"; any other tag makes the
    // mapper throw IllegalArgumentException.
    return (BlockedUsersBinding)bind(component, view, sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users);
  }
}
