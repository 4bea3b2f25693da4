/*
 * Binds the visitors card on the home page to a VisitorsItemViewModel and an ItemVisitsAdapter.
 * Setters and LiveData callbacks record change bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes those bits, reads the view model's StatefulData and sets the visibility of
 * the groups, the loading shimmer, the error placeholder and the counter text. The dirty bits are
 * 0x1 for the data LiveData, 0x2 for the placeholder, 0x4 for the adapter, 0x8 for the view model
 * and 0x10 for a full invalidation. The included error placeholder binding gets this binding's
 * invalidation, lifecycle owner and binding pass, and a click on the root view goes to the view
 * model's onModuleClicked.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener;

/**
 * Implements the click Listener so that the OnClickListener built with source id 1 calls back into
 * _internalCallbackOnClick.
 */
public class VisitorsItemBindingImpl extends VisitorsItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 18 binding slots. Slot 0, the root, includes hp_error_placeholder, and
        // that included binding is stored at index 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {13},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_placeholder});
        // These views have ids but no expressions. They are mapped to indices 11, 12 and 14–17 so
        // mapBindings fills those slots and the super constructor can receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.noPlusEmptyInclude, 11);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.plusEmptyInclude, 12);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view3, 14);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view2, 15);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view4, 16);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.guideline8, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Root of the loading shimmer. It is shown only while the data state is LOADING.
     */
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView7;
    // listeners
    private final View.OnClickListener mCallback13;

    /**
     * mapBindings walks the root view and returns an array of 18 entries, whose indices match the
     * casts in the private constructor.
     */
    public VisitorsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VisitorsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields. Slot 0 is the view model's data LiveData
        // and slot 1 is the placeholder binding, which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Tags are cleared on the bound views because they were used only to find the views during
        // mapping.
        this.emptyNoPlusGroup.setTag(null);
        this.emptyPlusGroup.setTag(null);
        this.imageView4.setTag(null);
        this.imageView7.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView9.setTag(null);
        // Registers the placeholder as a contained binding so that its changes reach onFieldChange
        // as local field 1.
        setContainedBinding(this.visitorsErrorPlaceholder);
        this.visitsGroup.setTag(null);
        this.visitsRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Sets bit 0x10, which is inside both the 0x19 and 0x14 masks and is also tested alone.
        // The first executeBindings therefore runs every block, including attaching the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which is enough because 0x10 already selects every
                // block.
                mDirtyFlags = 0x10L;
        }
        // The placeholder is invalidated too, so its own first pass runs when executeBindingsOn is
        // called at the end of executeBindings.
        visitorsErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included placeholder counts as pending for this binding as well.
        if (visitorsErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so callers can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.visitorsAdapter == variableId) {
            setVisitorsAdapter((sk.evlenex.sellevia.homepage.module.adapter.child.ItemVisitsAdapter) variable);
        }
        else if (BR.visitorsViewModel == variableId) {
            setVisitorsViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x4, so the next pass reruns just the setAdapter block (mask 0x14) and leaves the
     * visibility logic alone.
     */
    public void setVisitorsAdapter(@Nullable sk.evlenex.sellevia.homepage.module.adapter.child.ItemVisitsAdapter VisitorsAdapter) {
        this.mVisitorsAdapter = VisitorsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visitorsAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x8 selects the 0x19 block, so a new view model makes the next pass read getData() again
     * and move the LiveData observer to it.
     */
    public void setVisitorsViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel VisitorsViewModel) {
        this.mVisitorsViewModel = VisitorsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visitorsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The placeholder needs the same owner so that any LiveData it observes follows the
        // lifecycle of the host.
        visitorsErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots used by updateLiveDataRegistration(0, …) and
        // setContainedBinding. Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVisitorsViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VisitorsData>>>) object, fieldId);
            case 1 :
                return onChangeVisitorsErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisitorsViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VisitorsData>>> VisitorsViewModelData, int fieldId) {
        // Only a whole-object change (BR._all) is handled, which is how a LiveData emission is
        // reported. Returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisitorsErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding VisitorsErrorPlaceholder, int fieldId) {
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
        // The bits are read and cleared under the lock. Changes that arrive while binding runs set
        // fresh bits and start another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VisitorsData>> visitorsViewModelDataGetValue = null;
        boolean visitorsViewModelDataStateSuccess = false;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VisitorsData>>> visitorsViewModelData = null;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.VisitorsData> visitorsViewModelDataGetValueData = null;
        boolean visitorsViewModelDataStateLoading = false;
        sk.evlenex.sellevia.homepage.module.model.VisitorsData visitsItemVisitsData = null;
        int visitorsViewModelDataDataNewCount = 0;
        java.lang.String textView11AndroidStringVisitsItemVisitsDataGetNewCount = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState visitorsViewModelDataGetValueGetState = null;
        // The bindable fields are copied into locals once, so a setter called during this pass
        // cannot change values halfway through.
        sk.evlenex.sellevia.homepage.module.adapter.child.ItemVisitsAdapter visitorsAdapter = mVisitorsAdapter;
        boolean visitorsViewModelDataStateNotLoading = false;
        boolean visitorsViewModelDataStateError = false;
        boolean visitsItemVisitsDataNewCountNotZero = false;
        boolean visitsItemVisitsDataItemsEmpty = false;
        boolean visitsItemVisitsDataPlus = false;
        java.util.List<sk.evlenex.sellevia.homepage.module.model.users.HomePageUser> visitsItemVisitsDataGetItems = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel visitorsViewModel = mVisitorsViewModel;
        boolean emptyNoPlusGroupVisible = false;
        boolean emptyPlusGroupVisible = false;
        boolean imageView7Visible = false;
        boolean visitsGroupVisible = false;

        // Mask 0x19 combines the LiveData (0x1), the view model (0x8) and a full invalidation
        // (0x10). Any of these reruns the whole chain from the view model down to the derived
        // visibilities.
        if ((dirtyFlags & 0x19L) != 0) {

            if (visitorsViewModel != null) {
                // read visitorsViewModel.getData()
                visitorsViewModelData = visitorsViewModel.getData();
            }
            // Called even when visitorsViewModelData is null, so replacing or clearing the view
            // model stops observing the LiveData it had before.
            updateLiveDataRegistration(0, visitorsViewModelData);

            if (visitorsViewModelData != null) {
                // read visitorsViewModel.getData().getValue()
                visitorsViewModelDataGetValue = visitorsViewModelData.getValue();
            }

            // If the LiveData holds no value, the state stays null. Every state comparison below
            // is then false except NotLoading, which is true, so only imageView4 can show.
            if (visitorsViewModelDataGetValue != null) {
                // read visitorsViewModel.getData().getValue().getState()
                visitorsViewModelDataGetValueGetState = visitorsViewModelDataGetValue.getState();
                // read visitorsViewModel.getData().getValue().getData()
                visitorsViewModelDataGetValueData = visitorsViewModelDataGetValue.getData();
            }

                // read visitorsViewModel.getData().getValue().getState() == StatefulData.DataState.SUCCESS
                visitorsViewModelDataStateSuccess = (visitorsViewModelDataGetValueGetState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.SUCCESS);
                // read visitorsViewModel.getData().getValue().getState() == StatefulData.DataState.LOADING
                visitorsViewModelDataStateLoading = (visitorsViewModelDataGetValueGetState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
                // read visitorsViewModel.getData().getValue().getState() == StatefulData.DataState.ERROR
                visitorsViewModelDataStateError = (visitorsViewModelDataGetValueGetState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                // read visitorsViewModel.getData().getValue().getState() != StatefulData.DataState.LOADING
                visitorsViewModelDataStateNotLoading = (visitorsViewModelDataGetValueGetState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);

            // The nested getData() is read only when the HomePageItem exists. Otherwise the
            // visitors data stays null.
            if (visitorsViewModelDataGetValueData != null) {
                // read visitorsViewModel.getData().getValue().getData().getData()
                visitsItemVisitsData = visitorsViewModelDataGetValueData.getData();
            }

            // With no VisitorsData, newCount stays 0, plus stays false and items stays null. A
            // null list is then treated as empty.
            if (visitsItemVisitsData != null) {
                // read visitorsViewModel.getData().getValue().getData().getData().getNewCount()
                visitorsViewModelDataDataNewCount = visitsItemVisitsData.getNewCount();
                // read visitorsViewModel.getData().getValue().getData().getData().getPlus()
                visitsItemVisitsDataPlus = visitsItemVisitsData.getPlus();
                // read visitorsViewModel.getData().getValue().getData().getData().getItems()
                visitsItemVisitsDataGetItems = visitsItemVisitsData.getItems();
            }

                // read String.valueOf(visitsItemVisitsData.getNewCount())
                textView11AndroidStringVisitsItemVisitsDataGetNewCount = java.lang.String.valueOf(visitorsViewModelDataDataNewCount);
                // read visitsItemVisitsData.getNewCount() != 0
                visitsItemVisitsDataNewCountNotZero = (visitorsViewModelDataDataNewCount) != (0);
                // a missing item list counts as empty
                visitsItemVisitsDataItemsEmpty = ((null != (visitsItemVisitsDataGetItems)) ? (visitsItemVisitsDataGetItems.size()) : (0)) == (0);

                // read success && !plus && newCount == 0
                emptyNoPlusGroupVisible = (visitorsViewModelDataStateSuccess) && (!visitsItemVisitsDataPlus) && (!visitsItemVisitsDataNewCountNotZero);
                // read success && plus && items empty && newCount == 0
                emptyPlusGroupVisible = (visitorsViewModelDataStateSuccess) && (visitsItemVisitsDataPlus) && (visitsItemVisitsDataItemsEmpty) && (!visitsItemVisitsDataNewCountNotZero);
                // read !plus && items empty && newCount != 0
                imageView7Visible = (!visitsItemVisitsDataPlus) && (visitsItemVisitsDataItemsEmpty) && (visitsItemVisitsDataNewCountNotZero);
                // read success && (newCount != 0 || items not empty)
                visitsGroupVisible = (visitorsViewModelDataStateSuccess) && ((visitsItemVisitsDataNewCountNotZero) || (!visitsItemVisitsDataItemsEmpty));
        }
        // Example: state SUCCESS, plus false, newCount 3, items empty. emptyNoPlus is false
        // because newCount ≠ 0, emptyPlus is false because plus is false, imageView7 is true and
        // visitsGroup is true, and textView11 shows "3". With plus true, items empty and newCount
        // 0, only emptyPlusGroup is shown.
        if ((dirtyFlags & 0x19L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.emptyNoPlusGroup, emptyNoPlusGroupVisible);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.emptyPlusGroup, emptyPlusGroupVisible);
            // imageView4 shows in every state except LOADING, including when there is no value
            // yet.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView4, visitorsViewModelDataStateNotLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView7, imageView7Visible);
            // The shimmer shows only during LOADING, the complement of imageView4's condition.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.mboundView7, visitorsViewModelDataStateLoading);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setVisitsTitle(this.textView10, visitsItemVisitsDataNewCountNotZero);
            // The count text is set even when it is 0, but the next line hides the view in that
            // case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, textView11AndroidStringVisitsItemVisitsDataGetNewCount);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView11, visitsItemVisitsDataNewCountNotZero);
            // Receives the item list, which may be null, together with the plus flag.
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setVisitorsText(this.textView9, visitsItemVisitsDataGetItems, visitsItemVisitsDataPlus);
            // The included placeholder's root view is shown only when the state is ERROR.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.visitorsErrorPlaceholder.getRoot(), visitorsViewModelDataStateError);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.visitsGroup, visitsGroupVisible);
        }
        // The click listener depends on no variable, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback13);
        }
        // Mask 0x14 reapplies the adapter when it is set (0x4) or on a full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            this.visitsRecyclerView.setAdapter(visitorsAdapter);
        }
        // Runs the placeholder's own pending bindings after this one's, in the same pass.
        executeBindingsOn(visitorsErrorPlaceholder);
    }
    /**
     * sourceId is not checked because a single click callback, id 1, is registered.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel visitorsViewModel = mVisitorsViewModel;
        // visitorsViewModel != null
        boolean visitorsViewModelJavaLangObjectNull = false;



        // The field is read into a local first, so a concurrent setter cannot null it between the
        // check and the call. A click with no view model does nothing.
        visitorsViewModelJavaLangObjectNull = (visitorsViewModel) != (null);
        if (visitorsViewModelJavaLangObjectNull) {



            // Every click on the root is reported with ClickTarget.DEFAULT.
            visitorsViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
