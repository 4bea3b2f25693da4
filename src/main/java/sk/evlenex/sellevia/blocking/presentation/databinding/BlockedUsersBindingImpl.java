/*
 * Binds the blocked-users screen to a BlockUsersViewModel, a list adapter and a description text,
 * and nests two included placeholder bindings. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock, re-reads only the model values whose bits are set, and updates only the matching
 * views. Invalidation, pending-work checks, the lifecycle owner and execution are each forwarded
 * to the two included bindings. Clicks on the toolbar navigation icon and on the add button go
 * through two OnClickListener instances back into _internalCallbackOnClick, which calls the view
 * model.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.UserSimpleLite;
import sk.evlenex.sellevia.android.core.model.base.StatefulData;
import sk.evlenex.sellevia.blocking.presentation.BR;
import sk.evlenex.sellevia.blocking.presentation.R;
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter;
import sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener;
import sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel;

/**
 * Implements OnClickListener.Listener so that the listener objects built with source ids 1 and 2
 * can call back into _internalCallbackOnClick.
 */
public class BlockedUsersBindingImpl extends BlockedUsersBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the 14 binding slots, indices 0 to 13; setIncludes(0, ...) records that both
        // included layouts sit under the view in slot 0 and are stored in slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"blocked_users_placeholder_with_text", "blocked_users_error_placeholder"},
                new int[]{6, 7},
                new int[]{R.layout.blocked_users_placeholder_with_text, R.layout.blocked_users_error_placeholder});
        // These views are found by resource id and placed in slots 8 to 13 of the bindings array
        // that the private constructor unpacks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.text_add_blocked, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(R.id.view2, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Carries source id 2 and is set on blockNewUser, while mCallback6 carries id 1 and goes on
     * the toolbar navigation icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x100, and
     * each bit stands for one input as listed in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 14-slot array, which the private constructor
     * then casts slot by slot.
     */
    public BlockedUsersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * The 5 passed to super is the number of observed local fields, ids 0 to 4, which
     * onFieldChange dispatches on.
     */
    private BlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (android.widget.RelativeLayout) bindings[3]
                , (sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBinding) bindings[7]
                , (sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersPlaceholderWithTextBinding) bindings[6]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[13]
        );
        this.blockNewUser.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.blockedUsersErrorPlaceholder);
        setContainedBinding(this.blockedUsersPlaceholder);
        this.blockedUsersProgressBar.setTag(null);
        this.blockedUsersRecyclerView.setTag(null);
        this.blockedUsersToolbar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textBlockedPeopleDesc.setTag(null);
        // Associates this binding with the root view so that it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        // Must come after the listeners are created, because the first executeBindings pass
        // installs them under flag 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x100 is set, but every mask tested in executeBindings (0x199, 0x181, 0x188,
            // 0x190, 0x120, 0x140) contains 0x100, so a full invalidation runs every branch.
            mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated as well, so that a full refresh also reaches their
        // views.
        blockedUsersPlaceholder.invalidateAll();
        blockedUsersErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or if either included binding reports
        // pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blockedUsersPlaceholder.hasPendingBindings()) {
            return true;
        }
        if (blockedUsersErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not applied.
        boolean variableSet = true;
        if (BR.usersAdapter == variableId) {
            setUsersAdapter((BlockedUsersListAdapter) variable);
        } else if (BR.description == variableId) {
            setDescription((android.text.SpannableString) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BlockUsersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUsersAdapter(@Nullable BlockedUsersListAdapter UsersAdapter) {
        this.mUsersAdapter = UsersAdapter;
        // The flag is changed under the same lock that executeBindings uses to read and clear
        // flags, so a bit set during a binding pass is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.usersAdapter);
        super.requestRebind();
    }
    public void setDescription(@Nullable android.text.SpannableString Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BlockUsersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so that their LiveData observation
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        blockedUsersPlaceholder.setLifecycleOwner(lifecycleOwner);
        blockedUsersErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration (0 showErrorPlaceholder, 3
        // usersList, 4 showPlaceholder), while 1 and 2 are the included bindings. Each handler
        // sets its bit only when fieldId is BR._all and then returns true to request a rebind; any
        // other fieldId, or an unknown id, returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowErrorPlaceholder((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeBlockedUsersPlaceholder((sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersPlaceholderWithTextBinding) object, fieldId);
            case 2 :
                return onChangeBlockedUsersErrorPlaceholder((sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBinding) object, fieldId);
            case 3 :
                return onChangeViewModelUsersList((LiveData<StatefulData<List<UserSimpleLite>>>) object, fieldId);
            case 4 :
                return onChangeViewModelShowPlaceholder((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowErrorPlaceholder(LiveData<Boolean> ViewModelShowErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlockedUsersPlaceholder(sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersPlaceholderWithTextBinding BlockedUsersPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlockedUsersErrorPlaceholder(sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBinding BlockedUsersErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsersList(LiveData<StatefulData<List<UserSimpleLite>>> ViewModelUsersList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPlaceholder(LiveData<Boolean> ViewModelShowPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so any change that arrives
        // while views are updated sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false or null) are what the views receive when the view model or a
        // LiveData is null.
        boolean viewModelShowErrorPlaceholderGetValue = false;
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter usersAdapter = mUsersAdapter;
        android.text.SpannableString description = mDescription;
        StatefulData viewModelUsersListGetValue = null;
        java.lang.Boolean viewModelShowErrorPlaceholderValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowErrorPlaceholder = null;
        boolean viewModelUsersListValueGetState = false;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<java.util.List<sk.evlenex.sellevia.android.core.model.UserSimpleLite>>> viewModelUsersList = null;
        boolean viewModelShowPlaceholder = false;
        sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowPlaceholderValue = null;
        boolean viewModelShowErrorPlaceholderViewModelShowErrorPlaceholderValueBoolean = false;
        boolean viewModelUsersListValue = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState viewModelUsersListGetDataStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPlaceholder1 = null;

        // 0x199 is the union of the view model bit 0x80, the LiveData bits 0x1, 0x8 and 0x10, and
        // 0x100; when none of these is set, no model value is read.
        if ((dirtyFlags & 0x199L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showErrorPlaceholder
                        viewModelShowErrorPlaceholder = viewModel.getShowErrorPlaceholder();
                    }
                    // Registration is repeated on every pass so that observation follows whichever
                    // LiveData the current view model returns; passing null drops the previous
                    // observation.
                    updateLiveDataRegistration(0, viewModelShowErrorPlaceholder);


                    if (viewModelShowErrorPlaceholder != null) {
                        // read viewModel.showErrorPlaceholder.getValue()
                        viewModelShowErrorPlaceholderValue = viewModelShowErrorPlaceholder.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showErrorPlaceholder.getValue())
                    viewModelShowErrorPlaceholderViewModelShowErrorPlaceholderValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowErrorPlaceholderValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.usersList
                        viewModelUsersList = viewModel.getUsersList();
                    }
                    // The id 3 used here routes later changes to onChangeViewModelUsersList, which
                    // sets bit 0x8.
                    updateLiveDataRegistration(3, viewModelUsersList);


                    if (viewModelUsersList != null) {
                        // read viewModel.usersList.getValue()
                        viewModelUsersListGetValue = viewModelUsersList.getValue();
                    }


                    if (viewModelUsersListGetValue != null) {
                        // read viewModel.usersList.getValue().getState()
                        viewModelUsersListGetDataStateValue = viewModelUsersListGetValue.getState();
                    }


                    // read viewModel.usersList.getValue().getState() == LOADING
                    viewModelUsersListValueGetState = viewModelUsersListGetDataStateValue == StatefulData.DataState.LOADING;
                viewModelUsersListValue = viewModelUsersListValueGetState;
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPlaceholder
                        viewModelShowPlaceholder1 = viewModel.getShowPlaceholder();
                    }
                    // The id 4 used here routes changes to onChangeViewModelShowPlaceholder, which
                    // sets bit 0x10.
                    updateLiveDataRegistration(4, viewModelShowPlaceholder1);


                    if (viewModelShowPlaceholder1 != null) {
                        // read viewModel.showPlaceholder.getValue()
                        viewModelShowPlaceholderValue = viewModelShowPlaceholder1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPlaceholder.getValue())
                    viewModelShowPlaceholder = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPlaceholderValue);
            }
        }
        // Bit 0x100 is set only by invalidateAll, so the click listeners are installed once per
        // full invalidation and not on each data change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.blockNewUser.setOnClickListener(mCallback7);
            sk.evlenex.sellevia.android.core.databinding.adapter.ToolbarExtensionKt.setNavigationIconClickListener(this.blockedUsersToolbar, mCallback6);
        }
        // The error placeholder's root view is updated only when the view model (0x80) or its
        // showErrorPlaceholder data (0x1) changed.
        if ((dirtyFlags & 0x181L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.blockedUsersErrorPlaceholder.getRoot(), viewModelShowErrorPlaceholderViewModelShowErrorPlaceholderValueBoolean);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.blockedUsersPlaceholder.getRoot(), viewModelShowPlaceholder);
        }
        // The progress bar follows the LOADING test computed above, so it is updated on usersList
        // (0x8) or view model (0x80) changes.
        if ((dirtyFlags & 0x188L) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.blockedUsersProgressBar, viewModelUsersListValue);
        }
        // The adapter is set again only when usersAdapter (0x20) changed or on a full
        // invalidation.
        if ((dirtyFlags & 0x120L) != 0) {

            this.blockedUsersRecyclerView.setAdapter(usersAdapter);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBlockedPeopleDesc, description);
        }
        // The included bindings are flushed in the same pass, after this layout's own views.
        executeBindingsOn(blockedUsersPlaceholder);
        executeBindingsOn(blockedUsersErrorPlaceholder);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel viewModel = mViewModel;



        // Source id 1 comes from mCallback6 on the toolbar navigation icon, and id 2 from
        // mCallback7 on blockNewUser; when the view model is null, or the id is anything else, the
        // click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.onNavigationClicked()
                if (viewModel != null) {
                    viewModel.onNavigationClicked();
                }


                break;
            }
            case 2: {
                // viewModel.onAddNewBlockedUser()
                if (viewModel != null) {
                    viewModel.onAddNewBlockedUser();
                }


                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showErrorPlaceholder
        flag 1 (0x2L): blockedUsersPlaceholder
        flag 2 (0x4L): blockedUsersErrorPlaceholder
        flag 3 (0x8L): viewModel.usersList
        flag 4 (0x10L): viewModel.showPlaceholder
        flag 5 (0x20L): usersAdapter
        flag 6 (0x40L): description
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
