/*
 * Declares the typed view fields and two bindable variables, a MagazinesItemViewModel and a
 * Magazine, for the item_single_magazine layout, and leaves the setters to a subclass. The static
 * inflate and bind methods all end in ViewDataBinding.inflateInternal or bind with that layout.
 * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the component.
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

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel;

public abstract class ItemSingleMagazineBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Assigned by the subclass setter; the getter below only reads it.
   */
  @Bindable
  protected MagazinesItemViewModel mMagazinesViewModel;

  @Bindable
  protected Magazine mMagazine;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The view fields are
   * assigned once here and are final afterwards.
   */
  protected ItemSingleMagazineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView2, TextView textView7, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView2 = imageView2;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  public abstract void setMagazinesViewModel(@Nullable MagazinesItemViewModel magazinesViewModel);

  @Nullable
  public MagazinesItemViewModel getMagazinesViewModel() {
    return mMagazinesViewModel;
  }

  public abstract void setMagazine(@Nullable Magazine magazine);

  @Nullable
  public Magazine getMagazine() {
    return mMagazine;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static ItemSingleMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSingleMagazineBinding>inflateInternal(inflater, R.layout.item_single_magazine, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so no parent layout params apply to the root
    // view.
    return ViewDataBinding.<ItemSingleMagazineBinding>inflateInternal(inflater, R.layout.item_single_magazine, null, false, component);
  }

  /**
   * Binds an already inflated view. The cast in the overload below relies on that view having been
   * inflated from item_single_magazine.
   */
  public static ItemSingleMagazineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleMagazineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSingleMagazineBinding)bind(component, view, R.layout.item_single_magazine);
  }
}
