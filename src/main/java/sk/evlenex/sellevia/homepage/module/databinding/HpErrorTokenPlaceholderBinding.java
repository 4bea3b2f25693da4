/*
 * Declares the binding type for the hp_error_token_placeholder layout: public fields for its
 * button, image and two text views, plus one bindable HomePageViewModel. The home page fragment
 * binding includes this layout and casts its slot 5 to this type. The static inflate and bind
 * helpers pass that layout id to the data binding library, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel;

public abstract class HpErrorTokenPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final Button button3;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  /**
   * Set only through setHpViewModel in the subclass and read back through getHpViewModel; null
   * until a model is stored.
   */
  @Bindable
  protected HomePageViewModel mHpViewModel;

  /**
   * The subclass resolves the views from the layout; they are final, so they stay the same for the
   * life of the binding.
   */
  protected HpErrorTokenPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button3, ImageView imageView25, TextView textView41,
      TextView textView42) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button3 = button3;
    this.imageView25 = imageView25;
    this.textView41 = textView41;
    this.textView42 = textView42;
  }

  public abstract void setHpViewModel(@Nullable HomePageViewModel hpViewModel);

  @Nullable
  public HomePageViewModel getHpViewModel() {
    return mHpViewModel;
  }

  /**
   * Attaches to root only when attachToRoot is true and root is non-null.
   */
  @NonNull
  public static HpErrorTokenPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpErrorTokenPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HpErrorTokenPlaceholderBinding>inflateInternal(inflater, R.layout.hp_error_token_placeholder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached.
   */
  @NonNull
  public static HpErrorTokenPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpErrorTokenPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HpErrorTokenPlaceholderBinding>inflateInternal(inflater, R.layout.hp_error_token_placeholder, null, false, component);
  }

  public static HpErrorTokenPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects bind to return a binding of this type for the hp_error_token_placeholder
   * layout.
   */
  @Deprecated
  public static HpErrorTokenPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (HpErrorTokenPlaceholderBinding)bind(component, view, R.layout.hp_error_token_placeholder);
  }
}
