/*
 * Binds one list item's layout to an ObkecItemViewModel. A bitmask of dirty flags records what
 * changed, and executeBindings later reads only the view-model values those bits cover, then
 * writes them to the image, the title, the button and an included error placeholder. Setting the
 * view model, invalidating, or a change in either observed LiveData sets a bit and schedules a
 * rebind. Each executeBindings re-registers the LiveData it reads, so later changes come back
 * through onFieldChange. Clicks on the root and on the button go through numbered callbacks into
 * _internalCallbackOnClick.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

/**
 * Implements the listener interface so both click callbacks, created with ids 1 and 2, call back
 * into this binding rather than holding their own logic.
 */
public class ObkecItemBindingImpl extends ObkecItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots in all, and slot 0, the root, includes the error
        // placeholder layout at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {4},
            new int[] {R.layout.hp_error_placeholder});
        // Views that have ids but no bound expressions get slots 5 to 7, so the base constructor
        // can still receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView18, 5);
        sViewsWithIds.put(R.id.guideline4, 6);
        sViewsWithIds.put(R.id.imageView19, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ObkecItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow the indices set up in the static block: 0 root, 1 image, 2 title, 3 button, 4
     * placeholder binding, 5 to 7 the id-only views. The 3 passed to super is the count of
     * observable local fields, matching cases 0 to 2 in onFieldChange.
     */
    private ObkecItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags after mapBindings has used them to find the views.
        this.button2.setTag(null);
        this.imageView17.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so it is rebound along with this one.
        setContainedBinding(this.obkecErrorPlaceholder);
        this.textView32.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        // The listeners are created once, and executeBindings attaches them only when the 0x10 bit
        // is set.
        mCallback3 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Starts with the full-refresh bit set so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings (0x1e, 0x1a, 0x1c,
                // 0x10) includes it, so one refresh reruns all branches. This assignment replaces
                // any pending bits rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        obkecErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit here, or in the included binding below, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (obkecErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel, so callers can tell the variable was
     * not handled here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.ObkecItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.ObkecItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x1a and 0x1c, so a new view model reloads both the obkec and the
            // data LiveData and re-registers observers on them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation in the included binding also needs the owner, so it is forwarded to
        // keep the placeholder's own LiveData-driven views updating.
        obkecErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to setContainedBinding (0) and to
        // updateLiveDataRegistration (1, 2). An unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeObkecErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelObkec((androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.obkec.Obkec>) object, fieldId);
            case 2 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ObkecData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObkecErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding ObkecErrorPlaceholder, int fieldId) {
        // Only whole-object changes (BR._all) count, and returning true makes the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObkec(androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.obkec.Obkec> ViewModelObkec, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // LiveData emissions set 0x2, which is only in mask 0x1a, so a new obkec value
                    // updates the image and title but leaves the visibilities alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ObkecData>>> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 is only in mask 0x1c, so a new data value recomputes only the button and
                    // placeholder visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes arriving during the bind set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObkecImage = null;
        java.lang.String viewModelObkecTitle = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.obkec.Obkec> viewModelObkec = null;
        boolean viewModelDataStateErrorViewVisibilityButtonViewVisibilityObkecErrorPlaceholderErrorViewViewVisibilityBooleanFalseButton2ViewVisibilityViewVisibleViewGONE = false;
        sk.evlenex.sellevia.homepage.module.model.obkec.Obkec viewModelObkecGetValue = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ObkecData>> viewModelDataValue = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.ObkecItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ObkecData>>> viewModelData = null;
        boolean viewModelDataStateErrorViewVisibilityButtonViewVisibility = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelDataValueState = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelDataStateError = null;

        // 0x1e covers bits 0x2, 0x4, 0x8 and 0x10. Bit 0x1 alone (placeholder changed) skips all
        // reads and only rebinds the include at the end.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obkec
                        viewModelObkec = viewModel.getObkec();
                    }
                // Called even when viewModelObkec is null, which drops any earlier observer for
                // slot 1. A different LiveData replaces the old registration.
                updateLiveDataRegistration(1, viewModelObkec);


                if (viewModelObkec != null) {
                    // read viewModel.obkec.getValue()
                    viewModelObkecGetValue = viewModelObkec.getValue();
                }

                // With no view model or no value yet, the image and title stay null and are passed
                // on as null.
                if (viewModelObkecGetValue != null) {
                    // read viewModel.obkec.getValue().getImage()
                    viewModelObkecImage = viewModelObkecGetValue.getImage();
                    // read viewModel.obkec.getValue().getTitle()
                    viewModelObkecTitle = viewModelObkecGetValue.getTitle();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelData = viewModel.getData();
                    }
                updateLiveDataRegistration(2, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataValue = viewModelData.getValue();
                }

                // The state stays null when there is no view model, no data LiveData or no value.
                if (viewModelDataValue != null) {
                    // read viewModel.data.getValue().getState()
                    viewModelDataValueState = viewModelDataValue.getState();
                }


                viewModelDataStateError = sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR;

                // the error placeholder is shown in the error state, the button otherwise
                viewModelDataStateErrorViewVisibilityButtonViewVisibilityObkecErrorPlaceholderErrorViewViewVisibilityBooleanFalseButton2ViewVisibilityViewVisibleViewGONE = (viewModelDataValueState) == (viewModelDataStateError);
                // Example: with state null, null != ERROR makes the button visible and the
                // placeholder hidden, and with state ERROR the two flip. Any non-error state shows
                // the button.
                viewModelDataStateErrorViewVisibilityButtonViewVisibility = (viewModelDataValueState) != (viewModelDataStateError);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Wiring the listeners only on the 0x10 bit is enough because the listener objects
            // never change.
            this.button2.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.button2, viewModelDataStateErrorViewVisibilityButtonViewVisibility);
            // Visibility is applied to the include's root view, so the whole placeholder layout
            // shows or hides.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.obkecErrorPlaceholder.getRoot(), viewModelDataStateErrorViewVisibilityButtonViewVisibilityObkecErrorPlaceholderErrorViewViewVisibilityBooleanFalseButton2ViewVisibilityViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // These setters run under the same mask as the reads above. Otherwise the locals would
            // still be null and would clear the image and title.
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadImageUrl(this.imageView17, viewModelObkecImage, null, 3);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setNullableText(this.textView32, viewModelObkecTitle);
        }
        // Runs on every pass, so the include's own pending changes are applied even when none of
        // this binding's bits were set.
        executeBindingsOn(obkecErrorPlaceholder);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Button click: the current obkec value is read at click time and may be null if the
            // LiveData holds none. Nothing is called when the view model or the LiveData is null.
            case 2: {
                // localize variables for thread safety
                // ObkecItemViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.ObkecItemViewModel viewModel = mViewModel;
                // viewModel.obkec
                androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.obkec.Obkec> viewModelObkec = null;

                if (viewModel != null) {
                    // read ObkecItemViewModel.obkec
                    viewModelObkec = viewModel.getObkec();
                    if (viewModelObkec != null) {
                        viewModel.onObkecClicked(viewModelObkec.getValue());
                    }
                }
                break;
            }
            // Root click: reports a module click with the DEFAULT target, and is ignored when no
            // view model is set.
            case 1: {
                // localize variables for thread safety
                // ObkecItemViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.ObkecItemViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
                }
                break;
            }
        }
    }
}
