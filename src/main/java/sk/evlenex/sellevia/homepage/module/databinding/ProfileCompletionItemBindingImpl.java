/*
 * Keeps the profile completion item's seek bar, percentage label, text and error placeholder in
 * step with its view model. Three things each set one bit in mDirtyFlags and request a rebind:
 * setting the view model, a new value in its data LiveData, or a full invalidation.
 * executeBindings later takes and clears those bits and updates only the views the set bits cover,
 * re-registering the LiveData on each such pass and then rebinding the included placeholder. A
 * click on the root is forwarded to the view model through _internalCallbackOnClick.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class ProfileCompletionItemBindingImpl extends ProfileCompletionItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * One include: the hp_error_placeholder layout inside the root (slot 0) goes to bindings[4]; 9
     * is the total slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {4},
            new int[] {R.layout.hp_error_placeholder});
        // Views that have an id but no binding expression are mapped by id to slots 5 to 8 so that
        // mapBindings can place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView18, 5);
        sViewsWithIds.put(R.id.textView28, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback48;

    /**
     * mapBindings walks root once and fills nine slots: 0 the root layout, 1 textView30, 2
     * seekBar, 3 textView31, 4 the include, 5 to 8 the id-only views.
     */
    public ProfileCompletionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileCompletionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 is the view model's data LiveData and 1 is the included
        // placeholder binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[4]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the bound views are cleared once mapping is done. setRootTag then stores this
        // binding on the root so a later lookup by view finds it.
        this.mboundView0.setTag(null);
        // Registers the include as a child of this binding so its rebinds run as part of this one.
        setContainedBinding(this.profileCompletionErrorPlaceholder);
        this.seekBar.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings installs the click listener and
        // fills every view.
        invalidateAll();
    }

    /**
     * Bit 0x8 means a full refresh. The other bits are 0x1 for a new data value, 0x2 for a change
     * in the include and 0x4 for a new view model. Assigning rather than OR-ing replaces the
     * all-ones start value, and the include is invalidated too so it redraws in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        profileCompletionErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any bit of this binding is set or the include still has bindings to
     * run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileCompletionErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing; an object of
     * the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.ProfileCompletionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x4 is set so the next pass reads the new one. With null, the
     * percentage falls back to 0, the text to null and the placeholder is hidden.
     */
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.ProfileCompletionItemViewModel ViewModel) {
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
        profileCompletionErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed source changes; the local field id selects the handler, and an
     * unknown id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeProfileCompletionErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change of the whole LiveData value (BR._all) sets bit 0x1; returning true tells the base
     * class to schedule a rebind.
     */
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData>>> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which executeBindings never tests, so such a change only reaches the include
     * through executeBindingsOn.
     */
    private boolean onChangeProfileCompletionErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding ProfileCompletionErrorPlaceholder, int fieldId) {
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
        // The flags are taken and cleared under the lock, so a change made during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDataGetValueStateError = false;
        int viewModelDataGetValueDataPercent = 0;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.ProfileCompletionItemViewModel viewModel = mViewModel;
        java.lang.String stringFormatString = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData>>> viewModelData = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData>> viewModelDataGetValue = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelDataGetValueState = null;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData> viewModelDataGetValueData = null;
        sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData viewModelDataGetValueDataData = null;
        java.lang.String viewModelDataGetValueDataPercentInt0Int0 = null;
        java.lang.String viewModelDataGetValueDataText = null;

        // 0xd is 0x1 | 0x4 | 0x8: a new data value, a new view model or a full refresh. After
        // setViewModel alone the flags are 0x4, 0x4 & 0xd is non-zero, and every value below is
        // read again.
        if ((dirtyFlags & 0xdL) != 0) {



                // read viewModel != null ? viewModel.getData() : null
                viewModelData = ((viewModel) != null) ? viewModel.getData() : null;

                // Moves observation for slot 0 to the current LiveData and drops any earlier one;
                // with null, nothing is observed.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
                // A LiveData with no value yet leaves data and state null, so the defaults are
                // used.
                if (viewModelDataGetValue != null) {
                    // read viewModel.data.getValue().getData()
                    viewModelDataGetValueData = viewModelDataGetValue.getData();
                    // read viewModel.data.getValue().getState()
                    viewModelDataGetValueState = viewModelDataGetValue.getState();
                }


                // read viewModel.data.getValue().getState() == StatefulData.DataState.ERROR
                viewModelDataGetValueStateError = (viewModelDataGetValueState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
            // Each level of the nested data is read only when the level above it is non-null.
            if (viewModelDataGetValueData != null) {
                // read viewModel.data.getValue().getData().getData()
                viewModelDataGetValueDataData = viewModelDataGetValueData.getData();
            }


            // The percentage stays 0 when there is no completion data, so the seek bar and the
            // label then show 0.
            if (viewModelDataGetValueDataData != null) {
                // read viewModel.data.getValue().getData().getData().getPercent()
                viewModelDataGetValueDataPercent = viewModelDataGetValueDataData.getPercent();
                // read viewModel.data.getValue().getData().getData().getText()
                viewModelDataGetValueDataText = viewModelDataGetValueDataData.getText();
            }


                // read @string/percent_text formatted with the percentage
                stringFormatString = textView30.getResources().getString(R.string.percent_text, viewModelDataGetValueDataPercent);


                // The label is formatted even without data. For a percentage of 75, the
                // percent_text resource receives the argument 75.
                viewModelDataGetValueDataPercentInt0Int0 = stringFormatString;
        }

        // Only a full refresh installs the click listener, because mCallback48 never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback48);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // The placeholder root is visible only in the ERROR state; a missing value or any
            // other state hides it.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.profileCompletionErrorPlaceholder.getRoot(), viewModelDataGetValueStateError);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setProfilePercentage(this.seekBar, viewModelDataGetValueDataPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, viewModelDataGetValueDataPercentInt0Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, viewModelDataGetValueDataText);
        }
        // The include's pending bindings run after this layout's own, even when none of this
        // binding's bits were set.
        executeBindingsOn(profileCompletionErrorPlaceholder);
    }
    /**
     * sourceId is not checked. The model is read once into a local, so a concurrent setViewModel
     * cannot null it between the check and the call. A click with no model does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        sk.evlenex.sellevia.homepage.module.viewmodel.items.ProfileCompletionItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
