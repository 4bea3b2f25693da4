/*
 * Exposes the views of the profile completion item layout as typed public fields and keeps the
 * view model that drives them. The static inflate and bind factories resolve
 * R.layout.profile_completion_item through the data binding library.
 * ProfileCompletionItemBindingImpl in this package implements setViewModel and passes its views to
 * the protected constructor, so each field is set once and never changes.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.ProfileCompletionItemViewModel;

public abstract class ProfileCompletionItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView18;

  /**
   * A child binding for the included error placeholder layout rather than a plain view; its root
   * is shown or hidden according to the load state.
   */
  @NonNull
  public final HpErrorPlaceholderBinding profileCompletionErrorPlaceholder;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  /**
   * Bindable, so assigning it notifies listeners of BR.viewModel. Null is allowed and makes every
   * bound view fall back to its default value.
   */
  @Bindable
  protected ProfileCompletionItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed sources the subclass tracks. Every view argument
   * must come from the inflated hierarchy, because the fields are final and non-null.
   */
  protected ProfileCompletionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline2, Guideline guideline3, ImageView imageView18,
      HpErrorPlaceholderBinding profileCompletionErrorPlaceholder, SeekBar seekBar,
      TextView textView28, TextView textView30, TextView textView31) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView18 = imageView18;
    this.profileCompletionErrorPlaceholder = profileCompletionErrorPlaceholder;
    this.seekBar = seekBar;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView31 = textView31;
  }

  public abstract void setViewModel(@Nullable ProfileCompletionItemViewModel viewModel);

  @Nullable
  public ProfileCompletionItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToParent is false, parent only supplies layout
   * parameters and the root is returned unattached.
   */
  @NonNull
  public static ProfileCompletionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component; deprecated in favour of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ProfileCompletionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ProfileCompletionItemBinding>inflateInternal(inflater, R.layout.profile_completion_item, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so root layout parameters from the layout file are not applied and
   * the view is not attached anywhere.
   */
  @NonNull
  public static ProfileCompletionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCompletionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileCompletionItemBinding>inflateInternal(inflater, R.layout.profile_completion_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ProfileCompletionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCompletionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileCompletionItemBinding)bind(component, view, R.layout.profile_completion_item);
  }
}
