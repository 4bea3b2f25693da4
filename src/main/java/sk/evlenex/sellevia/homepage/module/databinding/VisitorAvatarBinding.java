/*
 * Declares the abstract binding for the visitor_avatar layout, holding two bindable variables, a
 * HomePageUser and a VisitorsItemViewModel, whose setters a subclass supplies. Each static inflate
 * and bind method ends in a ViewDataBinding call for R.layout.visitor_avatar, and the overloads
 * without a component pass DataBindingUtil's default one.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel;

public abstract class VisitorAvatarBinding extends ViewDataBinding {
    /**
     * Both variables stay null until a subclass setter stores them, and the getters return them
     * unchanged.
     */
    @Bindable
    protected HomePageUser mUser;
    @Bindable
    protected VisitorsItemViewModel mVisitorsViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks; the avatar
     * subclass passes 0.
     */
    protected VisitorAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUser(HomePageUser user);

    public HomePageUser getUser() {
        return mUser;
    }

    public abstract void setVisitorsViewModel(VisitorsItemViewModel visitorsViewModel);

    public VisitorsItemViewModel getVisitorsViewModel() {
        return mVisitorsViewModel;
    }

    @NonNull
    public static VisitorAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                    boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets the deprecated overload do the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use DataBindingUtil.getDefaultComponent() to get the default DataBindingComponent.
     * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without the component
     */
    @NonNull
    @Deprecated
    public static VisitorAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                    boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VisitorAvatarBinding>inflateInternal(inflater, R.layout.visitor_avatar, root, attachToRoot, component);
    }
    @NonNull
    public static VisitorAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use DataBindingUtil.getDefaultComponent() to get the default DataBindingComponent.
     * @Deprecated Use {@link #inflate(LayoutInflater)} without the component
     */
    @NonNull
    @Deprecated
    public static VisitorAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<VisitorAvatarBinding>inflateInternal(inflater, R.layout.visitor_avatar, null, false, component);
    }

    public static VisitorAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use DataBindingUtil.getDefaultComponent() to get the default DataBindingComponent.
     * @Deprecated Use {@link #bind(View)} without the component
     */
    @Deprecated
    public static VisitorAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for an already inflated view by layout id and casts the result to
        // this type.
        return (VisitorAvatarBinding)bind(component, view, R.layout.visitor_avatar);
    }
}
