/*
 * Declares the image and title view fields and the inflate and bind factories for the
 * search_users_placeholder layout, leaving setViewModel for a subclass to implement. Every factory
 * ends in the library's inflateInternal or bind with R.layout.search_users_placeholder; the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

import sk.evlenex.sellevia.blocking.presentation.R;
import sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel;

public abstract class SearchUsersPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * Bindable so changes can be announced through BR.viewModel; SearchUsersPlaceholderBindingImpl
   * assigns it in setViewModel.
   */
  @Bindable
  protected SearchBlockUserViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, which also chooses the number of local
   * fields it observes.
   */
  protected SearchUsersPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView placeholderImage, TextView placeholderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderImage = placeholderImage;
    this.placeholderTitle = placeholderTitle;
  }

  public abstract void setViewModel(@Nullable SearchBlockUserViewModel viewModel);

  @Nullable
  public SearchBlockUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    return (SearchUsersPlaceholderBinding)ViewDataBinding.<SearchUsersPlaceholderBinding>inflateInternal(inflater, R.layout.search_users_placeholder, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static SearchUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller has to add the root view to a
    // hierarchy itself.
    return (SearchUsersPlaceholderBinding)ViewDataBinding.<SearchUsersPlaceholderBinding>inflateInternal(inflater, R.layout.search_users_placeholder, null, false, _bindingComponent);
  }

  @NonNull
  public static SearchUsersPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchUsersPlaceholderBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds an already inflated view; the layout id selects the matching implementation from the
    // library's mapper.
    return (SearchUsersPlaceholderBinding)bind(_bindingComponent, view, R.layout.search_users_placeholder);
  }
}
