/*
 * Binds a group item layout that holds six included item layouts plus a loading container, and
 * shows only the one that matches the view model's current group type. Setting the view model, or
 * a change in its currentGroupType LiveData, sets dirty bits and requests a rebind.
 * executeBindings then reads the type once, passes one visibility boolean to each child root, and
 * runs every included binding's own pending work in the same pass. Dirty bits 0x1 to 0x20 belong
 * to the six includes, 0x40 to the group type LiveData, 0x80 to the view model variable and 0x100
 * to full invalidation. Lifecycle owner and invalidation are passed on to every include.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;

public class SelleviaGroupItemBindingImpl extends SelleviaGroupItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 is the root ConstraintLayout, 1 is the RelativeLayout tied to the
        // LOADING type, and 2 through 7 are the included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The three arrays pair up by position under the root slot 0, so verify_phone_item fills
        // slot 2 and campaign_item fills slot 7. The private constructor casts bindings[] using
        // these same slot numbers, so both places must change together.
        sIncludes.setIncludes(0, 
            new String[] {"verify_phone_item", "profile_completion_item", "sellevia_magazine_item", "promo_item", "plus_trial_item", "campaign_item"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.verify_phone_item, sk.evlenex.sellevia.homepage.module.R.layout.profile_completion_item, sk.evlenex.sellevia.homepage.module.R.layout.sellevia_magazine_item, sk.evlenex.sellevia.homepage.module.R.layout.promo_item, sk.evlenex.sellevia.homepage.module.R.layout.plus_trial_item, sk.evlenex.sellevia.homepage.module.R.layout.campaign_item});
        // Every referenced view is reached through a tag or an include, so no id-to-slot lookup
        // table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its visibility follows the LOADING group type, the same way each included root follows its
     * own type.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree into an 8-entry array, and the private constructor below
     * unpacks that array.
     */
    public SelleviaGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 is the number of local observable ids: 0 to 5 for the includes and 6 for the group
     * type LiveData, matching the cases in onFieldChange. The super arguments follow the base
     * constructor's parameter order, not slot order, so campaign (slot 7) comes first.
     */
    private SelleviaGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (sk.evlenex.sellevia.homepage.module.databinding.CampaignItemBinding) bindings[7]
            , (sk.evlenex.sellevia.homepage.module.databinding.PlusTrialItemBinding) bindings[6]
            , (sk.evlenex.sellevia.homepage.module.databinding.SelleviaMagazineItemBinding) bindings[4]
            , (sk.evlenex.sellevia.homepage.module.databinding.ProfileCompletionItemBinding) bindings[3]
            , (sk.evlenex.sellevia.homepage.module.databinding.PromoItemBinding) bindings[5]
            , (sk.evlenex.sellevia.homepage.module.databinding.VerifyPhoneItemBinding) bindings[2]
            );
        // setContainedBinding makes the include hand its rebind requests to this binding, so one
        // executeBindings pass covers parent and children.
        setContainedBinding(this.campaignLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.plusTrialLayout);
        setContainedBinding(this.selleviaMagazineLayout);
        setContainedBinding(this.profileCompletionLayout);
        setContainedBinding(this.promoLayout);
        setContainedBinding(this.verifyPhoneLayout);
        // Stores this binding on the root view so that a later bind or getBinding call on the same
        // view returns this instance.
        setRootTag(root);
        // The first pass must read everything, so every bit this class checks is set before
        // anything is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 on its own falls inside the 0x1c0 mask, which is
                // enough to re-run the full visibility block.
                mDirtyFlags = 0x100L;
        }
        // Each include is marked fully dirty as well, so its own next pass recomputes everything.
        verifyPhoneLayout.invalidateAll();
        profileCompletionLayout.invalidateAll();
        selleviaMagazineLayout.invalidateAll();
        promoLayout.invalidateAll();
        plusTrialLayout.invalidateAll();
        campaignLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or if any include reports pending work,
        // checked in include order with an early return.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (verifyPhoneLayout.hasPendingBindings()) {
            return true;
        }
        if (profileCompletionLayout.hasPendingBindings()) {
            return true;
        }
        if (selleviaMagazineLayout.hasPendingBindings()) {
            return true;
        }
        if (promoLayout.hasPendingBindings()) {
            return true;
        }
        if (plusTrialLayout.hasPendingBindings()) {
            return true;
        }
        if (campaignLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the group view model id is accepted; any other id returns false so the caller knows
        // the variable is not part of this layout.
        if (BR.selleviaGroupViewmodel == variableId) {
            setSelleviaGroupViewmodel((sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelleviaGroupViewmodel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel SelleviaGroupViewmodel) {
        this.mSelleviaGroupViewmodel = SelleviaGroupViewmodel;
        synchronized(this) {
            // 0x80 lies inside the 0x1c0 mask, so the next pass reads currentGroupType again from
            // the new view model.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of the bindable view model property about the change. The rebind itself
        // is scheduled separately on the next line.
        notifyPropertyChanged(BR.selleviaGroupViewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so the LiveData bound inside them is observed under
        // the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        verifyPhoneLayout.setLifecycleOwner(lifecycleOwner);
        profileCompletionLayout.setLifecycleOwner(lifecycleOwner);
        selleviaMagazineLayout.setLifecycleOwner(lifecycleOwner);
        promoLayout.setLifecycleOwner(lifecycleOwner);
        plusTrialLayout.setLifecycleOwner(lifecycleOwner);
        campaignLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids are separate from the binding slot numbers (plus trial is id 0 but slot
        // 6). Id 6 must match updateLiveDataRegistration(6, …) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePlusTrialLayout((sk.evlenex.sellevia.homepage.module.databinding.PlusTrialItemBinding) object, fieldId);
            case 1 :
                return onChangeSelleviaMagazineLayout((sk.evlenex.sellevia.homepage.module.databinding.SelleviaMagazineItemBinding) object, fieldId);
            case 2 :
                return onChangePromoLayout((sk.evlenex.sellevia.homepage.module.databinding.PromoItemBinding) object, fieldId);
            case 3 :
                return onChangeProfileCompletionLayout((sk.evlenex.sellevia.homepage.module.databinding.ProfileCompletionItemBinding) object, fieldId);
            case 4 :
                return onChangeVerifyPhoneLayout((sk.evlenex.sellevia.homepage.module.databinding.VerifyPhoneItemBinding) object, fieldId);
            case 5 :
                return onChangeCampaignLayout((sk.evlenex.sellevia.homepage.module.databinding.CampaignItemBinding) object, fieldId);
            case 6 :
                return onChangeSelleviaGroupViewmodelCurrentGroupType((androidx.lifecycle.MediatorLiveData<sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlusTrialLayout(sk.evlenex.sellevia.homepage.module.databinding.PlusTrialItemBinding PlusTrialLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true. A change in any
        // single property returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 lies outside the 0x1c0 mask, so it causes a pass that skips the
                    // visibility work, while executeBindingsOn still runs the include.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelleviaMagazineLayout(sk.evlenex.sellevia.homepage.module.databinding.SelleviaMagazineItemBinding SelleviaMagazineLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromoLayout(sk.evlenex.sellevia.homepage.module.databinding.PromoItemBinding PromoLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileCompletionLayout(sk.evlenex.sellevia.homepage.module.databinding.ProfileCompletionItemBinding ProfileCompletionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerifyPhoneLayout(sk.evlenex.sellevia.homepage.module.databinding.VerifyPhoneItemBinding VerifyPhoneLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignLayout(sk.evlenex.sellevia.homepage.module.databinding.CampaignItemBinding CampaignLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelleviaGroupViewmodelCurrentGroupType(androidx.lifecycle.MediatorLiveData<sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType> SelleviaGroupViewmodelCurrentGroupType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x40 lies inside the 0x1c0 mask, so a new group type value re-runs the
                    // visibility block.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel selleviaGroupViewmodel = mSelleviaGroupViewmodel;
        androidx.lifecycle.MediatorLiveData<sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType> selleviaGroupViewmodelCurrentGroupType = null;
        boolean viewmodelCurrentGroupTypePROFILECOMPLETION = false;
        boolean viewmodelCurrentGroupTypePOKECMAGAZINE = false;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType viewmodelCurrentGroupType = null;
        boolean viewmodelCurrentGroupTypeVERIFYPHONE = false;
        boolean viewmodelCurrentGroupTypePROMO = false;
        boolean viewmodelCurrentGroupTypeLOADING = false;
        boolean viewmodelCurrentGroupTypePLUSTRIAL = false;
        boolean viewmodelCurrentGroupTypeCAMPAIGN = false;

        // 0x1c0 = 0x40 | 0x80 | 0x100, which covers the group type LiveData, the view model
        // variable and full invalidation.
        if ((dirtyFlags & 0x1c0L) != 0) {



                // With a null view model the LiveData stays null, the type stays null and every
                // boolean stays false, so each of the seven views receives false.
                if (selleviaGroupViewmodel != null) {
                    // read selleviaGroupViewmodel.currentGroupType
                    selleviaGroupViewmodelCurrentGroupType = selleviaGroupViewmodel.getCurrentGroupType();
                }
                // Moves observation to the current LiveData, or drops it when the LiveData is
                // null. Later value changes then reach onFieldChange case 6.
                updateLiveDataRegistration(6, selleviaGroupViewmodelCurrentGroupType);


                // getValue can still be null before the first value is posted. The enum identity
                // comparisons below then all give false, and at most one of them can ever be true.
                if (selleviaGroupViewmodelCurrentGroupType != null) {
                    // read selleviaGroupViewmodel.currentGroupType.getValue()
                    viewmodelCurrentGroupType = selleviaGroupViewmodelCurrentGroupType.getValue();
                }


                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.PLUS_TRIAL
                viewmodelCurrentGroupTypePLUSTRIAL = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.PLUS_TRIAL);
                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.CAMPAIGN
                viewmodelCurrentGroupTypeCAMPAIGN = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.CAMPAIGN);
                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.LOADING
                viewmodelCurrentGroupTypeLOADING = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.LOADING);
                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.PROMO
                viewmodelCurrentGroupTypePROMO = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.PROMO);
                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.VERIFY_PHONE
                viewmodelCurrentGroupTypeVERIFYPHONE = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.VERIFY_PHONE);
                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.SELLEVIA_MAGAZINE
                viewmodelCurrentGroupTypePOKECMAGAZINE = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.SELLEVIA_MAGAZINE);
                // read selleviaGroupViewmodel.currentGroupType.getValue() == sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.PROFILE_COMPLETION
                viewmodelCurrentGroupTypePROFILECOMPLETION = (viewmodelCurrentGroupType) == (sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel.GroupItemType.PROFILE_COMPLETION);
        }
        // Each child gets its own boolean. For example, type PROMO passes true only to
        // promoLayout's root and false to the other five includes and to the loading container.
        if ((dirtyFlags & 0x1c0L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.campaignLayout.getRoot(), viewmodelCurrentGroupTypeCAMPAIGN);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.mboundView1, viewmodelCurrentGroupTypeLOADING);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.plusTrialLayout.getRoot(), viewmodelCurrentGroupTypePLUSTRIAL);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.selleviaMagazineLayout.getRoot(), viewmodelCurrentGroupTypePOKECMAGAZINE);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.profileCompletionLayout.getRoot(), viewmodelCurrentGroupTypePROFILECOMPLETION);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.promoLayout.getRoot(), viewmodelCurrentGroupTypePROMO);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.verifyPhoneLayout.getRoot(), viewmodelCurrentGroupTypeVERIFYPHONE);
        }
        // Runs after the visibility step and regardless of this binding's flags, because each
        // include checks its own dirty state.
        executeBindingsOn(verifyPhoneLayout);
        executeBindingsOn(profileCompletionLayout);
        executeBindingsOn(selleviaMagazineLayout);
        executeBindingsOn(promoLayout);
        executeBindingsOn(plusTrialLayout);
        executeBindingsOn(campaignLayout);
    }
}
