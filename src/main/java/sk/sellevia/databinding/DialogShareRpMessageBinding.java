/*
 * Connects the dialog_share_rp_message layout to code through final fields for three action
 * TextViews, a ProgressBar named loader and a LinearLayout named wrapperInvisibleLayer, all under
 * a FrameLayout root. Either inflate overload creates the view tree and passes it to bind. bind
 * resolves the five children by id in declaration order and calls the private constructor only
 * once all are found. The fields are final, so one instance keeps the same view references for its
 * whole life.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class DialogShareRpMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final TextView actionSaveInDevice;

  @NonNull
  public final TextView actionSend;

  @NonNull
  public final ProgressBar loader;

  /**
   * Typed as LinearLayout, so if the view with id wrapper_invisible_layer is another class, its
   * assignment in bind throws a ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final LinearLayout wrapperInvisibleLayer;

  private DialogShareRpMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionSave, @NonNull TextView actionSaveInDevice,
      @NonNull TextView actionSend, @NonNull ProgressBar loader,
      @NonNull LinearLayout wrapperInvisibleLayer) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.actionSaveInDevice = actionSaveInDevice;
    this.actionSend = actionSend;
    this.loader = loader;
    this.wrapperInvisibleLayer = wrapperInvisibleLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRpMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRpMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_rp_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRpMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_save_in_device;
      TextView actionSaveInDevice = ViewBindings.findChildViewById(rootView, id);
      if (actionSaveInDevice == null) {
        break missingId;
      }

      id = R.id.action_send;
      TextView actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      // loader is checked fourth; if it and wrapper_invisible_layer were both absent, the error
      // names loader, since the first null ends the search.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.wrapper_invisible_layer;
      LinearLayout wrapperInvisibleLayer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperInvisibleLayer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other class throws a
      // ClassCastException.
      return new DialogShareRpMessageBinding((FrameLayout) rootView, actionSave, actionSaveInDevice,
          actionSend, loader, wrapperInvisibleLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
