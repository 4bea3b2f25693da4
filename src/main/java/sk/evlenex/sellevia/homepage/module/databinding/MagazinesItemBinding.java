/*
 * Declares the views and bindable state of the magazines_item layout. The views are texts, an
 * image, a RecyclerView, a shimmer container, a group, a barrier and an included error placeholder
 * binding. State is a MagazinesItemViewModel and an ItemMagazinesAdapter held in protected fields.
 * MagazinesItemBindingImpl implements their setters and uses them to drive visibility, clicks and
 * the list adapter. The static inflate and bind methods produce the binding for a fresh or an
 * already inflated magazines_item view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemMagazinesAdapter;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel;

public abstract class MagazinesItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Group group7;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding for the included hp_error_placeholder layout rather than a plain view. It is
   * shown or hidden through its getRoot().
   */
  @NonNull
  public final HpErrorPlaceholderBinding magazinesErrorPlaceholder;

  @NonNull
  public final RecyclerView magazinesRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Set through setMagazinesViewModel. The state inside its data decides which of the loading,
   * content and error views are visible, and it receives click events.
   */
  @Bindable
  protected MagazinesItemViewModel mMagazinesViewModel;

  /**
   * Installed on magazinesRecyclerView at the next bind after setMagazinesAdapter. Null is passed
   * through as is.
   */
  @Bindable
  protected ItemMagazinesAdapter mMagazinesAdapter;

  /**
   * Each view argument comes from the subclass's layout mapping. _localFieldCount sizes the table
   * of observed values that ViewDataBinding keeps.
   */
  protected MagazinesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, Group group7, ImageView imageView,
      HpErrorPlaceholderBinding magazinesErrorPlaceholder, RecyclerView magazinesRecyclerView,
      ShimmerFrameLayout shimmerViewContainer, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.group7 = group7;
    this.imageView = imageView;
    this.magazinesErrorPlaceholder = magazinesErrorPlaceholder;
    this.magazinesRecyclerView = magazinesRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * The implementation stores the value and requests a rebind; it does not update views at once.
   */
  public abstract void setMagazinesViewModel(@Nullable MagazinesItemViewModel magazinesViewModel);

  @Nullable
  public MagazinesItemViewModel getMagazinesViewModel() {
    return mMagazinesViewModel;
  }

  public abstract void setMagazinesAdapter(@Nullable ItemMagazinesAdapter magazinesAdapter);

  @Nullable
  public ItemMagazinesAdapter getMagazinesAdapter() {
    return mMagazinesAdapter;
  }

  @NonNull
  public static MagazinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MagazinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here uses the same layout id, so all of them yield a binding for
    // magazines_item.
    return ViewDataBinding.<MagazinesItemBinding>inflateInternal(inflater, R.layout.magazines_item, root, attachToRoot, component);
  }

  @NonNull
  public static MagazinesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MagazinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root must be added by the caller.
    return ViewDataBinding.<MagazinesItemBinding>inflateInternal(inflater, R.layout.magazines_item, null, false, component);
  }

  public static MagazinesItemBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated magazines_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MagazinesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, which the cast relies on.
    return (MagazinesItemBinding)bind(component, view, R.layout.magazines_item);
  }
}
