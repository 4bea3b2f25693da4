/*
 * Holds typed references to the views of the rp_new layout, whose root is a ConstraintLayout. The
 * inflate overloads create the tree and pass it to bind, which gathers five children by id and
 * gives them, with the root, to the private constructor. The root is stored twice, as rootView for
 * getRoot and as the public content field, so both name one object.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RpNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rpFragmentLayout;

  @NonNull
  public final AutoCompleteTextView rpNewNick;

  @NonNull
  public final Button rpNewStart;

  @NonNull
  public final TextView suspendedConversationsTitle;

  private RpNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rpFragmentLayout,
      @NonNull AutoCompleteTextView rpNewNick, @NonNull Button rpNewStart,
      @NonNull TextView suspendedConversationsTitle) {
    this.rootView = rootView;
    this.content = content;
    this.linearLayout = linearLayout;
    this.rpFragmentLayout = rpFragmentLayout;
    this.rpNewNick = rpNewNick;
    this.rpNewStart = rpNewStart;
    this.suspendedConversationsTitle = suspendedConversationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout
    // parameters and leaves the attach decision to the flag. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.rp_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content field is the root itself, taken by cast with no lookup or null check. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // From here each id is set before its lookup, so a break leaves id at the first absent view
      // among linearLayout, rp_fragment_layout, rp_new_nick, rp_new_start and
      // suspended_conversations_title.
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rp_fragment_layout;
      RelativeLayout rpFragmentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rpFragmentLayout == null) {
        break missingId;
      }

      id = R.id.rp_new_nick;
      // A view with this id but of another class makes the cast throw ClassCastException rather
      // than the missing-view exception below.
      AutoCompleteTextView rpNewNick =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (rpNewNick == null) {
        break missingId;
      }

      id = R.id.rp_new_start;
      Button rpNewStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rpNewStart == null) {
        break missingId;
      }

      id = R.id.suspended_conversations_title;
      TextView suspendedConversationsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suspendedConversationsTitle == null) {
        break missingId;
      }

      return new RpNewBinding((ConstraintLayout) rootView, content, linearLayout, rpFragmentLayout,
          rpNewNick, rpNewStart, suspendedConversationsTitle);
    }
    // Only the first missing view is reported, because bind stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
