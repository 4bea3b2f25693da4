/*
 * Declares the view fields and bindable variables for the welcome_item layout, and gives static
 * factories that inflate or bind that layout through ViewDataBinding. Subclasses implement the two
 * abstract setters, which fill the protected fields that the getters return. The factories that
 * take no component pass DataBindingUtil's default component to the deprecated overloads that
 * accept it as an Object, and those overloads call the ViewDataBinding helpers with
 * R.layout.welcome_item.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel;

public abstract class WelcomeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View borderLayer;

  @NonNull
  public final CardView cardView10;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout2;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /**
   * Binding of the included error placeholder layout. It is held as a binding, not as a view.
   */
  @NonNull
  public final HpErrorPlaceholderBinding welcomeErrorPlaceholder;

  /**
   * Filled only by subclass setters. getWelcomeViewModel returns null until one has been called.
   */
  @Bindable
  protected WelcomeItemViewModel mWelcomeViewModel;

  /**
   * Set through the abstract setShimmerAdapter and read back by getShimmerAdapter, which returns
   * null until it is set.
   */
  @Bindable
  protected ItemsShimmerAdapter mShimmerAdapter;

  protected WelcomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeText, View borderLayer, CardView cardView10, Guideline guideline5,
      ImageView imageView10, ImageView imageView12, ShimmerFrameLayout shimmerFrameLayout2,
      TextView textView17, TextView textView18, HpErrorPlaceholderBinding welcomeErrorPlaceholder) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.borderLayer = borderLayer;
    this.cardView10 = cardView10;
    this.guideline5 = guideline5;
    this.imageView10 = imageView10;
    this.imageView12 = imageView12;
    this.shimmerFrameLayout2 = shimmerFrameLayout2;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.welcomeErrorPlaceholder = welcomeErrorPlaceholder;
  }

  public abstract void setWelcomeViewModel(@Nullable WelcomeItemViewModel welcomeViewModel);

  @Nullable
  public WelcomeItemViewModel getWelcomeViewModel() {
    return mWelcomeViewModel;
  }

  public abstract void setShimmerAdapter(@Nullable ItemsShimmerAdapter shimmerAdapter);

  @Nullable
  public ItemsShimmerAdapter getShimmerAdapter() {
    return mShimmerAdapter;
  }

  /**
   * root and attachToRoot are passed through unchanged, so the parent and attach behaviour follow
   * the LayoutInflater contract.
   */
  @NonNull
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.welcome_item through ViewDataBinding and returns it typed as
    // WelcomeItemBinding.
    return ViewDataBinding.<WelcomeItemBinding>inflateInternal(inflater, R.layout.welcome_item, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static WelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and is not attached
    // anywhere.
    return ViewDataBinding.<WelcomeItemBinding>inflateInternal(inflater, R.layout.welcome_item, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating one, using the default component.
   */
  public static WelcomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WelcomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base bind can match the view to welcome_item before the
    // result is cast.
    return (WelcomeItemBinding)bind(component, view, R.layout.welcome_item);
  }
}
