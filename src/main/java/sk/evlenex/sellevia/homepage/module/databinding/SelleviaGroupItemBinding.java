/*
 * Describes the views of sellevia_group_item as six included item bindings and gives inflate and
 * bind factories that return a SelleviaGroupItemBinding for that layout. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding's inflateInternal or bind. A concrete subclass
 * supplies setSelleviaGroupViewmodel and does the actual binding work.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;

/**
 * Base binding for sellevia_group_item, which nests six item layouts. Each nested binding is exposed
 * so callers can reach its views and variables.
 */
public abstract class SelleviaGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final CampaignItemBinding campaignLayout;
    @NonNull
    public final PlusTrialItemBinding plusTrialLayout;
    @NonNull
    public final SelleviaMagazineItemBinding selleviaMagazineLayout;
    @NonNull
    public final ProfileCompletionItemBinding profileCompletionLayout;
    @NonNull
    public final PromoItemBinding promoLayout;
    @NonNull
    public final VerifyPhoneItemBinding verifyPhoneLayout;
    /**
     * Set only through the subclass's setSelleviaGroupViewmodel, which also schedules a rebind.
     * Assigning the field directly would not refresh the views.
     */
    @Bindable
    protected sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel mSelleviaGroupViewmodel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding, which uses it as the number of
     * observed-field slots. The six includes are stored exactly as given, and their annotations
     * require each to be non-null.
     */
    protected SelleviaGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CampaignItemBinding campaignLayout
        , PlusTrialItemBinding plusTrialLayout
        , SelleviaMagazineItemBinding selleviaMagazineLayout
        , ProfileCompletionItemBinding profileCompletionLayout
        , PromoItemBinding promoLayout
        , VerifyPhoneItemBinding verifyPhoneLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignLayout = campaignLayout;
        this.plusTrialLayout = plusTrialLayout;
        this.selleviaMagazineLayout = selleviaMagazineLayout;
        this.profileCompletionLayout = profileCompletionLayout;
        this.promoLayout = promoLayout;
        this.verifyPhoneLayout = verifyPhoneLayout;
    }
    public abstract void setSelleviaGroupViewmodel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel SelleviaGroupViewmodel);
    @Nullable
    public sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel getSelleviaGroupViewmodel() {
        // Returns whatever the setter last stored, or null if it has not been called.
        return mSelleviaGroupViewmodel;
    }
    @NonNull
    public static SelleviaGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root serves only as the layout parent; with attachToRoot false, the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelleviaGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SelleviaGroupItemBinding>inflateInternal(inflater, R.layout.sellevia_group_item, root, attachToRoot, component);
    }
    @NonNull
    public static SelleviaGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelleviaGroupItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated without being attached to any
        // view group.
        return androidx.databinding.ViewDataBinding.<SelleviaGroupItemBinding>inflateInternal(inflater, R.layout.sellevia_group_item, null, false, component);
    }
    @NonNull
    public static SelleviaGroupItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelleviaGroupItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view. The view must come from sellevia_group_item for the cast to
        // hold.
        return (SelleviaGroupItemBinding)bind(component, view, R.layout.sellevia_group_item);
    }
}
