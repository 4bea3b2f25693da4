/*
 * Binds a single-page screen layout, a RelativeLayout with a toolbar, an icon, a logo, a title and
 * a content container, to typed fields. bind finds each child by ID in field order, except the
 * container field, which is the root itself. A missing child stops the search, and the exception
 * names that child's ID. The private constructor stores all seven references, so
 * profileActivityLayoutContainer and getRoot refer to the same view.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class SinglePageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abMainIcon;

  @NonNull
  public final ImageView abMainLogo;

  @NonNull
  public final TextView abMainTitle;

  @NonNull
  public final RelativeLayout content;

  /**
   * This field always holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  @NonNull
  public final Toolbar toolbar;

  private SinglePageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView abMainIcon, @NonNull ImageView abMainLogo, @NonNull TextView abMainTitle,
      @NonNull RelativeLayout content, @NonNull RelativeLayout profileActivityLayoutContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.abMainIcon = abMainIcon;
    this.abMainLogo = abMainLogo;
    this.abMainTitle = abMainTitle;
    this.content = content;
    this.profileActivityLayoutContainer = profileActivityLayoutContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePageActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.ab_main_icon;
      ImageView abMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (abMainIcon == null) {
        break missingId;
      }

      id = R.id.ab_main_logo;
      ImageView abMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (abMainLogo == null) {
        break missingId;
      }

      id = R.id.ab_main_title;
      TextView abMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (abMainTitle == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This view is not looked up: it is the root, cast directly. Its ID therefore can never
      // appear in the missing-view message, and a non-RelativeLayout root throws
      // ClassCastException here, before the toolbar is searched.
      RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

      // The toolbar is checked last, so if both content and toolbar are absent, the message names
      // content.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as the container field.
      return new SinglePageActivityBinding((RelativeLayout) rootView, abMainIcon, abMainLogo,
          abMainTitle, content, profileActivityLayoutContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
