/*
 * Base binding for the rate_success layout. It holds the close button and creates bindings through
 * the default DataBindingComponent. inflate builds the view and the binding from the layout, and
 * bind wraps a view already inflated from it.
 */
package sk.evlenex.sellevia.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import sk.evlenex.sellevia.rate.R;

/**
 * Holds the close button of rate_success; the layout binds no variables.
 */
public abstract class RateSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  /**
   * The subclass passes the local field count, which is 0 for this layout because nothing is
   * observed.
   */
  protected RateSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  @NonNull
  public static RateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RateSuccessBinding>inflateInternal(inflater, R.layout.rate_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateSuccessBinding bind(@NonNull View view) {
    return (RateSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rate_success);
  }
}
