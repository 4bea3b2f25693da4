/*
 * Declares the binding for the search-and-block-user screen. It holds the search view, progress
 * bar, recycler view, toolbar and two included placeholder bindings as public final fields. It
 * also holds a view model and a list adapter as bindable variables. The setters are abstract and
 * left to a subclass, and the getters return the stored value. Static inflate and bind methods
 * open the search_block_user_fragment layout.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.blocking.presentation.R;
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter;
import sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel;

public abstract class SearchBlockUserFragmentBinding extends ViewDataBinding {
  /**
   * All view fields are assigned once, by the constructor, and never reassigned.
   */
  @NonNull
  public final SearchView blockedSearchView;

  @NonNull
  public final ProgressBar progressBarBlockSearch;

  @NonNull
  public final RecyclerView searchBlockRecyclerView;

  /**
   * Included layouts are exposed as their own binding objects, so their views are reached through
   * these fields.
   */
  @NonNull
  public final BlockedUsersErrorPlaceholderBinding searchBlockUsersErrorPlaceholder;

  @NonNull
  public final SearchUsersPlaceholderBinding searchBlockUsersPlaceholder;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Written only by the subclass setViewModel; getViewModel returns it as last set.
   */
  @Bindable
  protected SearchBlockUserViewModel mViewModel;

  /**
   * Written only by the subclass setUsersAdapter; getUsersAdapter returns it as last set.
   */
  @Bindable
  protected BlockedUsersListAdapter mUsersAdapter;

  /**
   * The constructor stores each argument in the field of the same name after passing the
   * component, root and field count to the base.
   */
  protected SearchBlockUserFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchView blockedSearchView, ProgressBar progressBarBlockSearch,
      RecyclerView searchBlockRecyclerView,
      BlockedUsersErrorPlaceholderBinding searchBlockUsersErrorPlaceholder,
      SearchUsersPlaceholderBinding searchBlockUsersPlaceholder, Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedSearchView = blockedSearchView;
    this.progressBarBlockSearch = progressBarBlockSearch;
    this.searchBlockRecyclerView = searchBlockRecyclerView;
    this.searchBlockUsersErrorPlaceholder = searchBlockUsersErrorPlaceholder;
    this.searchBlockUsersPlaceholder = searchBlockUsersPlaceholder;
    this.toolbar2 = toolbar2;
  }

  public abstract void setViewModel(@Nullable SearchBlockUserViewModel viewModel);

  @Nullable
  public SearchBlockUserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUsersAdapter(@Nullable BlockedUsersListAdapter usersAdapter);

  @Nullable
  public BlockedUsersListAdapter getUsersAdapter() {
    return mUsersAdapter;
  }

  @NonNull
  public static SearchBlockUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component and delegate to the deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBlockUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBlockUserFragmentBinding>inflateInternal(inflater, R.layout.search_block_user_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBlockUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBlockUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view.
    return ViewDataBinding.<SearchBlockUserFragmentBinding>inflateInternal(inflater, R.layout.search_block_user_fragment, null, false, component);
  }

  public static SearchBlockUserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBlockUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout id and casts the result to this type.
    return (SearchBlockUserFragmentBinding)bind(component, view, R.layout.search_block_user_fragment);
  }
}
