/*
 * Declares the typed binding for the rooms_item layout. It exposes public handles to the layout's
 * views and to its included error-placeholder binding. It also holds three bindable variables, a
 * rooms view model and two list adapters, whose setters are left abstract. Every static inflate
 * and bind helper ends in ViewDataBinding.inflateInternal or bind with R.layout.rooms_item, so
 * callers get the concrete subclass through these helpers rather than by construction.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemRoomsAdapter;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel;

public abstract class RoomsItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group group6;

  @NonNull
  public final ImageView imageView8;

  /**
   * Binding of the included error placeholder layout, not a plain view; the implementation shows
   * or hides its root view according to the data state.
   */
  @NonNull
  public final HpErrorPlaceholderBinding roomsErrorPlaceholder;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView3;

  /**
   * Last value handed to setRoomViewModel; the implementation reads it both when binding and when
   * a click arrives.
   */
  @Bindable
  protected RoomsItemViewModel mRoomViewModel;

  @Bindable
  protected ItemRoomsAdapter mRoomsAdapter;

  @Bindable
  protected ItemsShimmerAdapter mShimmerAdapter;

  /**
   * Receives the views already located by the subclass and stores them in the final fields;
   * _localFieldCount is the number of observable sources the base class tracks for this binding.
   */
  protected RoomsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Group group6, ImageView imageView8, HpErrorPlaceholderBinding roomsErrorPlaceholder,
      TextView textView19, TextView textView20, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.group6 = group6;
    this.imageView8 = imageView8;
    this.roomsErrorPlaceholder = roomsErrorPlaceholder;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView3 = textView3;
  }

  /**
   * Abstract so the implementation can store the value, mark its own dirty bit and schedule a
   * rebind.
   */
  public abstract void setRoomViewModel(@Nullable RoomsItemViewModel roomViewModel);

  @Nullable
  public RoomsItemViewModel getRoomViewModel() {
    return mRoomViewModel;
  }

  public abstract void setRoomsAdapter(@Nullable ItemRoomsAdapter roomsAdapter);

  @Nullable
  public ItemRoomsAdapter getRoomsAdapter() {
    return mRoomsAdapter;
  }

  public abstract void setShimmerAdapter(@Nullable ItemsShimmerAdapter shimmerAdapter);

  @Nullable
  public ItemsShimmerAdapter getShimmerAdapter() {
    return mShimmerAdapter;
  }

  @NonNull
  public static RoomsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.rooms_item under root, adding the new view to root only when attachToRoot
    // is true.
    return ViewDataBinding.<RoomsItemBinding>inflateInternal(inflater, R.layout.rooms_item, root, attachToRoot, component);
  }

  @NonNull
  public static RoomsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: root is null and attachToRoot is false.
    return ViewDataBinding.<RoomsItemBinding>inflateInternal(inflater, R.layout.rooms_item, null, false, component);
  }

  public static RoomsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from rooms_item.
    return (RoomsItemBinding)bind(component, view, R.layout.rooms_item);
  }
}
