/*
 * Inflates or wraps the contact_telephone layout and exposes its RelativeLayout root, a call
 * Button and a nested RelativeLayout, both found by ID. inflate creates the tree and delegates to
 * bind, which only builds an instance once both lookups succeed.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ContactTelephoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contactTelephoneCall;

  @NonNull
  public final RelativeLayout profileFakeToolbar;

  private ContactTelephoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button contactTelephoneCall, @NonNull RelativeLayout profileFakeToolbar) {
    this.rootView = rootView;
    this.contactTelephoneCall = contactTelephoneCall;
    this.profileFakeToolbar = profileFakeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attaching happens through addView so bind
    // receives the inflated root rather than the parent that LayoutInflater would return on
    // attach.
    View root = inflater.inflate(R.layout.contact_telephone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTelephoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the missing view; if the call button is
    // missing, the toolbar is never searched.
    missingId: {
      id = R.id.contact_telephone_call;
      Button contactTelephoneCall = ViewBindings.findChildViewById(rootView, id);
      if (contactTelephoneCall == null) {
        break missingId;
      }

      id = R.id.profile_fake_toolbar;
      RelativeLayout profileFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeToolbar == null) {
        break missingId;
      }

      return new ContactTelephoneBinding((RelativeLayout) rootView, contactTelephoneCall,
          profileFakeToolbar);
    }
    // getResourceName converts the numeric ID into its package:type/name form so the message names
    // the view, for example ending in id/profile_fake_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
