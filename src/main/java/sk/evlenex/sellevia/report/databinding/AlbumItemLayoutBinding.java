/*
 * Holds the views and bindable values for one album row inflated from album_item_layout: a photo
 * inside a card, a title and a subtitle, plus dividers and a barrier used only for layout. The
 * four values (photo URL, title, subtitle, sex) are kept in protected fields, and the getters
 * return them as last stored. Writes go through abstract setters, so the concrete subclass can
 * mark each value dirty and schedule a rebind. The static inflate and bind methods all resolve to
 * the same layout id, and the data binding library returns the matching concrete subclass as this
 * type.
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

import sk.evlenex.sellevia.report.R;

public abstract class AlbumItemLayoutBinding extends ViewDataBinding {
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
   * Read by the concrete subclass during rebinding together with the sex value. Both feed the
   * single photo-loading call.
   */
  @Bindable
  protected String mAslPhotoUrl;

  @Bindable
  protected String mAslTitle;

  @Bindable
  protected String mAslSubtitle;

  /**
   * Boxed so that it can be null. The subclass unboxes it when it loads the photo.
   */
  @Bindable
  protected Integer mAslSex;

  /**
   * The subclass passes the views it located in the inflated tree. _localFieldCount is the number
   * of observable fields the base class tracks for this binding.
   */
  protected AlbumItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, ImageView photo, CardView photoWrapper, View photoWrapperBackground,
      TextView subtitle, TextView title, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.photo = photo;
    this.photoWrapper = photoWrapper;
    this.photoWrapperBackground = photoWrapperBackground;
    this.subtitle = subtitle;
    this.title = title;
    this.topDivider = topDivider;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind, so the view changes after
   * the next binding pass and not at once.
   */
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

  /**
   * Forwards to the component-taking overload with the app-wide default DataBindingComponent.
   */
  @NonNull
  public static AlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates album_item_layout and wraps it. If attachToRoot is true, the row is added to root
    // as well as sized by it.
    return ViewDataBinding.<AlbumItemLayoutBinding>inflateInternal(inflater, R.layout.album_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the overload below passes null and false. The root element's layout
    // parameters from the XML are then not applied until a caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlbumItemLayoutBinding>inflateInternal(inflater, R.layout.album_item_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, for example an item view
   * being recycled.
   */
  @NonNull
  public static AlbumItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AlbumItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts the result to this type.
    return (AlbumItemLayoutBinding)bind(component, view, R.layout.album_item_layout);
  }
}
