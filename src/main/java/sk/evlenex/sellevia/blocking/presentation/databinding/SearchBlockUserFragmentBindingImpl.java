/*
 * Binds the blocked-user search screen's views to a SearchBlockUserViewModel and a
 * BlockedUsersListAdapter, using a long bitmask of dirty flags to decide which views to refresh.
 * Setters and LiveData change notifications set bits and request a rebind. executeBindings then
 * snapshots and clears the mask, reads only the values whose bits are set, re-registers LiveData
 * observers and pushes the results into the progress bar, the recycler view and the two included
 * placeholder layouts. Search-query and navigation-click events return through two listener
 * callbacks and reach the view model only when one is set.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.blocking.presentation.BR;

/**
 * Implements both callback listener interfaces so the listener objects built in the constructor
 * can route their events back into this instance together with a source id.
 */
public class SearchBlockUserFragmentBindingImpl extends SearchBlockUserFragmentBinding implements sk.evlenex.sellevia.blocking.presentation.generated.callback.SearchQueryChange.Listener, sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven bound views: index 0 is the root ConstraintLayout, 1 to 4 are the toolbar, search
        // view, progress bar and recycler view, and 5 and 6 are the two included placeholder
        // layouts, which setIncludes registers as children of view 0 by layout name and layout
        // resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"search_users_placeholder", "blocked_users_error_placeholder"},
            new int[] {5, 6},
            new int[] {sk.evlenex.sellevia.blocking.presentation.R.layout.search_users_placeholder,
                sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_error_placeholder});
        // No extra views are collected by id alone; all seven come through binding tags and the
        // includes above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Forwards query text changes to _internalCallbackOnQueryChanged with source id 2, just as
     * mCallback2 forwards navigation clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final sk.evlenex.sellevia.blocking.presentation.extensions.searchview.SearchQueryChange mCallback3;

    /**
     * mapBindings walks the root for the seven tagged views and includes and hands the resulting
     * array to the private constructor.
     */
    public SearchBlockUserFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBlockUserFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, one observer slot for each id 0 to 4 handled in
        // onFieldChange; the casts depend on the index order fixed in the static block.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBinding) bindings[6]
            , (sk.evlenex.sellevia.blocking.presentation.databinding.SearchUsersPlaceholderBinding) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.blockedSearchView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarBlockSearch.setTag(null);
        this.searchBlockRecyclerView.setTag(null);
        // Marks each included binding as contained by this one, so its own rebind requests are
        // passed up to this binding.
        setContainedBinding(this.searchBlockUsersErrorPlaceholder);
        setContainedBinding(this.searchBlockUsersPlaceholder);
        this.toolbar2.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener(this, 1);
        // Both listeners must exist before invalidateAll, because the first executeBindings pass
        // installs them on the search view and toolbar.
        mCallback3 = new sk.evlenex.sellevia.blocking.presentation.generated.callback.SearchQueryChange(this, 2);
        // Sets only flag 0x80, which every mask in executeBindings contains, so the first pass
        // reads every value and runs the one-time view setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, so the all-ones initial value is overwritten
                // by 0x80 when the constructor calls this.
                mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own flags, so they are invalidated separately and executed
        // at the end of executeBindings.
        searchBlockUsersPlaceholder.invalidateAll();
        searchBlockUsersErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 and 0x8, which mark the included bindings but feed
            // no executeBindings mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included layout also counts, since those layouts are executed
        // from this binding's executeBindings.
        if (searchBlockUsersPlaceholder.hasPendingBindings()) {
            return true;
        }
        if (searchBlockUsersErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than usersAdapter and viewModel; the value is cast
        // without a type check, so an object of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.usersAdapter == variableId) {
            setUsersAdapter((sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUsersAdapter(@Nullable sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter UsersAdapter) {
        // Flag 0x20 feeds only the 0xa0 mask, so a new adapter reaches the recycler view without
        // re-reading any view-model LiveData.
        this.mUsersAdapter = UsersAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.usersAdapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel ViewModel) {
        // Flag 0x40 is in the masks for all three LiveData reads, so swapping the view model
        // re-reads and re-registers showErrorPlaceholder, showPlaceholder and searchUsersList.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner so their own LiveData observers follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        searchBlockUsersPlaceholder.setLifecycleOwner(lifecycleOwner);
        searchBlockUsersErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 2 and 4 match the slots passed to updateLiveDataRegistration in executeBindings;
        // ids 0 and 3 belong to the two included bindings; a true return tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBlockUsersErrorPlaceholder((sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShowErrorPlaceholder((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPlaceholder((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSearchBlockUsersPlaceholder((sk.evlenex.sellevia.blocking.presentation.databinding.SearchUsersPlaceholderBinding) object, fieldId);
            case 4 :
                return onChangeViewModelSearchUsersList((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<java.util.List<sk.evlenex.sellevia.android.core.model.UserSimpleLite>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBlockUsersErrorPlaceholder(sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBinding SearchBlockUsersErrorPlaceholder, int fieldId) {
        // Only whole-object notifications (BR._all) set a flag; any other field id is ignored and
        // reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 appears in no executeBindings mask; it only makes hasPendingBindings
                    // report true until the next pass clears the mask.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowErrorPlaceholder(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches the 0xd6 and 0xc2 masks, so only the error placeholder's
                    // visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPlaceholder(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches the 0xd6 and 0xc4 masks, so only the empty-search
                    // placeholder's visibility is recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchBlockUsersPlaceholder(sk.evlenex.sellevia.blocking.presentation.databinding.SearchUsersPlaceholderBinding SearchBlockUsersPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchUsersList(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<java.util.List<sk.evlenex.sellevia.android.core.model.UserSimpleLite>>> ViewModelSearchUsersList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a new StatefulData posted to searchUsersList sets 0x10, which
                    // matches 0xd6 and 0xd0 but not 0xc2, 0xc4 or 0xa0, so only the loading state
                    // and the progress bar are recomputed.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter usersAdapter = mUsersAdapter;
        sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowErrorPlaceholder = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlaceholderGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorPlaceholderGetValue = false;
        java.lang.Boolean viewModelShowErrorPlaceholderGetValue1 = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<java.util.List<sk.evlenex.sellevia.android.core.model.UserSimpleLite>>> viewModelSearchUsersList = null;
        boolean viewModelSearchUsersListStateLoadingBooleanFalse = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelSearchUsersListState = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<java.util.List<sk.evlenex.sellevia.android.core.model.UserSimpleLite>> viewModelSearchUsersListGetValue = null;
        java.lang.Boolean viewModelShowPlaceholderGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPlaceholder = null;

        // 0xd6 is every bit that requires reading the view model: 0x2, 0x4 and 0x10 for the
        // LiveData, plus 0x40 for a new view model and 0x80 for invalidate-all.
        if ((dirtyFlags & 0xd6L) != 0) {


            if((dirtyFlags & 0xc2L) != 0) {

                // With no view model the LiveData stays null, so registering it drops any earlier
                // observer in slot 1 and safeUnbox(null) yields false.
                if (viewModel != null) {
                    // read viewModel.showErrorPlaceholder
                    viewModelShowErrorPlaceholder = viewModel.getShowErrorPlaceholder();
                }
                // Registers or swaps the observer in slot 1, so later emissions arrive in
                // onFieldChange with id 1.
                updateLiveDataRegistration(1, viewModelShowErrorPlaceholder);


                if (viewModelShowErrorPlaceholder != null) {
                    // read viewModel.showErrorPlaceholder.getValue()
                    viewModelShowErrorPlaceholderGetValue1 = viewModelShowErrorPlaceholder.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showErrorPlaceholder.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorPlaceholderGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowErrorPlaceholderGetValue1);
            }
            // 0xc4 is showPlaceholder's bit 0x4 plus the view-model and invalidate-all bits; the
            // read follows the same null rules as the error placeholder above.
            if((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showPlaceholder
                    viewModelShowPlaceholder = viewModel.getShowPlaceholder();
                }
                updateLiveDataRegistration(2, viewModelShowPlaceholder);


                if (viewModelShowPlaceholder != null) {
                    // read viewModel.showPlaceholder.getValue()
                    viewModelShowPlaceholderGetValue1 = viewModelShowPlaceholder.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPlaceholder.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlaceholderGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPlaceholderGetValue1);
            }
            // 0xd0 is searchUsersList's bit 0x10 plus the view-model and invalidate-all bits; the
            // same mask later gates the progress bar update.
            if((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchUsersList
                    viewModelSearchUsersList = viewModel.getSearchUsersList();
                }
                updateLiveDataRegistration(4, viewModelSearchUsersList);


                if (viewModelSearchUsersList != null) {
                    // read viewModel.searchUsersList.getValue()
                    viewModelSearchUsersListGetValue = viewModelSearchUsersList.getValue();
                }
                // A null list value or a null state leaves the comparison below false, so the
                // screen is treated as not loading.
                if (viewModelSearchUsersListGetValue != null) {
                    // read viewModel.searchUsersList.getValue().state
                    viewModelSearchUsersListState = viewModelSearchUsersListGetValue.getState();
                }


                // read viewModel.searchUsersList.state == sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING
                viewModelSearchUsersListStateLoadingBooleanFalse = (viewModelSearchUsersListState == sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
            }
        }
        // One-time view setup, run only on the invalidate-all pass: zero horizontal margins, the
        // hint text from a string resource, and the query and navigation listeners that call back
        // into this class.
        if ((dirtyFlags & 0x80L) != 0) {

            sk.evlenex.sellevia.blocking.presentation.extensions.searchview.ViewExtensionsKt.setHorizontalMargins(this.blockedSearchView, (int) 0);
            sk.evlenex.sellevia.blocking.presentation.extensions.searchview.ViewExtensionsKt.setSearchHintText(this.blockedSearchView, this.blockedSearchView.getResources().getString(sk.evlenex.sellevia.blocking.presentation.R.string.toolbar_title_blocked_search));
            sk.evlenex.sellevia.blocking.presentation.extensions.searchview.ViewExtensionsKt.setOnQueryListener(this.blockedSearchView, (sk.evlenex.sellevia.blocking.presentation.extensions.searchview.SearchQueryChange)mCallback3, null);
            sk.evlenex.sellevia.android.core.databinding.adapter.ToolbarExtensionKt.setNavigationIconClickListener(this.toolbar2, mCallback2);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Only the LOADING state passes true; any other state, or no value at all, passes
            // false.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.progressBarBlockSearch, viewModelSearchUsersListStateLoadingBooleanFalse);
        }
        // 0xa0 is the adapter bit 0x20 plus invalidate-all, so the adapter is set again only when
        // it changes or everything is refreshed.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.searchBlockRecyclerView.setAdapter(usersAdapter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Visibility is applied to the included layout's root view, using false when the value
            // is null or no view model is set.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.searchBlockUsersErrorPlaceholder.getRoot(), androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorPlaceholderGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.searchBlockUsersPlaceholder.getRoot(), androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlaceholderGetValue);
        }
        // Run after this binding's own updates, so the included layouts process their pending
        // flags in the same pass.
        executeBindingsOn(searchBlockUsersPlaceholder);
        executeBindingsOn(searchBlockUsersErrorPlaceholder);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnQueryChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Query changes arriving while no view model is set are dropped; sourceId is not read
        // because only the search view raises this callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.updateSearchQuery(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Navigation clicks are ignored until a view model is set; sourceId is not read because
        // only the toolbar raises this callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onNavigationClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBlockUsersErrorPlaceholder
        flag 1 (0x2L): viewModel.showErrorPlaceholder
        flag 2 (0x4L): viewModel.showPlaceholder
        flag 3 (0x8L): searchBlockUsersPlaceholder
        flag 4 (0x10L): viewModel.searchUsersList
        flag 5 (0x20L): usersAdapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
