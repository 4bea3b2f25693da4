/*
 * Binds the home page fragment layout to a HomePageViewModel and a HomePageAdapter, and holds an
 * included token-error placeholder binding. Setters and change callbacks only OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose inputs changed. The token-error group is shown
 * when the token status is ERROR or the connection status is RECONNECTING_FAILED, and the
 * reconnecting text is shown while the connection status is RECONNECTING. The included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt;
import sk.evlenex.sellevia.android.core.model.base.StatefulData;
import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.adapter.HomePageAdapter;
import sk.evlenex.sellevia.homepage.module.repository.SocketConnectionStatus;
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel;

public class HomePageFragmentBindingImpl extends HomePageFragmentBinding  {

    /**
     * Describes the layout included under the root, slot 0. The hp_error_token_placeholder layout
     * fills binding slot 5, out of six slots in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view here is looked up by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_token_placeholder"},
            new int[] {5},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_token_placeholder});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Collects the six views into an array with these slots: 0 root, 1 reconnecting text, 2 swipe
     * layout, 3 recycler, 4 error group, 5 included binding. The private constructor reads them by
     * those indices.
     */
    public HomePageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomePageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the cases in onFieldChange: 0 is
        // the connection-status LiveData, 1 the included binding and 2 the token-status LiveData.
        super(bindingComponent, root, 3
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorTokenPlaceholderBinding) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (sk.evlenex.sellevia.homepage.module.util.CustomSwipeToRefresh) bindings[2]
            );
        // Makes this binding the container of the included placeholder binding.
        setContainedBinding(this.globalErrorToken);
        // Clears the layout tags that mapBindings used to locate each view.
        this.groupTokenError.setTag(null);
        this.hpReconnectingInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView2.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; this also replaces the all-ones starting value of
        // mDirtyFlags with 0x20.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x20 rather than OR-ing, which marks a full rebind: each view update in
     * executeBindings tests a mask that includes 0x20. The included binding is invalidated too, so
     * its views also refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        globalErrorToken.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set, or if the included binding has
     * pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (globalErrorToken.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable set by id to the matching setter. Any id other than adapter or viewModel
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((sk.evlenex.sellevia.homepage.module.adapter.HomePageAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears only in the 0x28 mask, so a new adapter rebinds the recycler's adapter and
     * nothing else.
     */
    public void setAdapter(@Nullable sk.evlenex.sellevia.homepage.module.adapter.HomePageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in the 0x35, 0x31 and 0x30 masks. A new view model therefore rereads both
     * LiveData sources, re-registers them and rebinds the swipe layout.
     */
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Gives the included binding the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.globalErrorToken.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by its local field id. An unknown id returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSocketConnectionStatus((androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.repository.SocketConnectionStatus>) object, fieldId);
            case 1 :
                return onChangeGlobalErrorToken((sk.evlenex.sellevia.homepage.module.databinding.HpErrorTokenPlaceholderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSocketTokenStatus((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelSocketConnectionStatus(androidx.lifecycle.LiveData<sk.evlenex.sellevia.homepage.module.repository.SocketConnectionStatus> ViewModelSocketConnectionStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the included binding, which marks bit 0x2.
     */
    private boolean onChangeGlobalErrorToken(sk.evlenex.sellevia.homepage.module.databinding.HpErrorTokenPlaceholderBinding GlobalErrorToken, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the token-status LiveData, which marks bit 0x4.
     */
    private boolean onChangeViewModelSocketTokenStatus(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState> ViewModelSocketTokenStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock. A change that arrives during this pass sets
     * fresh bits and requests another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean groupTokenErrorVisible = false;
        boolean viewModelConnectionStatusViewModelConnectionRECONNECTING = false;
        final HomePageAdapter adapter = mAdapter;
        boolean viewModelSocketTokenStatusERROR = false;
        boolean viewModelSocketConnectionStatusViewModelConnectionRECONNECTINGFAILED = false;
        LiveData<StatefulData.DataState> viewModelSocketTokenStatus = null;
        final HomePageViewModel viewModel = mViewModel;
        SocketConnectionStatus viewModelSocketConnectionStatusViewModelConnectionStatus = null;
        LiveData<SocketConnectionStatus> viewModelSocketConnectionStatus = null;
        StatefulData.DataState viewModelSocketTokenStatusViewModelTokenErrorState = null;

        // 0x35 covers full rebind, view model, token status and connection status; any of these
        // can change the error group's visibility.
        if ((dirtyFlags & 0x35L) != 0) {


            // 0x31 leaves out token status, because the reconnecting text depends only on the
            // connection status. A change to the token status alone skips this read.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.socketConnectionStatus
                        viewModelSocketConnectionStatus = viewModel.getSocketConnectionStatus();
                    }

                    // Points local field 0 at the current LiveData, so later value changes reach
                    // onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelSocketConnectionStatus);


                    // With a null view model or LiveData the value stays null, so the RECONNECTING
                    // test is false and the text is hidden.
                    if (viewModelSocketConnectionStatus != null) {
                        // read viewModel.socketConnectionStatus.getValue()
                        viewModelSocketConnectionStatusViewModelConnectionStatus = viewModelSocketConnectionStatus.getValue();
                    }


                    // read viewModel.socketConnectionStatus.getValue() == SocketConnectionStatus.RECONNECTING
                    viewModelConnectionStatusViewModelConnectionRECONNECTING = (viewModelSocketConnectionStatusViewModelConnectionStatus) == (sk.evlenex.sellevia.homepage.module.repository.SocketConnectionStatus.RECONNECTING);
            }
                // The token status is read on every pass through this block, since the group's
                // visibility always depends on it.
                if (viewModel != null) {
                    // read viewModel.socketTokenStatus
                    viewModelSocketTokenStatus = viewModel.getSocketTokenStatus();
                }

                // Points local field 2 at the current token-status LiveData.
                updateLiveDataRegistration(2, viewModelSocketTokenStatus);


                if (viewModelSocketTokenStatus != null) {
                    // read viewModel.socketTokenStatus.getValue()
                    viewModelSocketTokenStatusViewModelTokenErrorState = viewModelSocketTokenStatus.getValue();
                }


                // read viewModel.socketTokenStatus.getValue() == StatefulData.DataState.ERROR
                viewModelSocketTokenStatusERROR = (viewModelSocketTokenStatusViewModelTokenErrorState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);



                // Records in the local bits 0x80 or 0x40 which side of the ERROR test was taken;
                // only the false side needs the connection status.
                if((dirtyFlags & 0x35L) != 0) {
                    if(viewModelSocketTokenStatusERROR) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


        }

        // Reached only when the token status is not ERROR. The connection status is read again
        // here because the 0x31 block may have been skipped. Example: with only bit 0x4 set, that
        // block is skipped, 0x40 is set here, and the status is read fresh.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.socketConnectionStatus
                    viewModelSocketConnectionStatus = viewModel.getSocketConnectionStatus();
                }

                updateLiveDataRegistration(0, viewModelSocketConnectionStatus);


                if (viewModelSocketConnectionStatus != null) {
                    // read viewModel.socketConnectionStatus.getValue()
                    viewModelSocketConnectionStatusViewModelConnectionStatus = viewModelSocketConnectionStatus.getValue();
                }


                // read (viewModel.socketConnectionStatus.getValue()) == (SocketConnectionStatus.RECONNECTING_FAILED)
                viewModelSocketConnectionStatusViewModelConnectionRECONNECTINGFAILED = (viewModelSocketConnectionStatusViewModelConnectionStatus) == (sk.evlenex.sellevia.homepage.module.repository.SocketConnectionStatus.RECONNECTING_FAILED);
        }


        // An ERROR token status wins. Otherwise the group shows only for RECONNECTING_FAILED.
        // Example: token not ERROR with RECONNECTING_FAILED gives true, while a token ERROR gives
        // true whatever the connection status.
        if((dirtyFlags & 0x35L) != 0) {


                // read viewModel.socketTokenStatus.getValue() == StatefulData.DataState.ERROR ? true : viewModel.socketConnectionStatus.getValue() == SocketConnectionStatus.RECONNECTING_FAILED
                groupTokenErrorVisible = ((viewModelSocketTokenStatusERROR) ? (true) : (viewModelSocketConnectionStatusViewModelConnectionRECONNECTINGFAILED));
        }
        if ((dirtyFlags & 0x35L) != 0) {

            ViewExtensionKt.isVisible(this.groupTokenError, groupTokenErrorVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewExtensionKt.isVisible(this.hpReconnectingInfo, viewModelConnectionStatusViewModelConnectionRECONNECTING);
        }
        // Fixed size depends on no variable, so it is applied only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.recyclerView2.setHasFixedSize(true);
        }
        // 0x28 means full rebind or adapter change; a null adapter is passed through as it is.
        if ((dirtyFlags & 0x28L) != 0) {

            this.recyclerView2.setAdapter(adapter);
        }
        // 0x30 means full rebind or view model change.
        if ((dirtyFlags & 0x30L) != 0) {

            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setSwipeRefreshViewModel(this.swipeLayout, viewModel);
        }
        // Runs the included binding's pending bindings after this binding's own views are updated.
        executeBindingsOn(globalErrorToken);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.socketConnectionStatus
        flag 1 (0x2L): globalErrorToken
        flag 2 (0x4L): viewModel.socketTokenStatus
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.socketTokenStatus.getValue() == StatefulData.DataState.ERROR ? true : false (false branch)
        flag 7 (0x80L): viewModel.socketTokenStatus.getValue() == StatefulData.DataState.ERROR ? true : false (true branch)
    flag mapping end*/
}
