/*
 * Holds typed references to the views of the rp_search layout, whose root is a LinearLayout
 * holding two buttons and two EditTexts. The inflate overloads create the tree and pass it to
 * bind. bind looks the four views up by id, fails on the first absent one, and builds the instance
 * with the root cast to LinearLayout.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RpSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rpResetBtn;

  @NonNull
  public final Button rpSearchBtn;

  @NonNull
  public final EditText rpSearchMessage;

  @NonNull
  public final EditText rpSearchNick;

  private RpSearchBinding(@NonNull LinearLayout rootView, @NonNull Button rpResetBtn,
      @NonNull Button rpSearchBtn, @NonNull EditText rpSearchMessage,
      @NonNull EditText rpSearchNick) {
    this.rootView = rootView;
    this.rpResetBtn = rpResetBtn;
    this.rpSearchBtn = rpSearchBtn;
    this.rpSearchMessage = rpSearchMessage;
    this.rpSearchNick = rpSearchNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.rp_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the code after the block can name whichever view was
      // missing. Checks run in the order reset button, search button, message, nick.
      id = R.id.rp_reset_btn;
      Button rpResetBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rpResetBtn == null) {
        break missingId;
      }

      id = R.id.rp_search_btn;
      Button rpSearchBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rpSearchBtn == null) {
        break missingId;
      }

      id = R.id.rp_search_message;
      EditText rpSearchMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rpSearchMessage == null) {
        break missingId;
      }

      id = R.id.rp_search_nick;
      EditText rpSearchNick = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rpSearchNick == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new RpSearchBinding((LinearLayout) rootView, rpResetBtn, rpSearchBtn, rpSearchMessage,
          rpSearchNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
