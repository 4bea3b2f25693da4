/*
 * Holds the views of a simple message row inflated from message_item_layout: a divider and a title
 * TextView, together with one bindable string, the item message. The string is stored in a
 * protected field read back by its getter. Writes go through an abstract setter so that a concrete
 * subclass can flag the value and rebind the views. The static inflate and bind overloads all
 * resolve to the message_item_layout layout id, and forms without a component use the default
 * DataBindingComponent.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.R;

public abstract class MessageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  /**
   * The only value of this layout. Its getter returns what the setter last stored, which may be
   * null.
   */
  @Bindable
  protected String mItemMessage;

  /**
   * A subclass passes the divider and title views it located in the inflated tree, and the number
   * of observable fields the base class tracks.
   */
  protected MessageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
  }

  /**
   * Implementations store the value and schedule a rebind. The text changes on the next binding
   * pass, not when the setter returns.
   */
  public abstract void setItemMessage(@Nullable String itemMessage);

  @Nullable
  public String getItemMessage() {
    return mItemMessage;
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default DataBindingComponent to the overload that takes the component as
    // Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates message_item_layout and wraps it. The row is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<MessageItemLayoutBinding>inflateInternal(inflater, R.layout.message_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<MessageItemLayoutBinding>inflateInternal(inflater, R.layout.message_item_layout, null, false, component);
  }

  /**
   * Wraps a message_item_layout view that already exists, for example a recycled row, using the
   * default component.
   */
  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageItemLayoutBinding)bind(component, view, R.layout.message_item_layout);
  }
}
