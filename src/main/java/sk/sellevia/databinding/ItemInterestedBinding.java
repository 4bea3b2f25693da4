/*
 * Wraps an inflated item_interested layout so callers get typed references to its two dropdown
 * icons, their wrapper frame, the dropdown layout and a nested binding for the included user row.
 * Both inflate methods end in bind, and an existing view can also be passed to bind directly. bind
 * looks up each required view by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The root must be a RelativeLayout because bind casts it, and every
 * field is final and set once in the private constructor.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ItemInterestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView interestedDropdownIconDown;

  @NonNull
  public final ImageView interestedDropdownIconUp;

  @NonNull
  public final FrameLayout interestedDropdownIconsWraper;

  @NonNull
  public final LinearLayout interestedDropdownLayout;

  /**
   * Holds a nested binding for the included user row, not the raw view; bind builds it by passing
   * the found view to ItemUserBinding.bind.
   */
  @NonNull
  public final ItemUserBinding itemUserParent;

  private ItemInterestedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView interestedDropdownIconDown, @NonNull ImageView interestedDropdownIconUp,
      @NonNull FrameLayout interestedDropdownIconsWraper,
      @NonNull LinearLayout interestedDropdownLayout, @NonNull ItemUserBinding itemUserParent) {
    this.rootView = rootView;
    this.interestedDropdownIconDown = interestedDropdownIconDown;
    this.interestedDropdownIconUp = interestedDropdownIconUp;
    this.interestedDropdownIconsWraper = interestedDropdownIconsWraper;
    this.interestedDropdownLayout = interestedDropdownLayout;
    this.itemUserParent = itemUserParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type without
    // adding the view, and it returns the layout's own root rather than parent, which bind needs.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so control falls to
    // the error path with id still holding the id just tried. For example, a layout missing both
    // dropdown icons reports interested_dropdown_icon_down, because that id is checked first.
    missingId: {
      id = R.id.interested_dropdown_icon_down;
      ImageView interestedDropdownIconDown = ViewBindings.findChildViewById(rootView, id);
      if (interestedDropdownIconDown == null) {
        break missingId;
      }

      id = R.id.interested_dropdown_icon_up;
      ImageView interestedDropdownIconUp = ViewBindings.findChildViewById(rootView, id);
      if (interestedDropdownIconUp == null) {
        break missingId;
      }

      id = R.id.interested_dropdown_icons_wraper;
      FrameLayout interestedDropdownIconsWraper = ViewBindings.findChildViewById(rootView, id);
      if (interestedDropdownIconsWraper == null) {
        break missingId;
      }

      id = R.id.interested_dropdown_layout;
      LinearLayout interestedDropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedDropdownLayout == null) {
        break missingId;
      }

      id = R.id.item_user_parent;
      // Found as a plain View because the binding stores the nested ItemUserBinding built from
      // this subtree, not the view itself.
      View itemUserParent = ViewBindings.findChildViewById(rootView, id);
      if (itemUserParent == null) {
        break missingId;
      }
      ItemUserBinding binding_itemUserParent = ItemUserBinding.bind(itemUserParent);

      // Reached only after all five lookups succeed. The cast then needs the layout's root to be a
      // RelativeLayout; any other root type throws a ClassCastException here.
      return new ItemInterestedBinding((RelativeLayout) rootView, interestedDropdownIconDown,
          interestedDropdownIconUp, interestedDropdownIconsWraper, interestedDropdownLayout,
          binding_itemUserParent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
