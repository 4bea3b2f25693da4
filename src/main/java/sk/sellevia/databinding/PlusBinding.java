/*
 * Wraps the plus layout's view tree so callers reach its named views through final fields instead
 * of repeated lookups. Either inflate overload creates the tree from R.layout.plus and hands its
 * root to bind. A caller can also pass an already inflated root to bind directly. bind resolves
 * each required child by ID in a fixed order and calls the private constructor only once every
 * lookup has succeeded. The first ID that resolves to nothing aborts the whole bind with a
 * NullPointerException naming it.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sk.evlenex.sellevia.view.SlidingTabStrip;
import sk.sellevia.R;

public final class PlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activatePlusContentLayout;

  /**
   * Not searched for among the descendants: bind assigns the root view itself here, cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activatePlusMainLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout plus13;

  @NonNull
  public final TextView plus13Text;

  @NonNull
  public final LinearLayout plus30;

  @NonNull
  public final TextView plus30Text;

  @NonNull
  public final TextView plusActivateMainTitle;

  @NonNull
  public final FrameLayout plusConditionLoadingLayer;

  @NonNull
  public final TextView plusConditions;

  @NonNull
  public final TextView plusConditionsLink;

  @NonNull
  public final TextView plusConditionsTitle;

  @NonNull
  public final RelativeLayout requestErrorLayoutWrapper;

  @NonNull
  public final SlidingTabStrip tabStrip;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null and cast it to its field type.
   */
  private PlusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activatePlusContentLayout,
      @NonNull RelativeLayout activatePlusMainLayout, @NonNull ProgressBar loader,
      @NonNull ViewPager pager, @NonNull LinearLayout plus13, @NonNull TextView plus13Text,
      @NonNull LinearLayout plus30, @NonNull TextView plus30Text,
      @NonNull TextView plusActivateMainTitle, @NonNull FrameLayout plusConditionLoadingLayer,
      @NonNull TextView plusConditions, @NonNull TextView plusConditionsLink,
      @NonNull TextView plusConditionsTitle, @NonNull RelativeLayout requestErrorLayoutWrapper,
      @NonNull SlidingTabStrip tabStrip) {
    this.rootView = rootView;
    this.activatePlusContentLayout = activatePlusContentLayout;
    this.activatePlusMainLayout = activatePlusMainLayout;
    this.loader = loader;
    this.pager = pager;
    this.plus13 = plus13;
    this.plus13Text = plus13Text;
    this.plus30 = plus30;
    this.plus30Text = plus30Text;
    this.plusActivateMainTitle = plusActivateMainTitle;
    this.plusConditionLoadingLayer = plusConditionLoadingLayer;
    this.plusConditions = plusConditions;
    this.plusConditionsLink = plusConditionsLink;
    this.plusConditionsTitle = plusConditionsTitle;
    this.requestErrorLayoutWrapper = requestErrorLayoutWrapper;
    this.tabStrip = tabStrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params are not applied and nothing is
    // attached; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still lets the root's layout params be generated, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.plus, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree still goes through bind, so a layout lacking any required ID fails
    // here rather than at first use of the field.
    return bind(root);
  }

  @NonNull
  public static PlusBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Every lookup below breaks out of this block on the first null, which skips the constructor
    // and lands on the throw. The order of the lookups therefore decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.activate_plus_content_layout;
      LinearLayout activatePlusContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (activatePlusContentLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException, instead of the missing-ID error, if the bound root is
      // not a RelativeLayout.
      RelativeLayout activatePlusMainLayout = (RelativeLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.plus_13;
      LinearLayout plus13 = ViewBindings.findChildViewById(rootView, id);
      if (plus13 == null) {
        break missingId;
      }

      id = R.id.plus_13_text;
      TextView plus13Text = ViewBindings.findChildViewById(rootView, id);
      if (plus13Text == null) {
        break missingId;
      }

      id = R.id.plus_30;
      LinearLayout plus30 = ViewBindings.findChildViewById(rootView, id);
      if (plus30 == null) {
        break missingId;
      }

      id = R.id.plus_30_text;
      TextView plus30Text = ViewBindings.findChildViewById(rootView, id);
      if (plus30Text == null) {
        break missingId;
      }

      id = R.id.plus_activate__main_title;
      TextView plusActivateMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusActivateMainTitle == null) {
        break missingId;
      }

      id = R.id.plus_condition_loading_layer;
      FrameLayout plusConditionLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (plusConditionLoadingLayer == null) {
        break missingId;
      }

      id = R.id.plus_conditions;
      TextView plusConditions = ViewBindings.findChildViewById(rootView, id);
      if (plusConditions == null) {
        break missingId;
      }

      id = R.id.plus_conditions_link;
      TextView plusConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (plusConditionsLink == null) {
        break missingId;
      }

      id = R.id.plus_conditions_title;
      TextView plusConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusConditionsTitle == null) {
        break missingId;
      }

      id = R.id.request_error_layout_wrapper;
      RelativeLayout requestErrorLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (requestErrorLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.tab_strip;
      SlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view; rootView is cast again for the
      // private root field.
      return new PlusBinding((RelativeLayout) rootView, activatePlusContentLayout,
          activatePlusMainLayout, loader, pager, plus13, plus13Text, plus30, plus30Text,
          plusActivateMainTitle, plusConditionLoadingLayer, plusConditions, plusConditionsLink,
          plusConditionsTitle, requestErrorLayoutWrapper, tabStrip);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name. For example, if
    // only the pager lookup failed, id still equals R.id.pager and the message ends with id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding produces no partial instance; the caller gets only
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
