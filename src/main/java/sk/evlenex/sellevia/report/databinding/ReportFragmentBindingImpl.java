/*
 * Keeps the report fragment's layout in step with a ReportViewModel and a ReportContentAdapter. It
 * drives the toolbar title, the two footer buttons, the emergency text, the content list, the
 * loader and the error views from the view model's LiveData fields. Setters and LiveData change
 * handlers set bits in the shared mDirtyFlags mask under a lock and then ask for a rebind.
 * executeBindings later takes a snapshot of the mask and clears it, reads only the LiveData whose
 * bits are set, re-registers their observers and writes the values into the views. Clicks on the
 * nav icon and on the positive and negative buttons reach the current view model through listeners
 * keyed by ids 1 to 3. The included error-placeholder binding is invalidated, given the lifecycle
 * owner, polled and executed together with this binding.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.BR;

/**
 * Implements the click-listener callback interface so that the three listener objects built in the
 * constructor can call _internalCallbackOnClick with their source id.
 */
public class ReportFragmentBindingImpl extends ReportFragmentBinding implements sk.evlenex.sellevia.report.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included-layout table has 17 slots, the same size as the bindings array that
        // mapBindings fills; the root (slot 0) includes report_error_placeholder, and that binding
        // lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"report_error_placeholder"},
            new int[] {10},
            new int[] {sk.evlenex.sellevia.report.R.layout.report_error_placeholder});
        // Views that have ids but no binding expressions are mapped to slots 11 to 16, so
        // mapBindings places them in the array given to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.toolbar, 11);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.imageView, 12);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.bottom_margin_shadow, 13);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.bottom_margin_view, 14);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.barrier2, 15);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.guideline, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 17-entry array: slots 0 to 10 hold the
        // bound views and the include, and slots 11 to 16 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ReportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, matching localFieldId 0 to 7 in
        // onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextSwitcher) bindings[6]
            , (android.widget.TextSwitcher) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (sk.evlenex.sellevia.report.databinding.ReportErrorPlaceholderBinding) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Clears the layout tags that mapBindings used to find each bound view, which leaves the
        // views' tags free for other use.
        this.buttonNegative.setTag(null);
        this.buttonPositive.setTag(null);
        this.contentRecyclerview.setTag(null);
        this.emergencyCallText.setTag(null);
        this.errorGroup.setTag(null);
        this.loaderRoot.setTag(null);
        this.lottieLoader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navIcon.setTag(null);
        // Links the included placeholder binding to this one as its container.
        setContainedBinding(this.reportErrorLayoutIncl);
        this.reportNavTitle.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 2);
        // Source ids are 1 for the nav icon (mCallback5), 2 for the positive button (mCallback6)
        // and 3 for the negative button (mCallback7); each id selects the matching case in
        // _internalCallbackOnClick.
        mCallback5 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 1);
        mCallback7 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 3);
        // invalidateAll leaves only bit 0x400 set, which every section mask in executeBindings
        // includes, so the first pass reads all the LiveData and attaches all the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        reportErrorLayoutIncl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reportErrorLayoutIncl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((sk.evlenex.sellevia.report.adapter.ReportContentAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.report.viewmodel.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 8 (0x100), which only the 0x500 section reacts to, so replacing the adapter swaps
     * the RecyclerView adapter without re-reading any view-model LiveData.
     */
    public void setAdapter(@Nullable sk.evlenex.sellevia.report.adapter.ReportContentAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Sets flag 9 (0x200), which every view-model section mask (0x601 to 0x680) includes. A new or
     * null view model therefore makes every LiveData getter run again and moves each observer to
     * the new LiveData.
     */
    public void setViewModel(@Nullable sk.evlenex.sellevia.report.viewmodel.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reportErrorLayoutIncl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnimationDirection((androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.viewmodel.AnimationDirection>) object, fieldId);
            case 1 :
                return onChangeViewModelNextButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNavCanGoBack((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFooter((androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.ReportFooter>) object, fieldId);
            case 4 :
                return onChangeReportErrorLayoutIncl((sk.evlenex.sellevia.report.databinding.ReportErrorPlaceholderBinding) object, fieldId);
            case 5 :
                return onChangeViewModelFormHeader((androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.TitleItem>) object, fieldId);
            case 6 :
                return onChangeViewModelReportFlowState((androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.viewmodel.ReportFlowState>) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedChoice((androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its own bit only when the change is reported for BR._all, the whole-value
     * change that LiveData emits. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelAnimationDirection(androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.viewmodel.AnimationDirection> ViewModelAnimationDirection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavCanGoBack(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNavCanGoBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.ReportFooter> ViewModelFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included layout's change sets flag 4 (0x10).
     */
    private boolean onChangeReportErrorLayoutIncl(sk.evlenex.sellevia.report.databinding.ReportErrorPlaceholderBinding ReportErrorLayoutIncl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormHeader(androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.TitleItem> ViewModelFormHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReportFlowState(androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.viewmodel.ReportFlowState> ViewModelReportFlowState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedChoice(androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem> ViewModelSelectedChoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.report.adapter.ReportContentAdapter adapter = mAdapter;
        boolean viewModelReportFlowStateGetValueEqualsReportFlowStateLoading = false;
        boolean viewModelReportFlowStateGetValueEqualsReportFlowStateError = false;
        java.lang.String viewModelFooterInfoMessage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNavCanGoBackGetValue = false;
        java.lang.String viewModelFooterGetValueCancel = null;
        boolean viewModelSelectedChoiceGetValueJavaLangObjectNull = false;
        sk.evlenex.sellevia.report.viewmodel.AnimationDirection viewModelAnimationDirection = null;
        java.lang.String viewModelNextButtonText = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.ReportFooter> viewModelFooter = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.viewmodel.ReportFlowState> viewModelReportFlowState = null;
        sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;
        java.lang.String viewModelFormHeaderGetValueData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNavCanGoBack = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem> viewModelSelectedChoice = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.TitleItem> viewModelFormHeader = null;
        sk.evlenex.sellevia.report.model.result.item.TitleItem viewModelFormHeaderGetValue = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.viewmodel.AnimationDirection> viewModelAnimationDirection1 = null;
        sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem viewModelSelectedChoiceGetValue = null;
        sk.evlenex.sellevia.report.viewmodel.ReportFlowState viewModelReportFlowStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNextButtonText1 = null;
        sk.evlenex.sellevia.report.model.result.ReportFooter viewModelFooterGetValue = null;

        // 0x6ef is the union of flags 0 to 3, 5 to 7, 9 and 10. After only setAdapter the mask is
        // 0x100, 0x100 & 0x6ef is 0, and all view-model reads are skipped.
        if ((dirtyFlags & 0x6efL) != 0) {

            // Each block tests 0x600 plus its own bit, so it runs when its LiveData changed, when
            // the view model was replaced or on full invalidation. With a null view model the
            // LiveData stays null and the value stays null.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.animationDirection
                    viewModelAnimationDirection1 = viewModel.getAnimationDirection();
                }
                // Registration runs even when the LiveData is null, so an observer left on a
                // previous view model's LiveData is moved or dropped.
                updateLiveDataRegistration(0, viewModelAnimationDirection1);

                if (viewModelAnimationDirection1 != null) {
                    // read viewModel.animationDirection.getValue()
                    viewModelAnimationDirection = viewModelAnimationDirection1.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextButtonText
                    viewModelNextButtonText1 = viewModel.getNextButtonText();
                }
                updateLiveDataRegistration(1, viewModelNextButtonText1);

                if (viewModelNextButtonText1 != null) {
                    // read viewModel.nextButtonText.getValue()
                    viewModelNextButtonText = viewModelNextButtonText1.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.navCanGoBack
                    viewModelNavCanGoBack = viewModel.getNavCanGoBack();
                }
                updateLiveDataRegistration(2, viewModelNavCanGoBack);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.navCanGoBack.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNavCanGoBackGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavCanGoBack != null ? viewModelNavCanGoBack.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footer
                    viewModelFooter = viewModel.getFooter();
                }
                updateLiveDataRegistration(3, viewModelFooter);

                // read viewModel.footer.getValue()
                viewModelFooterGetValue = viewModelFooter != null ? viewModelFooter.getValue() : null;

                // When the footer value is null, both the cancel text and the info message stay
                // null and are written to the views as null.
                if (viewModelFooterGetValue != null) {
                    // read viewModel.footer.getValue().infoMessage
                    viewModelFooterInfoMessage = viewModelFooterGetValue.getInfoMessage();
                    // read viewModel.footer.getValue().cancel
                    viewModelFooterGetValueCancel = viewModelFooterGetValue.getCancel();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.formHeader
                    viewModelFormHeader = viewModel.getFormHeader();
                }
                updateLiveDataRegistration(5, viewModelFormHeader);

                // read viewModel.formHeader.getValue()
                viewModelFormHeaderGetValue = viewModelFormHeader != null ? viewModelFormHeader.getValue() : null;

                if (viewModelFormHeaderGetValue != null) {
                    // read viewModel.formHeader.getValue().data
                    viewModelFormHeaderGetValueData = viewModelFormHeaderGetValue.getData();
                }
            }
            // Both flags are false when the state is null or any other value, and at most one of
            // them can be true. For example, Loading gives loader true and error false.
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reportFlowState
                    viewModelReportFlowState = viewModel.getReportFlowState();
                }
                updateLiveDataRegistration(6, viewModelReportFlowState);

                // read viewModel.reportFlowState.getValue()
                viewModelReportFlowStateGetValue = viewModelReportFlowState != null ? viewModelReportFlowState.getValue() : null;

                // read viewModel.reportFlowState.getValue() == ReportFlowState.Loading
                viewModelReportFlowStateGetValueEqualsReportFlowStateLoading = (viewModelReportFlowStateGetValue) == (sk.evlenex.sellevia.report.viewmodel.ReportFlowState.Loading);
                // read viewModel.reportFlowState.getValue() == ReportFlowState.Error
                viewModelReportFlowStateGetValueEqualsReportFlowStateError = (viewModelReportFlowStateGetValue) == (sk.evlenex.sellevia.report.viewmodel.ReportFlowState.Error);
            }
            // The positive button's enabled look depends only on whether some choice value is
            // present, not on which choice it is.
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedChoice
                    viewModelSelectedChoice = viewModel.getSelectedChoice();
                }
                updateLiveDataRegistration(7, viewModelSelectedChoice);

                // read viewModel.selectedChoice.getValue()
                viewModelSelectedChoiceGetValue = viewModelSelectedChoice != null ? viewModelSelectedChoice.getValue() : null;

                // read viewModel.selectedChoice.getValue() != null
                viewModelSelectedChoiceGetValueJavaLangObjectNull = (viewModelSelectedChoiceGetValue) != (null);
            }
        }
        // Listeners are attached only on full invalidation. The callbacks read mViewModel at click
        // time, so replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonNegative.setOnClickListener(mCallback7);
            this.buttonPositive.setOnClickListener(mCallback6);
            this.navIcon.setOnClickListener(mCallback5);
        }
        // Footer section: the negative button text comes from the footer's cancel value and the
        // emergency text from its info message.
        if ((dirtyFlags & 0x608L) != 0) {

            sk.evlenex.sellevia.report.ViewExtensionsKt.updateText(this.buttonNegative, viewModelFooterGetValueCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyCallText, viewModelFooterInfoMessage);
        }
        if((dirtyFlags & 0x680L) != 0) {

            sk.evlenex.sellevia.report.ViewExtensionsKt.isEnabledByAlpha(this.buttonPositive, viewModelSelectedChoiceGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            sk.evlenex.sellevia.report.ViewExtensionsKt.updateText(this.buttonPositive, viewModelNextButtonText);
        }
        // 0x500 is the adapter bit or the full-invalidation bit, so replacing the view model does
        // not reset the RecyclerView adapter.
        if ((dirtyFlags & 0x500L) != 0) {

            this.contentRecyclerview.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            sk.evlenex.sellevia.report.ViewExtensionsKt.setDirectionAnimator(this.contentRecyclerview, viewModelAnimationDirection);
        }
        // The error group, the loader root and the Lottie loader are all driven from the single
        // flow-state value read in the 0x640 block.
        if((dirtyFlags & 0x640L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.errorGroup, viewModelReportFlowStateGetValueEqualsReportFlowStateError);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.loaderRoot, viewModelReportFlowStateGetValueEqualsReportFlowStateLoading);
            sk.evlenex.sellevia.report.ViewExtensionsKt.isShown(this.lottieLoader, viewModelReportFlowStateGetValueEqualsReportFlowStateLoading);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            sk.evlenex.sellevia.report.ViewExtensionsKt.toggleNavIcon(this.navIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelNavCanGoBackGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportNavTitle, viewModelFormHeaderGetValueData);
        }
        // Runs the included placeholder binding's pending updates after this binding's own views
        // have been updated.
        executeBindingsOn(reportErrorLayoutIncl);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback7;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNavIconClick();
                }
                break;
            }
            // Positive-button click, routed to onNextClick.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNextClick();
                }
                break;
            }
            // Negative-button click, routed to onBackClick.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.animationDirection
        flag 1 (0x2L): viewModel.nextButtonText
        flag 2 (0x4L): viewModel.navCanGoBack
        flag 3 (0x8L): viewModel.footer
        flag 4 (0x10L): reportErrorLayoutIncl
        flag 5 (0x20L): viewModel.formHeader
        flag 6 (0x40L): viewModel.reportFlowState
        flag 7 (0x80L): viewModel.selectedChoice
        flag 8 (0x100L): adapter
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
