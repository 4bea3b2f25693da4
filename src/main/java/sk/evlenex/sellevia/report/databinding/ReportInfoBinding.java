/*
 * Abstract binding for the report_info layout. It exposes its title TextView and a bindable
 * info-message property whose setter the concrete subclass implements. The static inflate and bind
 * overloads all end at inflateInternal or bind with the report_info layout id. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReportInfoBinding extends ViewDataBinding {
    @NonNull

    public final TextView title;

    /**
     * Bindable backing field that the subclass setter writes before it marks the binding dirty.
     */
    @Bindable
    protected String mItemInfoMessage;

    protected ReportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount

        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
    }

    public String getItemInfoMessage() {
        return mItemInfoMessage;
    }

    public abstract void setItemInfoMessage(@Nullable String ItemInfoMessage);

    /**
     * Inflates report_info with the default binding component; attachToRoot decides whether the
     * new view is added to root.
     */
    public static ReportInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ReportInfoBinding)ViewDataBinding.<ReportInfoBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.report_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching.
     */
    public static ReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ReportInfoBinding)ViewDataBinding.<ReportInfoBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.report_info, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated report_info view using the default component.
     */
    public static ReportInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ReportInfoBinding)bind(bindingComponent, view, sk.evlenex.sellevia.report.R.layout.report_info);
    }
}
