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
import sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel;

/**
 * Base binding for the friends_item layout. It holds the views that have ids and the bindable
 * friends view model, and leaves setFriendsViewModel to the subclass.
 */
public abstract class FriendsItemBinding extends ViewDataBinding {
  /**
   * This is the included error layout's own binding rather than a plain view, and it has its own
   * getRoot and rebind cycle.
   */
  @NonNull
  public final HpErrorPlaceholderBinding friendsErrorPlaceholder;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView view;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Assign this through setFriendsViewModel. Writing the field directly sets no dirty flag and
   * schedules no rebind.
   */
  @Bindable
  protected FriendsItemViewModel mFriendsViewModel;

  protected FriendsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HpErrorPlaceholderBinding friendsErrorPlaceholder, Guideline guideline6,
      Guideline guideline7, ImageView imageView3, ShimmerFrameLayout shimmerFrameLayout,
      TextView textView4, TextView textView6, ImageView view, View view5, View view6, View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsErrorPlaceholder = friendsErrorPlaceholder;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageView3 = imageView3;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.view = view;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  public abstract void setFriendsViewModel(@Nullable FriendsItemViewModel friendsViewModel);

  @Nullable
  public FriendsItemViewModel getFriendsViewModel() {
    return mFriendsViewModel;
  }

  @NonNull
  public static FriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * avoid a hard dependency on the Data Binding Component if it is not used.
   */
  @Deprecated
  @NonNull
  public static FriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FriendsItemBinding>inflateInternal(inflater, R.layout.friends_item, root, attachToRoot, component);
  }

  @NonNull
  public static FriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * avoid a hard dependency on the Data Binding Component if it is not used.
   */
  @Deprecated
  @NonNull
  public static FriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FriendsItemBinding>inflateInternal(inflater, R.layout.friends_item, null, false, component);
  }

  public static FriendsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * avoid a hard dependency on the Data Binding Component if it is not used.
   */
  @Deprecated
  public static FriendsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated friends_item layout.
    return (FriendsItemBinding)bind(component, view, R.layout.friends_item);
  }
}
