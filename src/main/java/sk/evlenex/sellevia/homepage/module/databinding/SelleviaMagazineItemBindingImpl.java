/*
 * Binds the magazine item: it loads the magazine's image, title and perex, shows either the button
 * or the error placeholder depending on whether the data state is ERROR, and sends clicks on the
 * root and the button to the view model. Two LiveData values from the view model are observed.
 * executeBindings reads each one only when its group of bits is dirty, so a magazine change does
 * not touch the state views and the reverse also holds. The click listeners are created once and
 * attached only on a full pass, and they read the view model again at click time.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;

/**
 * Binds sellevia_magazine_item: the magazine image, title and perex, a button, and an error
 * placeholder, and turns clicks into view model calls. Dirty bits: 0x1 placeholder include, 0x2
 * magazine LiveData, 0x4 data LiveData, 0x8 the view model variable, 0x10 full invalidation.
 */
public class SelleviaMagazineItemBindingImpl extends SelleviaMagazineItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * Eight slots, as the constructor casts show: 0 root, 1 imageView17, 2 textView32, 3
     * textView33, 4 button2, 5 the placeholder include, 6 guideline4 and 7 imageView19.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"hp_error_placeholder"},
            new int[] {5},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_placeholder});
        // guideline4 and imageView19 are found by their ids through this map, not through tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.guideline4, 6);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.imageView19, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The two listeners differ only by source id: 1 goes on the root and 2 on button2, and
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback1;

    public SelleviaMagazineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-slot array that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelleviaMagazineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable ids: 0 for the placeholder include, 1 for the magazine LiveData
        // and 2 for the data LiveData.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.button2.setTag(null);
        this.imageView17.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.selleviaMagazineErrorPlaceholder);
        this.textView32.setTag(null);
        this.textView33.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the first pass under 0x10
        // attaches them.
        mCallback1 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask checked in executeBindings (0x1e, 0x1a and 0x1c),
                // so one full pass recomputes all views.
                mDirtyFlags = 0x10L;
        }
        selleviaMagazineErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The placeholder's own pending work counts as pending for this binding.
        if (selleviaMagazineErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaMagazineItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaMagazineItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 lies inside both 0x1a and 0x1c, so both LiveData values are read again from the
            // new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        selleviaMagazineErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 must match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSelleviaMagazineErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMagazine((androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.magazines.Magazine>) object, fieldId);
            case 2 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelleviaMagazineErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding SelleviaMagazineErrorPlaceholder, int fieldId) {
        // Only a whole-object change marks the bit, and 0x1 lies outside 0x1e, so the pass skips
        // every read and only runs the placeholder.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMagazine(androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.magazines.Magazine> ViewModelMagazine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData>>> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMagazineGetImage = null;
        java.lang.String viewModelMagazineGetPerex = null;
        boolean viewModelDataStateNotDATAERROR = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelDataState = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.magazines.Magazine> viewModelMagazine = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData>> viewModelDataGetValue = null;
        java.lang.String viewModelMagazineGetTitle = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaMagazineItemViewModel viewModel = mViewModel;
        sk.evlenex.sellevia.homepage.module.model.magazines.Magazine viewModelMagazineGetValue = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData>>> viewModelData = null;
        boolean viewModelDataStateDATAERROR = false;

        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a = 0x2 | 0x8 | 0x10, which covers the magazine LiveData, the view model and full
            // invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {



                // With a null view model the registration below drops the old LiveData, and image,
                // title and perex all stay null.
                if (viewModel != null) {
                    // read viewModel.magazine
                    viewModelMagazine = viewModel.getMagazine();
                }
                // Moves observation to the current magazine LiveData, so new values arrive as
                // local id 1.
                updateLiveDataRegistration(1, viewModelMagazine);


                if (viewModelMagazine != null) {
                    // read viewModel.magazine.getValue()
                    viewModelMagazineGetValue = viewModelMagazine.getValue();
                }


                // With no magazine value yet, image, title and perex stay null and are still
                // passed on to loadImageUrl and setNullableText.
                if (viewModelMagazineGetValue != null) {
                    // read viewModel.magazine.getValue().getImage()
                    viewModelMagazineGetImage = viewModelMagazineGetValue.getImage();
                    // read viewModel.magazine.getValue().getPerex()
                    viewModelMagazineGetPerex = viewModelMagazineGetValue.getPerex();
                    // read viewModel.magazine.getValue().getTitle()
                    viewModelMagazineGetTitle = viewModelMagazineGetValue.getTitle();
                }
            }
            // 0x1c = 0x4 | 0x8 | 0x10, which covers the data LiveData, the view model and full
            // invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelData = viewModel.getData();
                    }
                    updateLiveDataRegistration(2, viewModelData);


                    if (viewModelData != null) {
                        // read viewModel.data.getValue()
                        viewModelDataGetValue = viewModelData.getValue();
                    }


                    // With no value or no state, the state stays null. The ERROR check is then
                    // false and the not-ERROR check true, so the button gets true and the
                    // placeholder gets false.
                    if (viewModelDataGetValue != null) {
                        // read viewModel.data.getValue().getState()
                        viewModelDataState = viewModelDataGetValue.getState();
                    }


                    // read viewModel.data.getValue().getState() == DataState.ERROR
                    viewModelDataStateDATAERROR = (viewModelDataState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                    // read viewModel.data.getValue().getState() != DataState.ERROR
                    viewModelDataStateNotDATAERROR = (viewModelDataState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
            }
        }
        // Listeners are attached only on a full pass. They look up mViewModel at click time, so a
        // new view model needs no re-attaching.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button2.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The button and the placeholder root always get opposite booleans from the same state.
        if ((dirtyFlags & 0x1cL) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.button2, viewModelDataStateNotDATAERROR);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.selleviaMagazineErrorPlaceholder.getRoot(), viewModelDataStateDATAERROR);
        }
        // These three views depend only on the magazine value, so they update only when the 0x1a
        // group is dirty.
        if ((dirtyFlags & 0x1aL) != 0) {

            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadImageUrl(this.imageView17, viewModelMagazineGetImage, null, null);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setNullableText(this.textView32, viewModelMagazineGetTitle);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setNullableText(this.textView33, viewModelMagazineGetPerex);
        }
        // Runs the placeholder's own pending bindings in the same pass, after its visibility has
        // been set.
        executeBindingsOn(selleviaMagazineErrorPlaceholder);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaMagazineItemViewModel viewModel = mViewModel;
        // viewModel.magazine
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.magazines.Magazine> viewModelMagazine = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.magazine != null
        boolean viewModelMagazineJavaLangObjectNull = false;



        // Source 2 (button2) passes the magazine LiveData's current value to onMagazineClicked,
        // and source 1 (root) calls onModuleClicked with DEFAULT. A null view model makes either
        // click do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.magazine
                    viewModelMagazine = viewModel.getMagazine();

                    // viewModel.magazine != null
                    viewModelMagazineJavaLangObjectNull = (viewModelMagazine) != (null);
                    if (viewModelMagazineJavaLangObjectNull) {


                        // The value is read at click time, so it can differ from the last bound
                        // value and can be null if nothing has been posted yet.
                        viewModel.onMagazineClicked(viewModelMagazine.getValue());
                    }
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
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
