/*
 * Declares the view fields and bindable variables of the profile item layout, plus static entry
 * points that inflate that layout or attach to a view already inflated from it. The views are
 * fixed at construction and exposed as final fields. The four variables (photo URL, title,
 * subtitle and an Integer sex value) live in protected fields that a concrete subclass writes
 * through its setters; the getters here only read them back. Callers inflate or bind first, then
 * set the variables, and the subclass decides how the values reach the views.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Provides access to the variables and the views with IDs
 * of the profile item layout.
 */
public abstract class ProfileItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CardView photoWrapper;

  @NonNull
  public final View photoWrapperBackground;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  /**
   * Protected so the subclass setters can assign it. This getter and the other three return null
   * until the matching setter has run.
   */
  @Bindable
  protected String mAslPhotoUrl;

  @Bindable
  protected String mAslTitle;

  @Bindable
  protected String mAslSubtitle;

  /**
   * Boxed Integer, so null can be stored here and returned by getAslSex.
   */
  @Bindable
  protected Integer mAslSex;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged. The view arguments are stored in
   * the final fields in parameter order and cannot be replaced afterwards.
   */
  protected ProfileItemLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Barrier barrier3, @NonNull ImageView photo,
      @NonNull CardView photoWrapper, @NonNull View photoWrapperBackground,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.photo = photo;
    this.photoWrapper = photoWrapper;
    this.photoWrapperBackground = photoWrapperBackground;
    this.subtitle = subtitle;
    this.title = title;
    this.topDivider = topDivider;
  }

  public abstract void setAslPhotoUrl(@Nullable String aslPhotoUrl);

  @Nullable
  public String getAslPhotoUrl() {
    return mAslPhotoUrl;
  }

  public abstract void setAslTitle(@Nullable String aslTitle);

  @Nullable
  public String getAslTitle() {
    return mAslTitle;
  }

  public abstract void setAslSubtitle(@Nullable String aslSubtitle);

  @Nullable
  public String getAslSubtitle() {
    return mAslSubtitle;
  }

  public abstract void setAslSex(@Nullable Integer aslSex);

  @Nullable
  public Integer getAslSex() {
    return mAslSex;
  }

  @NonNull
  public static ProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, root
    // only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileItemLayoutBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.profile_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileItemLayoutBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.profile_item_layout, null, false, component);
  }

  public static ProfileItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from profile_item_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the result to
    // this type.
    return (ProfileItemLayoutBinding)bind(component, view, sk.evlenex.sellevia.report.R.layout.profile_item_layout);
  }
}
