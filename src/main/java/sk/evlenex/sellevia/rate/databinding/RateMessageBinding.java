/*
 * Declares the binding for the rate_message layout. It exposes its toolbar, send button,
 * description, two text fields and spinner as final fields. It holds two bindable variables, a
 * RateMessageActions and a RateMessageViewModel, each with an abstract setter and a getter that
 * returns the stored value. The static inflate and bind methods pass R.layout.rate_message to the
 * data-binding runtime. DataBinderMapperImpl matches the root tag "layout/rate_message_0" and
 * creates RateMessageBindingImpl.
 */
package sk.evlenex.sellevia.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView;
import sk.evlenex.sellevia.rate.R;
import sk.evlenex.sellevia.rate.fragments.RateMessageActions;
import sk.evlenex.sellevia.rate.viewmodel.RateMessageViewModel;

public abstract class RateMessageBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar blockedUsersToolbar;

  @NonNull
  public final MainSelleviaButtonView btnRateSend;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final EditText message;

  @NonNull
  public final Spinner spinner;

  /**
   * Binds to the layout variable named actions, with BR id 1.
   */
  @Bindable
  protected RateMessageActions mActions;

  /**
   * Binds to the layout variable named viewmodel, with BR id 42, the lower-case spelling.
   */
  @Bindable
  protected RateMessageViewModel mViewmodel;

  /**
   * Each view argument arrives from the concrete binding's view lookup, and the fields are
   * assigned in the same order the arguments are declared.
   */
  protected RateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar blockedUsersToolbar, MainSelleviaButtonView btnRateSend, TextView description,
      EditText emailAddress, EditText message, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedUsersToolbar = blockedUsersToolbar;
    this.btnRateSend = btnRateSend;
    this.description = description;
    this.emailAddress = emailAddress;
    this.message = message;
    this.spinner = spinner;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is applied; getActions only returns
   * what is held in mActions.
   */
  public abstract void setActions(@Nullable RateMessageActions actions);

  @Nullable
  public RateMessageActions getActions() {
    return mActions;
  }

  /**
   * Same pattern as setActions: the getter below returns only the value last placed in mViewmodel,
   * which may be null.
   */
  public abstract void setViewmodel(@Nullable RateMessageViewModel viewmodel);

  @Nullable
  public RateMessageViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RateMessageBinding>inflateInternal(inflater, R.layout.rate_message, root, attachToRoot, component);
  }

  @NonNull
  public static RateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<RateMessageBinding>inflateInternal(inflater, R.layout.rate_message, null, false, component);
  }

  @NonNull
  public static RateMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be an inflated rate_message root with its layout tag; a wrong tag makes the
    // mapper throw an IllegalArgumentException.
    return (RateMessageBinding)bind(component, view, R.layout.rate_message);
  }
}
