/*
 * Binds the verify-phone home page item layout to a VerifyPhoneItemViewModel: the header, text and
 * button labels come from the view model's LiveData, and an included error placeholder follows
 * whether that data's state is ERROR. Setting the view model, a change in its LiveData and a
 * change in the placeholder binding each set a bit in mDirtyFlags and lead to a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views they affect. Clicks on the root layout and on the button reach _internalCallbackOnClick
 * through two OnClickListener callbacks with source ids 1 and 2.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class VerifyPhoneItemBindingImpl extends VerifyPhoneItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) has one include: the hp_error_placeholder layout is placed in bindings
        // slot 4, where mapBindings builds its HpErrorPlaceholderBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {4},
            new int[] {R.layout.hp_error_placeholder});
        // Maps two view ids to bindings slots, imageView18 to 5 and guideline2 to 6, so
        // mapBindings places those views in the array as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView18, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    /**
     * The callback with source id 1 is attached to the root layout and the one with id 2 to the
     * button, both only on a pass with bit 0x8 set.
     */
    private final android.view.View.OnClickListener mCallback15;

    public VerifyPhoneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6: the root at 0, three TextViews at 1 to 3, the
        // placeholder at 4 and the two id-mapped views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VerifyPhoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: field id 0 is the view model's LiveData and field id 1 the
        // placeholder binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[4]
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView28.setTag(null);
        this.textView29.setTag(null);
        // Makes the placeholder a contained child, so its rebind requests go through this binding.
        setContainedBinding(this.verifyPhoneErrorPlaceholder);
        setRootTag(root);
        // listeners
        mCallback14 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        mCallback15 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 falls in both executeBindings masks, 0xd and 0x8,
                // so texts and click listeners are all bound on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        verifyPhoneErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (verifyPhoneErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false, and a
        // value of another class fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.VerifyPhoneItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.VerifyPhoneItemViewModel ViewModel) {
        // Bit 0x4 is inside mask 0xd but not 0x8, so a new view model rereads the texts and
        // placeholder state without reattaching listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        verifyPhoneErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings and 1 the included
        // placeholder; any other id is not treated as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData>>>) object, fieldId);
            case 1 :
                return onChangeVerifyPhoneErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData>>> ViewModelData, int fieldId) {
        // Only a whole-object change counts; bit 0x1 is inside mask 0xd, so the texts are reread
        // from the LiveData's new value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerifyPhoneErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding VerifyPhoneErrorPlaceholder, int fieldId) {
        // Bit 0x2 is in neither 0xd nor 0x8, so this change rereads no view model data here; the
        // placeholder's own bindings still run at the end of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means changes made while binding runs set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataDataButton = null;
        java.lang.String viewModelDataDataHeader = null;
        boolean viewModelDataStateEnumError = false;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData>>> viewModelData = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.VerifyPhoneItemViewModel viewModel = mViewModel;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData> viewModelDataData = null;
        java.lang.String viewModelDataDataText = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData>> viewModelDataValue = null;
        sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData viewModelDataDataData = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelDataState = null;

        // Mask 0xd is 0x1 (LiveData changed) plus 0x4 (view model set) plus 0x8 (full invalidate).
        // After setViewModel the flags are 0x4, and 0x4 & 0xd = 0x4, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {



                // read viewModel.data
                viewModelData = null;
                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Points observation slot 0 at the current view model's LiveData; with no view
                // model it passes null, so nothing is observed in that slot.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataValue = viewModelData.getValue();
                }
                // Any null link leaves the later locals at null, so the texts are set to null; the
                // error flag is true only when a value exists and its state is ERROR, even if its
                // data is null.
                if (viewModelDataValue != null) {
                    // read viewModel.data.getValue().getData()
                    viewModelDataData = viewModelDataValue.getData();
                    // read viewModel.data.getValue().getState()
                    viewModelDataState = viewModelDataValue.getState();
                }
                if (viewModelDataData != null) {
                    // read viewModel.data.getValue().getData().getData()
                    viewModelDataDataData = viewModelDataData.getData();
                }
                // read viewModel.data.getValue().getState() == DataState.ERROR
                viewModelDataStateEnumError = viewModelDataState == sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR;
                if (viewModelDataDataData != null) {
                    // read viewModel.data.getValue().getData().getData().getButton()
                    viewModelDataDataButton = viewModelDataDataData.getButton();
                    // read viewModel.data.getValue().getData().getData().getHeader()
                    viewModelDataDataHeader = viewModelDataDataData.getHeader();
                    // read viewModel.data.getValue().getData().getData().getText()
                    viewModelDataDataText = viewModelDataDataData.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Only invalidateAll sets 0x8, so listeners are attached on the first pass and after
            // each full invalidation, not on data changes.
            this.button.setOnClickListener(mCallback15);
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelDataDataButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, viewModelDataDataHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, viewModelDataDataText);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.verifyPhoneErrorPlaceholder.getRoot(), viewModelDataStateEnumError);
        }
        // Runs the placeholder's pending bindings on every pass, whatever the flags here.
        executeBindingsOn(verifyPhoneErrorPlaceholder);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources report ClickTarget.DEFAULT, so a click on the root and a click on the
        // button reach the view model the same way.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.VerifyPhoneItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The check uses the local copy of mViewModel, so it cannot turn null between
                // check and call; with no view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.VerifyPhoneItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
