/*
 * Binds the share screen layout to typed fields: a RelativeLayout root holding a header area with
 * an image, a ViewPager with its sliding TabLayout, and a cancel text view. Both inflate overloads
 * end in bind, which finds each required child by ID in a fixed order. It then either builds the
 * binding or throws an exception naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sk.sellevia.R;

public final class ShareActivityRpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayoutShareRp;

  @NonNull
  public final ImageView shareImageRpHeader;

  @NonNull
  public final ViewPager shareViewPager;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TextView textSharingCancel;

  private ShareActivityRpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayoutShareRp, @NonNull ImageView shareImageRpHeader,
      @NonNull ViewPager shareViewPager, @NonNull TabLayout slidingTabs,
      @NonNull TextView textSharingCancel) {
    this.rootView = rootView;
    this.headerLayoutShareRp = headerLayoutShareRp;
    this.shareImageRpHeader = shareImageRpHeader;
    this.shareViewPager = shareViewPager;
    this.slidingTabs = slidingTabs;
    this.textSharingCancel = textSharingCancel;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityRpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityRpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so bind always receives the root view itself; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.share_activity_rp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityRpLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // Lookups stop at the first null, so id names the first absent view. For example, if the
    // header is found but the image is not, id still holds share_image_rp_header when the block is
    // left.
    missingId: {
      id = R.id.header_layout_share_rp;
      RelativeLayout headerLayoutShareRp = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutShareRp == null) {
        break missingId;
      }

      id = R.id.share_image_rp_header;
      ImageView shareImageRpHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareImageRpHeader == null) {
        break missingId;
      }

      id = R.id.share_view_pager;
      ViewPager shareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (shareViewPager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.text_sharing_cancel;
      TextView textSharingCancel = ViewBindings.findChildViewById(rootView, id);
      if (textSharingCancel == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new ShareActivityRpLayoutBinding((RelativeLayout) rootView, headerLayoutShareRp,
          shareImageRpHeader, shareViewPager, slidingTabs, textSharingCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
