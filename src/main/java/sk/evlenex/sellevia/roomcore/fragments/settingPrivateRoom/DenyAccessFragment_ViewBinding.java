/*
 * Each lookup in the constructor is required, and unbind may run only once: a second call throws
 * instead of clearing again.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.evlenex.sellevia.roomcore.R;

/**
 * Links the blocked users screen's list and loader views to the fragment's fields, and clears them in unbind.
 */
public class DenyAccessFragment_ViewBinding implements Unbinder {
  private DenyAccessFragment target;

  public DenyAccessFragment_ViewBinding(DenyAccessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the source view or has another type.
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.users_recycler_view, "field 'usersRecyclerView'", RecyclerView.class);
    target.usersLoadingLayer = Utils.findRequiredViewAsType(source, R.id.users_loading_layer, "field 'usersLoadingLayer'", FrameLayout.class);
    target.loaderWrapper = Utils.findRequiredViewAsType(source, R.id.loaderWrapper, "field 'loaderWrapper'", ImageView.class);
  }

  @Override
  public void unbind() {
    DenyAccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets a repeated unbind call hit the check
    // above.
    this.target = null;

    target.usersRecyclerView = null;
    target.usersLoadingLayer = null;
    target.loaderWrapper = null;
  }
}
