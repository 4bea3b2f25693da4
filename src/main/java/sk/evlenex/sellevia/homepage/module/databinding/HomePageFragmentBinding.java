package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.HomePageAdapter;
import sk.evlenex.sellevia.homepage.module.util.CustomSwipeToRefresh;
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel;

/**
 * Base binding for home_page_fragment. It exposes the token error placeholder, its group, the
 * reconnecting text, the list and the swipe layout. The setters for the adapter and view model
 * variables are left to the subclass.
 */
public abstract class HomePageFragmentBinding extends ViewDataBinding {
  /**
   * This is the included token error layout's own binding rather than a plain view.
   */
  @NonNull
  public final HpErrorTokenPlaceholderBinding globalErrorToken;

  @NonNull
  public final Group groupTokenError;

  @NonNull
  public final TextView hpReconnectingInfo;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final CustomSwipeToRefresh swipeLayout;

  /**
   * Set this through setAdapter so that the subclass can react. A direct field write refreshes
   * nothing.
   */
  @Bindable
  protected HomePageAdapter mAdapter;

  /**
   * Set this through setViewModel. Like the adapter, a direct write leaves the views unchanged.
   */
  @Bindable
  protected HomePageViewModel mViewModel;

  protected HomePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HpErrorTokenPlaceholderBinding globalErrorToken, Group groupTokenError,
      TextView hpReconnectingInfo, RecyclerView recyclerView2, CustomSwipeToRefresh swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.globalErrorToken = globalErrorToken;
    this.groupTokenError = groupTokenError;
    this.hpReconnectingInfo = hpReconnectingInfo;
    this.recyclerView2 = recyclerView2;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setAdapter(@Nullable HomePageAdapter adapter);

  @Nullable
  public HomePageAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

  @Nullable
  public HomePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * avoid a hard dependency on the Data Binding Component if it is not used.
   */
  @Deprecated
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, R.layout.home_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * avoid a hard dependency on the Data Binding Component if it is not used.
   */
  @Deprecated
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, R.layout.home_page_fragment, null, false, component);
  }

  public static HomePageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * avoid a hard dependency on the Data Binding Component if it is not used.
   */
  @Deprecated
  public static HomePageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated home_page_fragment layout.
    return (HomePageFragmentBinding)bind(component, view, R.layout.home_page_fragment);
  }
}
