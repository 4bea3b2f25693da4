/*
 * Declares the binding for a placeholder with an image, a title and a subtitle. It exposes the
 * three views as public final fields and keeps the title and subtitle text for a subclass to bind.
 * It offers static inflate and bind entry points tied to the blocked_users_placeholder_with_text
 * layout. The setters are abstract, and the getters only return the last stored value.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.blocking.presentation.R;

public abstract class BlockedUsersPlaceholderWithTextBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, by the constructor, from the slots the subclass maps.
   */
  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * Written only by subclass setters; getTitleText returns it as last set, null before any set.
   */
  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mSubtitleText;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; it is passed straight to
   * the base.
   */
  protected BlockedUsersPlaceholderWithTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView placeholderImage, TextView placeholderSubtitle,
      TextView placeholderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderImage = placeholderImage;
    this.placeholderSubtitle = placeholderSubtitle;
    this.placeholderTitle = placeholderTitle;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setSubtitleText(@Nullable String subtitleText);

  @Nullable
  public String getSubtitleText() {
    return mSubtitleText;
  }

  @NonNull
  public static BlockedUsersPlaceholderWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component and delegate to the deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersPlaceholderWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlockedUsersPlaceholderWithTextBinding>inflateInternal(inflater, R.layout.blocked_users_placeholder_with_text, root, attachToRoot, component);
  }

  @NonNull
  public static BlockedUsersPlaceholderWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockedUsersPlaceholderWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<BlockedUsersPlaceholderWithTextBinding>inflateInternal(inflater, R.layout.blocked_users_placeholder_with_text, null, false, component);
  }

  public static BlockedUsersPlaceholderWithTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockedUsersPlaceholderWithTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout id and casts the result to this type.
    return (BlockedUsersPlaceholderWithTextBinding)bind(component, view, R.layout.blocked_users_placeholder_with_text);
  }
}
