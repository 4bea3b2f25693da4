/*
 * Inflates or wraps the contact layout: a RelativeLayout root holding two Buttons, a TextView and
 * a nested RelativeLayout, each found by ID. The two inflate overloads build the view tree and
 * hand its root to bind, which checks for every child before calling the private constructor, so
 * callers read the public fields without null checks.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contactBtnMessage;

  @NonNull
  public final Button contactBtnTelephone;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final RelativeLayout profileFakeToolbar;

  private ContactBinding(@NonNull RelativeLayout rootView, @NonNull Button contactBtnMessage,
      @NonNull Button contactBtnTelephone, @NonNull TextView contactText,
      @NonNull RelativeLayout profileFakeToolbar) {
    this.rootView = rootView;
    this.contactBtnMessage = contactBtnMessage;
    this.contactBtnTelephone = contactBtnTelephone;
    this.contactText = contactText;
    this.profileFakeToolbar = profileFakeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only for the root's layout parameters; addView below attaches it, so the
    // value passed to bind is the contact root itself, never the parent.
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into one exit: id holds the ID being searched, so
    // after a break it names the missing view, e.g. a missing contact_text gives a message ending
    // in that resource's full name.
    missingId: {
      id = R.id.contact_btn_message;
      Button contactBtnMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnMessage == null) {
        break missingId;
      }

      id = R.id.contact_btn_telephone;
      Button contactBtnTelephone = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnTelephone == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.profile_fake_toolbar;
      RelativeLayout profileFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ContactBinding((RelativeLayout) rootView, contactBtnMessage, contactBtnTelephone,
          contactText, profileFakeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
