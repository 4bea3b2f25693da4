/*
 * Inflates or wraps the contact_email layout, binding two EditTexts, a Spinner, a Button and a
 * nested RelativeLayout under a RelativeLayout root. inflate builds the tree and passes its root
 * to bind; bind looks up the five children in a fixed order and either returns a fully populated
 * instance through the private constructor or throws, so no field is left null.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ContactEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contactProblemDescription;

  @NonNull
  public final EditText contactQuestionDummyEdit;

  @NonNull
  public final Spinner contactQuestionType;

  @NonNull
  public final Button contactSendMessage;

  @NonNull
  public final RelativeLayout profileFakeToolbar;

  private ContactEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText contactProblemDescription, @NonNull EditText contactQuestionDummyEdit,
      @NonNull Spinner contactQuestionType, @NonNull Button contactSendMessage,
      @NonNull RelativeLayout profileFakeToolbar) {
    this.rootView = rootView;
    this.contactProblemDescription = contactProblemDescription;
    this.contactQuestionDummyEdit = contactQuestionDummyEdit;
    this.contactQuestionType = contactQuestionType;
    this.contactSendMessage = contactSendMessage;
    this.profileFakeToolbar = profileFakeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the root, not the parent, reaches bind; passing parent
    // still gives the root its layout parameters.
    View root = inflater.inflate(R.layout.contact_email, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, dummy edit, question type, send button, toolbar; id is reassigned
    // before each, so when several are missing only the first in this order is reported.
    missingId: {
      id = R.id.contact_problem_description;
      EditText contactProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactProblemDescription == null) {
        break missingId;
      }

      id = R.id.contact_question_dummy_edit;
      EditText contactQuestionDummyEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactQuestionDummyEdit == null) {
        break missingId;
      }

      id = R.id.contact_question_type;
      Spinner contactQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (contactQuestionType == null) {
        break missingId;
      }

      id = R.id.contact_send_message;
      Button contactSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactSendMessage == null) {
        break missingId;
      }

      id = R.id.profile_fake_toolbar;
      RelativeLayout profileFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ContactEmailBinding((RelativeLayout) rootView, contactProblemDescription,
          contactQuestionDummyEdit, contactQuestionType, contactSendMessage, profileFakeToolbar);
    }
    // getResourceName yields package:type/name, for example "sk.sellevia:id/contact_send_message".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised here rather than at a later field access, so a layout
    // lacking a view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
