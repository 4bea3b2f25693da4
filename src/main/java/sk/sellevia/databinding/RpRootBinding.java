/*
 * Holds typed references to the views of the rp_root layout, whose root is a ConstraintLayout,
 * including two nested badge holders and the custom NestedViewPager and SlidingTabStrip. The
 * inflate overloads create the tree and pass its root to bind. bind finds each required view by id
 * in a fixed order and turns the two badge views into DrawerBadgeBinding objects through that
 * class's own bind. It stops at the first missing id. The root ends up in both rootView and
 * content, so getRoot and content are one object.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.NestedViewPager;
import sk.evlenex.sellevia.view.SlidingTabStrip;
import sk.sellevia.R;

public final class RpRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A DrawerBadgeBinding built from the view with id badge_conversations, not that view itself.
   */
  @NonNull
  public final DrawerBadgeBinding badgeConversations;

  @NonNull
  public final DrawerBadgeBinding badgeFromNew;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView navIconRpRoot;

  @NonNull
  public final NestedViewPager pagerLayout;

  @NonNull
  public final FrameLayout rpRootContent;

  @NonNull
  public final FrameLayout rpTab1;

  @NonNull
  public final TextView rpTab1Text;

  @NonNull
  public final FrameLayout rpTab2;

  @NonNull
  public final TextView rpTab2Text;

  @NonNull
  public final TextView rpTab3;

  @NonNull
  public final FrameLayout tabRoot;

  @NonNull
  public final SlidingTabStrip tabStrip;

  @NonNull
  public final Toolbar toolbarRpRoot;

  private RpRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerBadgeBinding badgeConversations, @NonNull DrawerBadgeBinding badgeFromNew,
      @NonNull ConstraintLayout content, @NonNull ImageView navIconRpRoot,
      @NonNull NestedViewPager pagerLayout, @NonNull FrameLayout rpRootContent,
      @NonNull FrameLayout rpTab1, @NonNull TextView rpTab1Text, @NonNull FrameLayout rpTab2,
      @NonNull TextView rpTab2Text, @NonNull TextView rpTab3, @NonNull FrameLayout tabRoot,
      @NonNull SlidingTabStrip tabStrip, @NonNull Toolbar toolbarRpRoot) {
    this.rootView = rootView;
    this.badgeConversations = badgeConversations;
    this.badgeFromNew = badgeFromNew;
    this.content = content;
    this.navIconRpRoot = navIconRpRoot;
    this.pagerLayout = pagerLayout;
    this.rpRootContent = rpRootContent;
    this.rpTab1 = rpTab1;
    this.rpTab1Text = rpTab1Text;
    this.rpTab2 = rpTab2;
    this.rpTab2Text = rpTab2Text;
    this.rpTab3 = rpTab3;
    this.tabRoot = tabRoot;
    this.tabStrip = tabStrip;
    this.toolbarRpRoot = toolbarRpRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // As in the other overload, the inflater never attaches. The flag decides whether addView
    // runs, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.rp_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_conversations;
      // Fetched as a plain View because it is handed to DrawerBadgeBinding.bind rather than
      // stored. A null here breaks out before that bind is called.
      View badgeConversations = ViewBindings.findChildViewById(rootView, id);
      if (badgeConversations == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, since nothing here
      // catches it, and the badge_from_new lookup is then not reached.
      DrawerBadgeBinding badgeConversationsBinding = DrawerBadgeBinding.bind(badgeConversations);

      id = R.id.badge_from_new;
      View badgeFromNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeFromNew == null) {
        break missingId;
      }
      DrawerBadgeBinding badgeFromNewBinding = DrawerBadgeBinding.bind(badgeFromNew);

      // content is the root cast directly, with no lookup, so it cannot trigger the missing-id
      // branch. A root of another class throws ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.nav_icon_rp_root;
      ImageView navIconRpRoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navIconRpRoot == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      // The cast needs the view found under pager_layout to be a NestedViewPager, and any other
      // class fails here with ClassCastException.
      NestedViewPager pagerLayout = (NestedViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.rp_root_content;
      FrameLayout rpRootContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpRootContent == null) {
        break missingId;
      }

      id = R.id.rp_tab_1;
      FrameLayout rpTab1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpTab1 == null) {
        break missingId;
      }

      id = R.id.rp_tab_1_text;
      TextView rpTab1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rpTab1Text == null) {
        break missingId;
      }

      id = R.id.rp_tab_2;
      FrameLayout rpTab2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpTab2 == null) {
        break missingId;
      }

      id = R.id.rp_tab_2_text;
      TextView rpTab2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rpTab2Text == null) {
        break missingId;
      }

      id = R.id.rp_tab_3;
      // rp_tab_3 is bound as a TextView, while the first two tabs are FrameLayouts that each have
      // a separate text child.
      TextView rpTab3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rpTab3 == null) {
        break missingId;
      }

      id = R.id.tab_root;
      FrameLayout tabRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      id = R.id.tab_strip;
      SlidingTabStrip tabStrip = (SlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.toolbar_rp_root;
      Toolbar toolbarRpRoot = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarRpRoot == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The badge fields receive the nested
      // holders, not the raw views.
      return new RpRootBinding((ConstraintLayout) rootView, badgeConversationsBinding,
          badgeFromNewBinding, content, navIconRpRoot, pagerLayout, rpRootContent, rpTab1, rpTab1Text,
          rpTab2, rpTab2Text, rpTab3, tabRoot, tabStrip, toolbarRpRoot);
    }
    // id holds the first id in the order above whose lookup gave null. Badge ids are included, so
    // a missing badge is reported by its own name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
