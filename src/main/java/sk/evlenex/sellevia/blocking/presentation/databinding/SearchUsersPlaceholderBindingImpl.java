/*
 * Binds the placeholder's image and title to two integer LiveData values on
 * SearchBlockUserViewModel, using each value as a resource id. setViewModel and LiveData
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * the mask, re-reads and re-registers only the LiveData whose bits are set, then applies the
 * values to the image and title views. Bit 0x8 marks a full refresh and is set by invalidateAll
 * from the constructor.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.blocking.presentation.BR;

public class SearchUsersPlaceholderBindingImpl extends SearchUsersPlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views; the three bound views are found through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchUsersPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: index 0 is the root ConstraintLayout, 1 the image and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchUsersPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes placeholderImage and slot 1 observes placeholderTitle.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.placeholderImage.setTag(null);
        this.placeholderTitle.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, which both masks in executeBindings contain, so the first pass reads both
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, so the all-ones initial value is overwritten
                // when the constructor calls this.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel; the value is cast without a type check,
        // so an object of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both executeBindings masks, so a new view model re-reads and
            // re-registers both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the slots passed to updateLiveDataRegistration in executeBindings; a
        // true return requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceholderImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaceholderTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlaceholderImage, int fieldId) {
        // Only BR._all notifications mark the image dirty; any other field id reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlaceholderTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds only the 0xe mask, so a title change leaves the image
                    // untouched.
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
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelPlaceholderImageGetValue = null;
        sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderImageGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderTitleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlaceholderTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlaceholderImage = null;
        java.lang.Integer viewModelPlaceholderTitleGetValue = null;

        // 0xf covers all four bits; 0xd and 0xe below split it so an image change does not re-read
        // the title and a title change does not re-read the image.
        if ((dirtyFlags & 0xfL) != 0) {


            if((dirtyFlags & 0xdL) != 0) {

                // Without a view model the LiveData stays null, so its observer slot is cleared
                // and safeUnbox(null) gives 0.
                if (viewModel != null) {
                    // read viewModel.placeholderImage
                    viewModelPlaceholderImage = viewModel.getPlaceholderImage();
                }
                updateLiveDataRegistration(0, viewModelPlaceholderImage);


                if (viewModelPlaceholderImage != null) {
                    // read viewModel.placeholderImage.getValue()
                    viewModelPlaceholderImageGetValue = viewModelPlaceholderImage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.placeholderImage.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaceholderImageGetValue);
            }
            // 0xe is the title bit 0x2 plus the view-model and full-refresh bits; null handling
            // matches the image branch.
            if((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.placeholderTitle
                    viewModelPlaceholderTitle = viewModel.getPlaceholderTitle();
                }
                updateLiveDataRegistration(1, viewModelPlaceholderTitle);


                if (viewModelPlaceholderTitle != null) {
                    // read viewModel.placeholderTitle.getValue()
                    viewModelPlaceholderTitleGetValue = viewModelPlaceholderTitle.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.placeholderTitle.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaceholderTitleGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: if placeholderImage emits a new id, only 0x1 is set, 0xd matches and 0xe
            // does not, so only setImgResource runs, with the unboxed id.
            sk.evlenex.sellevia.android.core.databinding.adapter.ImageViewExtensionKt.setImgResource(this.placeholderImage, androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderImageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The unboxed int goes to TextView.setText(int), so placeholderTitle is expected to
            // hold a string resource id.
            this.placeholderTitle.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.placeholderImage
        flag 1 (0x2L): viewModel.placeholderTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
