/*
 * Binds the promo item layout to its view model: a title, a button, three images, the root
 * background and an error placeholder. It observes three sources: the view model's data LiveData
 * for the load state, its promo LiveData for the content, and the included placeholder binding.
 * Each source, the view model itself and a full refresh has its own bit in mDirtyFlags, so a
 * change in one source refreshes only the views that depend on it. executeBindings reads the flags
 * once and applies the matching groups. Clicks on the root and on the button both pass the current
 * promo to the view model.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class PromoItemBindingImpl extends PromoItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include: the hp_error_placeholder layout in the root goes to bindings[6]; there are
        // 8 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {6},
            new int[] {R.layout.hp_error_placeholder});
        // guideline4 has no binding expression and is placed by id in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline4, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback40;

    /**
     * mapBindings fills eight slots: 0 the root, 1 imageView18, 2 imageView17, 3 textView32, 4
     * button2, 5 imageView19, 6 the include, 7 guideline4.
     */
    public PromoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PromoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 the include, 1 the data LiveData, 2 the promo LiveData,
        // matching onFieldChange. This order differs from the profile completion binding, so the
        // ids are not interchangeable.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Tags on the bound views are cleared after mapping, and setRootTag later stores this
        // binding on the root.
        this.button2.setTag(null);
        this.imageView17.setTag(null);
        this.imageView18.setTag(null);
        this.imageView19.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child so its rebinds run as part of this binding.
        setContainedBinding(this.obkecErrorPlaceholder);
        this.textView32.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Id 2 belongs to the button's listener and id 1 to the root's; both arrive at
        // _internalCallbackOnClick.
        mCallback40 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        // Full refresh for the first pass, which also installs both listeners.
        invalidateAll();
    }

    /**
     * Bit 0x10 means a full refresh. The others are 0x1 for a change in the include, 0x2 for a new
     * data value, 0x4 for a new promo value and 0x8 for a new view model. Assignment replaces the
     * all-ones start value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        obkecErrorPlaceholder.invalidateAll();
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
        if (obkecErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, and an object of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.PromoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls inside both masks 0x1a and 0x1c, so both LiveData sources are read again and
     * re-registered from the new model.
     */
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.PromoItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The include gets the same lifecycle owner, so its LiveData expressions follow the same
     * lifecycle as this layout's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        obkecErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field id selects the handler; an unknown id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObkecErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPromo((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which lies outside every mask in executeBindings, so only executeBindingsOn reacts
     * to it.
     */
    private boolean onChangeObkecErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding ObkecErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new data value sets 0x2, which drives the visibility of the button and the placeholder.
     */
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PromoData>>> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new promo value sets 0x4, which drives the content views.
     */
    private boolean onChangeViewModelPromo(androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.promo.Promo> ViewModelPromo, int fieldId) {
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
        // The flags are taken and cleared under the lock, so changes made during binding set fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPromoGetValueImage = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.PromoItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.promo.Promo> viewModelPromo = null;
        sk.evlenex.sellevia.homepage.module.model.promo.Promo viewModelPromoGetValue = null;
        boolean viewModelDataGetValueStateError = false;
        java.lang.String viewModelPromoGetValueBackgroundImage = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PromoData>>> viewModelData = null;
        java.lang.String viewModelPromoGetValueLogo = null;
        android.graphics.drawable.Drawable viewModelPromoGetValueBackgroundDrawable = null;
        java.lang.String viewModelPromoGetValueButtonText = null;
        boolean viewModelDataGetValueStateNotError = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PromoData>> viewModelDataGetValue = null;
        java.lang.String viewModelPromoGetValueTitle = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelDataGetValueState = null;

        // 0x1e covers every bit except 0x1, so a change inside the include alone skips all reads
        // below.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a is 0x2 | 0x8 | 0x10. If only the promo changed, the flags are 0x4, 0x4 & 0x1a
            // is 0, and the state checks are skipped.
            if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel != null ? viewModel.getData() : null
                viewModelData = ((viewModel) != null) ? viewModel.getData() : null;

                // Moves observation for slot 1 to the current data LiveData; with null, nothing is
                // observed.
                updateLiveDataRegistration(1, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
                // With no value yet the state stays null, which counts as not ERROR: the button
                // shows and the placeholder hides.
                if (viewModelDataGetValue != null) {
                    // read viewModel.data.getValue().getState()
                    viewModelDataGetValueState = viewModelDataGetValue.getState();
                }


                // read viewModel.data.getValue().getState() == StatefulData.DataState.ERROR
                viewModelDataGetValueStateError = (viewModelDataGetValueState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                // read viewModel.data.getValue().getState() != StatefulData.DataState.ERROR
                viewModelDataGetValueStateNotError = (viewModelDataGetValueState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
            }
            // 0x1c is 0x4 | 0x8 | 0x10. After a data change alone (0x2) this block is skipped and
            // the images keep their current content.
            if ((dirtyFlags & 0x1cL) != 0) {

                // read viewModel != null ? viewModel.getPromo() : null
                viewModelPromo = ((viewModel) != null) ? viewModel.getPromo() : null;

                // Moves observation for slot 2 to the current promo LiveData.
                updateLiveDataRegistration(2, viewModelPromo);


                if (viewModelPromo != null) {
                    // read viewModel.promo.getValue()
                    viewModelPromoGetValue = viewModelPromo.getValue();
                }


                // A promo LiveData without a value leaves every field null, and those nulls are
                // then passed to the images, title, button text and background.
                if (viewModelPromoGetValue != null) {
                    // read viewModel.promo.getValue().getImage()
                    viewModelPromoGetValueImage = viewModelPromoGetValue.getImage();
                    // read viewModel.promo.getValue().getBackgroundImage()
                    viewModelPromoGetValueBackgroundImage = viewModelPromoGetValue.getBackgroundImage();
                    // read viewModel.promo.getValue().getLogo()
                    viewModelPromoGetValueLogo = viewModelPromoGetValue.getLogo();
                    // read viewModel.promo.getValue().getBackgroundDrawable()
                    viewModelPromoGetValueBackgroundDrawable = viewModelPromoGetValue.getBackgroundDrawable();
                    // read viewModel.promo.getValue().getButtonText()
                    viewModelPromoGetValueButtonText = viewModelPromoGetValue.getButtonText();
                    // read viewModel.promo.getValue().getTitle()
                    viewModelPromoGetValueTitle = viewModelPromoGetValue.getTitle();
                }
            }
        }

        // Listeners are set only on a full refresh, because neither callback object changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button2.setOnClickListener(mCallback40);
            this.mboundView0.setOnClickListener(mCallback39);
        }

        // Content views are applied under the promo mask only, so a change in load state alone
        // leaves them untouched.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelPromoGetValueButtonText);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadImageUrl(this.imageView17, viewModelPromoGetValueImage, null, 3);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadImageUrl(this.imageView18, viewModelPromoGetValueBackgroundImage, null, null);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadImageUrl(this.imageView19, viewModelPromoGetValueLogo, null, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelPromoGetValueBackgroundDrawable);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setNullableText(this.textView32, viewModelPromoGetValueTitle);
        }
        // The button and the placeholder use opposite tests of the same state: in ERROR the button
        // hides and the placeholder shows, and in every other case, null included, it is the
        // reverse.
        if ((dirtyFlags & 0x1aL) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.button2, viewModelDataGetValueStateNotError);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.obkecErrorPlaceholder.getRoot(), viewModelDataGetValueStateError);
        }
        // The include's pending bindings run last, whatever bits were set here.
        executeBindingsOn(obkecErrorPlaceholder);
    }
    /**
     * The model is copied to a local once per click. With no model or no promo LiveData the click
     * is ignored, while a LiveData without a value still calls onPromoClicked with null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                sk.evlenex.sellevia.homepage.module.viewmodel.items.PromoItemViewModel viewModel = mViewModel;
                // viewModel.promo
                androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.promo.Promo> viewModelPromo = null;
                // viewModel.promo.getValue()
                sk.evlenex.sellevia.homepage.module.model.promo.Promo viewModelPromoGetValue = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.promo != null
                boolean viewModelPromoJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPromo = viewModel.getPromo();

                    viewModelPromoJavaLangObjectNull = (viewModelPromo) != (null);
                    if (viewModelPromoJavaLangObjectNull) {


                        viewModelPromoGetValue = viewModelPromo.getValue();

                        viewModel.onPromoClicked(viewModelPromoGetValue);
                    }
                }
                break;
            }
            // The button click (id 2) takes exactly the same path as the root click (id 1).
            case 2: {
                // localize variables for thread safety
                sk.evlenex.sellevia.homepage.module.viewmodel.items.PromoItemViewModel viewModel = mViewModel;
                // viewModel.promo
                androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.model.promo.Promo> viewModelPromo = null;
                // viewModel.promo.getValue()
                sk.evlenex.sellevia.homepage.module.model.promo.Promo viewModelPromoGetValue = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.promo != null
                boolean viewModelPromoJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPromo = viewModel.getPromo();

                    viewModelPromoJavaLangObjectNull = (viewModelPromo) != (null);
                    if (viewModelPromoJavaLangObjectNull) {


                        viewModelPromoGetValue = viewModelPromo.getValue();

                        viewModel.onPromoClicked(viewModelPromoGetValue);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
