/*
 * Abstract binding for the title_view layout. It holds the title TextView and a bindable
 * item-title string whose setter a subclass implements. The static inflate and bind overloads
 * resolve to inflateInternal or bind with the title_view layout id. The overloads that take no
 * component supply DataBindingUtil's default component.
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

public abstract class TitleViewBinding extends ViewDataBinding {
    @NonNull

    public final TextView title;

    /**
     * Bindable backing field read by getItemTitle and written by the subclass setter.
     */
    @Bindable
    protected String mItemTitle;

    protected TitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount

        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public abstract void setItemTitle(@Nullable String ItemTitle);

    /**
     * Inflates title_view with the default component; attachToRoot decides whether the view is
     * added to root.
     */
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TitleViewBinding)ViewDataBinding.<TitleViewBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.title_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TitleViewBinding)ViewDataBinding.<TitleViewBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.title_view, null, false, bindingComponent);
    }
    /**
     * Binds an existing title_view view using the default component.
     */
    public static TitleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitleViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TitleViewBinding)bind(bindingComponent, view, sk.evlenex.sellevia.report.R.layout.title_view);
    }
}
