/*
 * Binds a Plus trial activation card to a PlusTrialItemViewModel by watching two of its LiveData
 * fields: the trial activation state and the item data. Each field, the view model itself and a
 * full refresh has its own dirty bit. A setter or an observed LiveData change sets a bit and
 * requests a rebind. executeBindings then takes a snapshot of the bits, clears them and refreshes
 * only the views those bits reach. The activation state switches between textView44 and the
 * progress bar, and the item data fills textView44's text. Two click sources lead back into the
 * view model through _internalCallbackOnClick.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class HpPlusTrialActivateBindingImpl extends HpPlusTrialActivateBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 7 of the bindings array. Slots 0 to 3 hold the views that
        // carry binding expressions and are found by their tags instead, which is why the
        // constructor clears the tags of exactly those four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.imageView27, 5);
        sViewsWithIds.put(R.id.textView43, 6);
        sViewsWithIds.put(R.id.activate_plus_wrapper, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * mCallback6 (source id 2) is set on textView39 and mCallback5 (source id 1) on textView44.
     * The ids pick the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks root and fills an array of 8 slots, which the private constructor casts
     * into the typed fields.
     */
    public HpPlusTrialActivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HpPlusTrialActivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two LiveData registrations
        // with ids 0 and 1 made in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.textView39.setTag(null);
        this.textView44.setTag(null);
        this.trialActivationProgressBar.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback6 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        mCallback5 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Runs after both callbacks exist, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    /**
     * Setting only bit 0x8 is enough for a full refresh. 0x8 & 0xd and 0x8 & 0xe are both
     * non-zero, and bit 0x8 alone gates setOnClickListener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do. The read is locked because
        // setters and LiveData observers change the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not use, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 passes both executeBindings masks, so a new view model re-reads both LiveData fields
     * and moves both registrations to the new object. It does not set 0x8, so the click listeners
     * are not reattached. With a null view model both LiveData references stay null and the views
     * get their default values.
     */
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // before the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for trialData and 1 for
        // data. Any other id yields false, which skips the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrialData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrial>>) object, fieldId);
            case 1 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTrialData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrial>> ViewModelTrialData, int fieldId) {
        // Only when fieldId is BR._all is bit 0x1 set. That bit reaches only the 0xd block, so the
        // visibility of textView44 and the progress bar is recomputed while its text is left
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData>>> ViewModelData, int fieldId) {
        // Bit 0x2 passes only the 0xe mask (0x2 & 0xd is 0), so an item data change rebinds just
        // the text of textView44.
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
            // Snapshot and clear under the lock. A change that lands during this pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData>>> viewModelData = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrial>> viewModelTrialData = null;
        boolean buttonLoading = false;
        sk.evlenex.sellevia.homepage.module.model.PlusTrialData activateTrialDataData = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel viewModel = mViewModel;
        boolean buttonVisible = false;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData> viewModelDataValueData = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelTrialDataValueState = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrial> viewModelTrialDataValue = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData>> viewModelDataValue = null;

        // 0xf covers all four bits, so any pending flag enters here. The two inner masks then
        // split the work by source.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0x1, 0x4 and 0x8: a trialData change, a new view model or a full
            // invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.trialData
                    viewModelTrialData = viewModel.getTrialData();
                }
                // Runs even when viewModelTrialData is null, so slot 0 follows the current view
                // model's LiveData or nothing.
                updateLiveDataRegistration(0, viewModelTrialData);

                if (viewModelTrialData != null) {
                    // read viewModel.trialData.getValue()
                    viewModelTrialDataValue = viewModelTrialData.getValue();
                }
                // A null LiveData, a null value or a null state each leave
                // viewModelTrialDataValueState null, which is not LOADING. For example, before any
                // activation buttonVisible is true and buttonLoading is false.
                if (viewModelTrialDataValue != null) {
                    // read viewModel.trialData.getValue().state
                    viewModelTrialDataValueState = viewModelTrialDataValue.getState();
                }
                // while the activation loads, the progress bar replaces the button
                buttonLoading = viewModelTrialDataValueState == sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING;
                // Both values come from one comparison, so exactly one of textView44 and the
                // progress bar gets true.
                buttonVisible = viewModelTrialDataValueState != sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING;
            }
            // 0xe is bits 0x2, 0x4 and 0x8: a data change, a new view model or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(1, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataValue = viewModelData.getValue();
                }
                if (viewModelDataValue != null) {
                    // read viewModel.data.getValue().data
                    viewModelDataValueData = viewModelDataValue.getData();
                }
                // Every link of the data chain is null-checked, so activateTrialDataData stays
                // null if any link is missing. Null is then passed to setTrialActivatText.
                if (viewModelDataValueData != null) {
                    // read viewModel.data.getValue().data.data
                    activateTrialDataData = viewModelDataValueData.getData();
                }
            }
        }
        // Bit 0x8 is set only by invalidateAll, so listeners are attached on the first pass or
        // after a full invalidate, not on every data change.
        if ((0x8L & dirtyFlags) != 0) {

            this.textView39.setOnClickListener(mCallback6);
            this.textView44.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read block, so buttonVisible and buttonLoading are
            // applied only when they were just computed.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView44, buttonVisible);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.trialActivationProgressBar, buttonLoading);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Same mask as the block that read activateTrialDataData, so the text is only set from
            // a freshly read value.
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setTrialActivatText(this.textView44, activateTrialDataData);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 2 for textView39 and 1 for
        // textView44.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read into a local once, so the null check and the call use the
                // same object even if setViewModel runs meanwhile. Without a view model the click
                // does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // While trialData reports LOADING, buttonVisible is false for textView44, the
                    // view that leads here.
                    viewModel.onActivatePlusTrialClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.trialData
        flag 1 (0x2L): viewModel.data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
