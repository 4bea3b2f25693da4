/*
 * Exposes typed references to the views of the asl_single_action_view layout, plus a bindable user
 * variable. Every inflate and bind overload ends up in ViewDataBinding with that layout id. The
 * shorter overloads supply DataBindingUtil's default component. The concrete subclass decides how
 * setUser reaches the views.
 */
package sk.evlenex.sellevia.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.android.core.R;
import sk.evlenex.sellevia.android.core.model.UserSimpleLite;

public abstract class AslSingleActionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Barrier barrier6;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the last user passed to setUser. getUser and the subclass's rebind both read it. It is
   * null until a user is set.
   */
  @Bindable
  protected UserSimpleLite mUser;

  /**
   * Only stores the view references. _localFieldCount tells the base class how many observable
   * fields it watches.
   */
  protected AslSingleActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, Barrier barrier5, Barrier barrier6, TextView description,
      View dividerBottom, View dividerTop, TextView header, ImageView photo,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.description = description;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.header = header;
    this.photo = photo;
    this.progressBar = progressBar;
  }

  /**
   * Implementations store the user and schedule a rebind. Null is accepted.
   */
  public abstract void setUser(@Nullable UserSimpleLite user);

  @Nullable
  public UserSimpleLite getUser() {
    return mUser;
  }

  @NonNull
  public static AslSingleActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AslSingleActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AslSingleActionViewBinding>inflateInternal(inflater, R.layout.asl_single_action_view, parent, attachToParent, component);
  }

  @NonNull
  public static AslSingleActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AslSingleActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false. The root therefore gets no layout params and stays detached
    // until someone adds it.
    return ViewDataBinding.<AslSingleActionViewBinding>inflateInternal(inflater, R.layout.asl_single_action_view, null, false, component);
  }

  public static AslSingleActionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AslSingleActionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that is already inflated. The cast assumes that view came from
    // asl_single_action_view.
    return (AslSingleActionViewBinding)bind(component, view, R.layout.asl_single_action_view);
  }
}
