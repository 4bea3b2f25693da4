/*
 * Binds the meeting_match_fragment layout, a ScrollView root holding four TextViews, two
 * ImageViews, an ImageButton, an EditText and a plain View, to typed public final fields. Both
 * inflate overloads inflate that layout and pass the root to bind; bind can also take a root
 * inflated elsewhere. bind finds the children by ID one after another, reuses the root for the
 * scrollable-root field, and builds the instance through the private constructor. The first child
 * it cannot find ends the process with a NullPointerException naming that ID.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class MeetingMatchFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView asl;

  @NonNull
  public final View finishingAnimatedCircle;

  @NonNull
  public final TextView meetingMatchContinue;

  @NonNull
  public final TextView meetingMatchLabel;

  /**
   * Not a separate child: bind sets it to the root itself, so it and getRoot return the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView meetingMatchScrollableRoot;

  @NonNull
  public final TextView nick;

  @NonNull
  public final ImageView onlineStatusIcon;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText textInput;

  /**
   * Only bind calls this, once every lookup has succeeded, so no field can be null.
   */
  private MeetingMatchFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView asl,
      @NonNull View finishingAnimatedCircle, @NonNull TextView meetingMatchContinue,
      @NonNull TextView meetingMatchLabel, @NonNull ScrollView meetingMatchScrollableRoot,
      @NonNull TextView nick, @NonNull ImageView onlineStatusIcon, @NonNull ImageView photo,
      @NonNull ImageButton sendButton, @NonNull EditText textInput) {
    this.rootView = rootView;
    this.asl = asl;
    this.finishingAnimatedCircle = finishingAnimatedCircle;
    this.meetingMatchContinue = meetingMatchContinue;
    this.meetingMatchLabel = meetingMatchLabel;
    this.meetingMatchScrollableRoot = meetingMatchScrollableRoot;
    this.nick = nick;
    this.onlineStatusIcon = onlineStatusIcon;
    this.photo = photo;
    this.sendButton = sendButton;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingMatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; false defers attaching to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_match_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingMatchFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides the reported ID: if both nick and text_input are absent, the exception
    // names nick, because the search stops there and text_input is never tried.
    missingId: {
      id = R.id.asl;
      TextView asl = ViewBindings.findChildViewById(rootView, id);
      if (asl == null) {
        break missingId;
      }

      id = R.id.finishing_animated_circle;
      View finishingAnimatedCircle = ViewBindings.findChildViewById(rootView, id);
      if (finishingAnimatedCircle == null) {
        break missingId;
      }

      id = R.id.meeting_match_continue;
      TextView meetingMatchContinue = ViewBindings.findChildViewById(rootView, id);
      if (meetingMatchContinue == null) {
        break missingId;
      }

      id = R.id.meeting_match_label;
      TextView meetingMatchLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingMatchLabel == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a ScrollView throws
      // ClassCastException here only if asl through meeting_match_label were all found; otherwise
      // the missing-view exception comes first.
      ScrollView meetingMatchScrollableRoot = (ScrollView) rootView;

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.online_status_icon;
      ImageView onlineStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusIcon == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so once that one has passed it
      // cannot fail.
      return new MeetingMatchFragmentBinding((ScrollView) rootView, asl, finishingAnimatedCircle,
          meetingMatchContinue, meetingMatchLabel, meetingMatchScrollableRoot, nick,
          onlineStatusIcon, photo, sendButton, textInput);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
