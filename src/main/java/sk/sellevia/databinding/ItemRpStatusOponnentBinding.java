/*
 * Binds item_rp_status_oponnent, a layout made of a single TextView root. bind skips any child
 * lookup and exposes that view twice, as the root and as text1.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

public final class ItemRpStatusOponnentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemRpStatusOponnentBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRpStatusOponnentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the TextView itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRpStatusOponnentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. With attachToParent true, addView attaches the root, and
    // a null parent throws there.
    View root = inflater.inflate(R.layout.item_rp_status_oponnent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRpStatusOponnentBinding bind(@NonNull View rootView) {
    // The cast below accepts null without failing, so this explicit check is what rejects a null
    // root at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView; any other class throws a ClassCastException.
    TextView text1 = (TextView) rootView;

    // The same view fills both fields.
    return new ItemRpStatusOponnentBinding((TextView) rootView, text1);
  }
}
