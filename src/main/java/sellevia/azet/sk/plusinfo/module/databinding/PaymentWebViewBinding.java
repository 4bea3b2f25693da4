/*
 * Binds the one WebView of payment_web_view. Both inflate overloads end in bind, which wraps the
 * root and the WebView when the WebView is found and otherwise throws NullPointerException naming
 * its id.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

/**
 * View binding for payment_web_view: the gateway WebView under a FrameLayout root.
 */
public final class PaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView paymentWebview;

  private PaymentWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView paymentWebview) {
    this.rootView = rootView;
    this.paymentWebview = paymentWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes have no parent to
    // generate params from and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attaching happens explicitly below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set, so the code after it can report which
    // view was missing.
    missingId: {
      id = R.id.paymentWebview;
      WebView paymentWebview = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; getRoot returns it with that
      // type.
      return new PaymentWebViewBinding((FrameLayout) rootView, paymentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
