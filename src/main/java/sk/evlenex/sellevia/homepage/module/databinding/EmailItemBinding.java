/*
 * Typed binding for the email_item layout that exposes ten references from its tree: an included
 * error placeholder binding, a shimmer container, a guideline, an image, three text views and
 * three plain views. It also holds a bindable EmailItemViewModel slot whose setter the subclass
 * supplies. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with R.layout.email_item, and the ones without a component pass DataBindingUtil's default
 * component. The protected constructor only stores the references it is given, in order.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel;

public abstract class EmailItemBinding extends ViewDataBinding {
  @NonNull
  public final HpErrorPlaceholderBinding emailErrorPlaceholder;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imageView3;

  /**
   * Container from the shimmer library, exposed so callers can reach it directly.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @Bindable
  protected EmailItemViewModel mEmailViewModel;

  protected EmailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HpErrorPlaceholderBinding emailErrorPlaceholder, Guideline guideline6, ImageView imageView3,
      ShimmerFrameLayout shimmerFrameLayout, TextView textView4, TextView textView5,
      TextView textView6, View view5, View view6, View view7) {
    // Each following argument is stored in the field of the same name without checks, so the
    // caller must pass references that match the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailErrorPlaceholder = emailErrorPlaceholder;
    this.guideline6 = guideline6;
    this.imageView3 = imageView3;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Abstract, so the concrete class decides how a new value is stored and when it reaches the
   * views.
   */
  public abstract void setEmailViewModel(@Nullable EmailItemViewModel emailViewModel);

  @Nullable
  public EmailItemViewModel getEmailViewModel() {
    return mEmailViewModel;
  }

  @NonNull
  public static EmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmailItemBinding>inflateInternal(inflater, R.layout.email_item, root, attachToRoot, component);
  }

  @NonNull
  public static EmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<EmailItemBinding>inflateInternal(inflater, R.layout.email_item, null, false, component);
  }

  @NonNull
  public static EmailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from email_item, using the layout id to
    // choose the binding class, and casts the result to this type.
    return (EmailItemBinding)bind(component, view, R.layout.email_item);
  }
}
