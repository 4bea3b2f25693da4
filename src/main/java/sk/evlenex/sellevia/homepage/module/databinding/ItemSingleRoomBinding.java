/*
 * Declares the view fields and the RoomsItemViewModel and RoomModel variables for the
 * item_single_room layout; the concrete setters come from a subclass. inflate and bind resolve to
 * ViewDataBinding.inflateInternal or bind with that layout. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent().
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
import sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel;

public abstract class ItemSingleRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  /**
   * Protected so the subclass setters can assign it; getRoomsViewModel only returns it.
   */
  @Bindable
  protected RoomsItemViewModel mRoomsViewModel;

  @Bindable
  protected RoomModel mRoom;

  /**
   * The views arrive already cast from the subclass's bindings array and stay fixed for the life
   * of the binding.
   */
  protected ItemSingleRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView9, TextView textView21, TextView textView22) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView9 = imageView9;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  public abstract void setRoomsViewModel(@Nullable RoomsItemViewModel roomsViewModel);

  @Nullable
  public RoomsItemViewModel getRoomsViewModel() {
    return mRoomsViewModel;
  }

  public abstract void setRoom(@Nullable RoomModel room);

  @Nullable
  public RoomModel getRoom() {
    return mRoom;
  }

  /**
   * Passing attachToRoot true adds the inflated view to root; the returned binding is the same
   * either way.
   */
  @NonNull
  public static ItemSingleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSingleRoomBinding>inflateInternal(inflater, R.layout.item_single_room, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return ViewDataBinding.<ItemSingleRoomBinding>inflateInternal(inflater, R.layout.item_single_room, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere. The cast in the next overload holds only for a view from
   * item_single_room.
   */
  public static ItemSingleRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSingleRoomBinding)bind(component, view, R.layout.item_single_room);
  }
}
