/*
 * Holds typed references to the views of the rp_from_new_root layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * each required child by id and passes them to the private constructor. bind also works on a tree
 * that was inflated elsewhere.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sk.sellevia.R;

public final class RpFromNewRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button rpReplyUser;

  @NonNull
  public final RelativeLayout rpRootLoader;

  private RpFromNewRootBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader,
      @NonNull ViewPager pager, @NonNull Button rpReplyUser,
      @NonNull RelativeLayout rpRootLoader) {
    this.rootView = rootView;
    this.loader = loader;
    this.pager = pager;
    this.rpReplyUser = rpReplyUser;
    this.rpRootLoader = rpRootLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpFromNewRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpFromNewRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching happens only in the branch below, while
    // parent still supplies layout parameters. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.rp_from_new_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpFromNewRootBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming the first
    // missing view, in the order loader, pager, rp_reply_user, rp_root_loader.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rp_reply_user;
      Button rpReplyUser = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rpReplyUser == null) {
        break missingId;
      }

      id = R.id.rp_root_loader;
      RelativeLayout rpRootLoader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpRootLoader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new RpFromNewRootBinding((LinearLayout) rootView, loader, pager, rpReplyUser,
          rpRootLoader);
    }
    // Reached only through a break. The resource name of id makes the message say which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
