/*
 * Binds an email item layout to an EmailItemViewModel by following the view model's LiveData of
 * StatefulData. While the state is LOADING it shows the shimmer, on ERROR it shows the included
 * error placeholder, and whenever the state is not LOADING it shows the icon and texts, plus a
 * badge for a non-zero recent count. Setters and change callbacks OR bits into mDirtyFlags and
 * call requestRebind. executeBindings later takes and clears those bits under the lock, recomputes
 * only the values they reach, updates the views and then runs the placeholder's own bindings.
 * Clicks on the root go through mCallback47 to onModuleClicked.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;

/**
 * Implements the Listener so that the OnClickListener built in the constructor, tagged with source
 * id 1, can report root clicks back to _internalCallbackOnClick.
 */
public class EmailItemBindingImpl extends EmailItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * Layout index 0 (the root) includes hp_error_placeholder, whose binding mapBindings stores in
     * slot 6 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 must equal the slot count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {6},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_placeholder});
        // Views that carry these ids but no binding expressions are put into slots 7 to 10, which
        // the private constructor casts back to three Views and the guideline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view6, 7);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view7, 8);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view5, 9);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.guideline6, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback47;

    public EmailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 11-entry array indexed by the
        // slot numbers above; slots 1 to 5 hold the views that the expressions drive.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EmailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is the placeholder binding and id 1
        // is the view model's LiveData, matching the cases in onFieldChange. The casts follow the
        // superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Registers this binding as the container of the included placeholder, whose pending work
        // executeBindingsOn runs at the end of executeBindings.
        setContainedBinding(this.emailErrorPlaceholder);
        // Clears the tags by which mapBindings located these views.
        this.imageView3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shimmerFrameLayout.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        // Stores this binding on the root view so that the library's bind lookups for that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback47 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Runs after every field is assigned, including mDirtyFlags, which starts as all ones. It
        // sets flag 0x8 and requests the first pass, which binds every view and installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Because 0x8 falls inside mask 0xe, this single flag
                // forces every state-driven view and the click listener to be rebound.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so that its views are rebound in the same pass
        // through executeBindingsOn.
        emailErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any of this binding's own flags is set or the included
            // placeholder still has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emailErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.emailViewModel is accepted; any other id returns false to show that the variable
        // is not part of this layout.
        if (BR.emailViewModel == variableId) {
            setEmailViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel EmailViewModel) {
        this.mEmailViewModel = EmailViewModel;
        synchronized(this) {
            // Flag 0x4 lies inside mask 0xe, so the next pass calls getData again, re-registers
            // the LiveData and recomputes every state-driven view. A null view model gives the
            // no-data case traced in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.emailViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to the included binding as well. Data binding observes LiveData only while a
        // lifecycle owner is set, so without one, state changes never reach onFieldChange.
        emailErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are fixed: 0 is the placeholder binding and 1 is the LiveData
        // registered by updateLiveDataRegistration(1, ...). Any other id returns false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeEmailViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.EmailData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding EmailErrorPlaceholder, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 lies outside mask 0xe, so a placeholder change alone recomputes none of
                    // the email views; only executeBindingsOn reaches the placeholder.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.EmailData>>> EmailViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 lies inside mask 0xe, so each new LiveData value recomputes every
                    // state-dependent view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change that arrives during a pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean emailViewModelDataStateError = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState emailViewModelDataState = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.EmailData>> emailViewModelDataValue = null;
        boolean emailViewModelDataStateNotLoading = false;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel emailViewModel = mEmailViewModel;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.EmailData>>> emailViewModelData = null;
        boolean emailViewModelDataHandle = false;
        sk.evlenex.sellevia.homepage.module.model.EmailData emailViewModelDataDataData = null;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.EmailData> emailViewModelDataData = null;
        boolean emailViewModelDataStateNotLoadingEmailViewModelDataDataDataRecentInt0 = false;
        boolean emailViewModelDataDataDataRecentInt0 = false;
        int emailViewModelDataDataDataRecent = 0;

        // 0xe combines 0x2 (LiveData value), 0x4 (view model) and 0x8 (full invalidation).
        if ((dirtyFlags & 0xeL) != 0) {



                if (emailViewModel != null) {
                    // read EmailViewModel.data
                    emailViewModelData = emailViewModel.getData();
                }
                // Points observation id 1 at the current LiveData, so the LiveData of a replaced
                // view model no longer triggers this binding.
                updateLiveDataRegistration(1, emailViewModelData);


                if (emailViewModelData != null) {
                    // read EmailViewModel.data.getValue()
                    emailViewModelDataValue = emailViewModelData.getValue();
                }


                // If there is no view model, no LiveData or no value yet, the state stays null.
                // Then NotLoading is true while Error and the LOADING check are false, so the icon
                // and texts show and the shimmer and placeholder hide.
                if (emailViewModelDataValue != null) {
                    // read EmailViewModel.data.getValue().getData()
                    emailViewModelDataData = emailViewModelDataValue.getData();
                    // read EmailViewModel.data.getValue().getState()
                    emailViewModelDataState = emailViewModelDataValue.getState();
                }


                // read EmailViewModel.data.getValue().getState() != DataState.LOADING
                emailViewModelDataStateNotLoading = (emailViewModelDataState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
                // read EmailViewModel.data.getValue().getState() == DataState.ERROR
                emailViewModelDataStateError = (emailViewModelDataState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                // read EmailViewModel.data.getValue().getState() == DataState.LOADING
                emailViewModelDataHandle = (emailViewModelDataState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
            // Sets 0x20 when the state is not LOADING, so the recent count below is read only in
            // that case; otherwise it sets 0x10.
            if((dirtyFlags & 0xeL) != 0) {
                if(emailViewModelDataStateNotLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // If the HomePageItem or its inner data is null, recent stays 0 and the badge condition
        // below is false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (emailViewModelDataData != null) {
                    // read EmailViewModel.data.getValue().getData().getData()
                    emailViewModelDataDataData = emailViewModelDataData.getData();
                }
                if (emailViewModelDataDataData != null) {
                    // read EmailViewModel.data.getValue().getData().getData().getRecent()
                    emailViewModelDataDataDataRecent = emailViewModelDataDataData.getRecent();
                }
                // read EmailViewModel.data.getValue().getData().getData().getRecent() != 0
                emailViewModelDataDataDataRecentInt0 = (emailViewModelDataDataDataRecent) != (0);
        }
        // While LOADING the badge condition is false whatever the count. For example, a SUCCESS
        // state with recent 3 shows the badge, and a LOADING state with recent 3 hides it.
        if ((dirtyFlags & 0xeL) != 0) {

                // read EmailViewModel.data.getValue().getState() != DataState.LOADING ? EmailViewModel.data.getValue().getData().getData().getRecent() != 0 : false
                emailViewModelDataStateNotLoadingEmailViewModelDataDataDataRecentInt0 = ((emailViewModelDataStateNotLoading) ? (emailViewModelDataDataDataRecentInt0) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.emailErrorPlaceholder.getRoot(), emailViewModelDataStateError);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView3, emailViewModelDataStateNotLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.shimmerFrameLayout, emailViewModelDataHandle);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView4, emailViewModelDataStateNotLoading);
            // textView5 is visible only when the state is not LOADING and recent is non-zero. Its
            // text comes from setEmailBadgeText, which receives the whole HomePageItem, possibly
            // null.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView5, emailViewModelDataStateNotLoadingEmailViewModelDataDataDataRecentInt0);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setEmailBadgeText(this.textView5, emailViewModelDataData);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setEmailDescText(this.textView6, emailViewModelDataData);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView6, emailViewModelDataStateNotLoading);
        }
        // Only a full invalidation carries 0x8, so the root listener is installed after each
        // invalidateAll and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback47);
        }
        // Runs the included placeholder's pending bindings last, after its root's visibility has
        // been set above.
        executeBindingsOn(emailErrorPlaceholder);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // emailViewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel emailViewModel = mEmailViewModel;
        // emailViewModel != null
        boolean emailViewModelJavaLangObjectNull = false;



        // A click before a view model is set does nothing; otherwise it reports
        // ClickTarget.DEFAULT.
        emailViewModelJavaLangObjectNull = (emailViewModel) != (null);
        if (emailViewModelJavaLangObjectNull) {




            emailViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailErrorPlaceholder
        flag 1 (0x2L): emailViewModel.data
        flag 2 (0x4L): emailViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): emailViewModel.data.getValue().getState() != DataState.LOADING is false
        flag 5 (0x20L): emailViewModel.data.getValue().getState() != DataState.LOADING is true
    flag mapping end*/
}
