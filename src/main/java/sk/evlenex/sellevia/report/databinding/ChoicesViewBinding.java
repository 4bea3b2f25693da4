/*
 * Holds the FlexboxLayout that displays a list of choices inflated from choices_view, together
 * with two bindable values: the list of ChoiceItem entries and the ChoiceSelectionHandler that
 * receives selections. Writes go through abstract setters implemented by the concrete subclass,
 * and the getters return the last stored values. The static inflate and bind overloads all resolve
 * to the choices_view layout id, and forms without a component use the default
 * DataBindingComponent.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sk.evlenex.sellevia.report.R;
import sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler;
import sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem;

public abstract class ChoicesViewBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexBox;

  /**
   * Passed as a whole, together with the listener, when the subclass fills the FlexboxLayout.
   * Replacing the list triggers that fill again.
   */
  @Bindable
  protected List<ChoiceItem> mChoicesList;

  @Bindable
  protected ChoiceSelectionHandler mChoiceListener;

  /**
   * The subclass supplies the FlexboxLayout, which is the layout's root view.
   */
  protected ChoicesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexBox = flexBox;
  }

  /**
   * Implementations flag the value dirty and schedule a rebind. The views change on the next
   * binding pass.
   */
  public abstract void setChoicesList(@Nullable List<ChoiceItem> choicesList);

  @Nullable
  public List<ChoiceItem> getChoicesList() {
    return mChoicesList;
  }

  public abstract void setChoiceListener(@Nullable ChoiceSelectionHandler choiceListener);

  @Nullable
  public ChoiceSelectionHandler getChoiceListener() {
    return mChoiceListener;
  }

  /**
   * Forwards with the default DataBindingComponent to the overload that takes the component as
   * Object.
   */
  @NonNull
  public static ChoicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChoicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates choices_view. It is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ChoicesViewBinding>inflateInternal(inflater, R.layout.choices_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChoicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChoicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChoicesViewBinding>inflateInternal(inflater, R.layout.choices_view, null, false, component);
  }

  /**
   * Wraps a choices_view hierarchy that already exists, using the default component.
   */
  @NonNull
  public static ChoicesViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChoicesViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChoicesViewBinding)bind(component, view, R.layout.choices_view);
  }
}
