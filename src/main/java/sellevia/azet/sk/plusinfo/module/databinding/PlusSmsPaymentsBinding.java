/*
 * Provides typed fields for the plus_sms_payments layout under a ConstraintLayout root: two
 * images, five text views covering hints, an error and a fill prompt, and a constraint Group.
 * Callers obtain an instance by inflating through an inflate overload, which passes the new tree
 * to bind, or by calling bind on an existing tree. bind checks eight ids in a fixed order and
 * constructs the object only once all are found. The first missing id ends the search and is
 * thrown as a NullPointerException message.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class PlusSmsPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBg;

  @NonNull
  public final TextView fillSmsFillSmsText;

  @NonNull
  public final TextView missError;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView smsFillHintBottom;

  @NonNull
  public final TextView smsFillHintTop;

  /**
   * A constraint Group, found by id like the other children; it is exposed as is, and this class
   * does nothing with the views it references.
   */
  @NonNull
  public final Group smsGroup;

  @NonNull
  public final TextView smsHintTop;

  /**
   * Reached only from bind, which supplies each argument after confirming it is non-null.
   */
  private PlusSmsPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBg,
      @NonNull TextView fillSmsFillSmsText, @NonNull TextView missError, @NonNull ImageView next,
      @NonNull TextView smsFillHintBottom, @NonNull TextView smsFillHintTop,
      @NonNull Group smsGroup, @NonNull TextView smsHintTop) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.fillSmsFillSmsText = fillSmsFillSmsText;
    this.missError = missError;
    this.next = next;
    this.smsFillHintBottom = smsFillHintBottom;
    this.smsFillHintTop = smsFillHintTop;
    this.smsGroup = smsGroup;
    this.smsHintTop = smsHintTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusSmsPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusSmsPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, so the view
    // passed to bind is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.plus_sms_payments, parent, false);
    // A true attachToParent with a null parent makes the addView call fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusSmsPaymentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    // All eight lookups share the one id variable, which is set before each search so that a break
    // leaves it pointing at the missing view.
    missingId: {
      id = R.id.btn_bg;
      ImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.fill_sms_fill_sms_text;
      TextView fillSmsFillSmsText = ViewBindings.findChildViewById(rootView, id);
      if (fillSmsFillSmsText == null) {
        break missingId;
      }

      id = R.id.miss_error;
      TextView missError = ViewBindings.findChildViewById(rootView, id);
      if (missError == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.sms_fill_hint_bottom;
      TextView smsFillHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (smsFillHintBottom == null) {
        break missingId;
      }

      id = R.id.sms_fill_hint_top;
      TextView smsFillHintTop = ViewBindings.findChildViewById(rootView, id);
      if (smsFillHintTop == null) {
        break missingId;
      }

      id = R.id.sms_group;
      // The Group is looked up like any other child; a layout without sms_group fails here, after
      // the first six views have been found.
      Group smsGroup = ViewBindings.findChildViewById(rootView, id);
      if (smsGroup == null) {
        break missingId;
      }

      id = R.id.sms_hint_top;
      TextView smsHintTop = ViewBindings.findChildViewById(rootView, id);
      if (smsHintTop == null) {
        break missingId;
      }

      // Succeeds only if the root is a ConstraintLayout; any other root type raises
      // ClassCastException at this cast.
      return new PlusSmsPaymentsBinding((ConstraintLayout) rootView, btnBg, fillSmsFillSmsText,
          missError, next, smsFillHintBottom, smsFillHintTop, smsGroup, smsHintTop);
    }
    // For example, if miss_error and sms_hint_top were both absent, miss_error is checked third
    // and sms_hint_top last, so the message names miss_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
