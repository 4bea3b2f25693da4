/*
 * Keeps the rooms_item views in step with a RoomsItemViewModel and two adapters. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, redoes just the view updates they cover, and
 * finishes with the included error placeholder. The view model's data LiveData decides which of
 * the content group, the shimmer and the error placeholder show. Three click listeners route back
 * through _internalCallbackOnClick to onModuleClicked with a click target.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt;
import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class RoomsItemBindingImpl extends RoomsItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, one per index filled by mapBindings; slot 0, the root, holds the
        // hp_error_placeholder include, whose binding lands at index 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {9},
            new int[] {R.layout.hp_error_placeholder});
        // The barrier is located by its id rather than by tag and stored at index 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView6 lists rooms through roomsAdapter, mboundView8 lists through shimmerAdapter, and
     * mboundView7 is the shimmer container made visible while loading.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView7;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    /**
     * Click listeners built once in the constructor; the number given to each is the sourceId that
     * _internalCallbackOnClick switches on (36 is 1, 37 is 2, 38 is 3).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public RoomsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-element array using the include and
        // id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RoomsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 is the included placeholder binding and slot 1 the view
        // model's data LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on views located by mapBindings; the barrier is skipped because it was
        // found by id.
        this.group6.setTag(null);
        this.imageView8.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        // Links the included placeholder binding to this binding as its container.
        setContainedBinding(this.roomsErrorPlaceholder);
        this.textView19.setTag(null);
        this.textView20.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        mCallback38 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 3);
        mCallback36 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first bind, so that listeners, adapters and
        // visibility are all applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 alone is enough because every mask checked in
                // executeBindings includes that bit.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, since its own bindings run through
        // executeBindingsOn at the end of each pass.
        roomsErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the placeholder still has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (roomsErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. A value of the wrong type throws ClassCastException, and an unknown
        // id returns false so the caller knows it was not taken.
        if (BR.roomViewModel == variableId) {
            setRoomViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel) variable);
        }
        else if (BR.roomsAdapter == variableId) {
            setRoomsAdapter((sk.evlenex.sellevia.homepage.module.adapter.child.ItemRoomsAdapter) variable);
        }
        else if (BR.shimmerAdapter == variableId) {
            setShimmerAdapter((sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoomViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel RoomViewModel) {
        this.mRoomViewModel = RoomViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0x26, so a new view model makes the next pass re-read its
            // data LiveData and recompute every visibility flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.roomViewModel);
        super.requestRebind();
    }
    public void setRoomsAdapter(@Nullable sk.evlenex.sellevia.homepage.module.adapter.child.ItemRoomsAdapter RoomsAdapter) {
        this.mRoomsAdapter = RoomsAdapter;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x28 block, which sets roomsAdapter on mboundView6.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.roomsAdapter);
        super.requestRebind();
    }
    public void setShimmerAdapter(@Nullable sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter ShimmerAdapter) {
        this.mShimmerAdapter = ShimmerAdapter;
        synchronized(this) {
            // Bit 0x10 reaches only the 0x30 block, which sets shimmerAdapter on mboundView8.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.shimmerAdapter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the placeholder's LiveData bindings follow the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        roomsErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) sets a dirty bit; any other field id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRoomsErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeRoomViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.RoomsData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomsErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding RoomsErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.RoomsData>>> RoomViewModelData, int fieldId) {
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
        synchronized(this) {
            // Take and clear the flags under the lock, so a setter running during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.RoomsData>>> roomViewModelData = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel roomViewModel = mRoomViewModel;
        sk.evlenex.sellevia.homepage.module.adapter.child.ItemRoomsAdapter roomsAdapter = mRoomsAdapter;
        sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter shimmerAdapter = mShimmerAdapter;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.RoomsData>> roomViewModelDataGetValue = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState roomViewModelDataGetValueState = null;
        boolean roomViewModelDataGetValueStateNotLOADING = false;
        boolean roomViewModelDataGetValueStateERROR = false;
        boolean roomViewModelDataGetValueStateLOADING = false;

        // Mask 0x26 covers a changed LiveData value (0x2), a new view model (0x4) and a full
        // invalidate (0x20).
        if ((dirtyFlags & 0x26L) != 0) {


                if (roomViewModel != null) {
                    // read roomViewModel.data
                    roomViewModelData = roomViewModel.getData();
                }
                // Called with null too when there is no view model, so slot 1 follows the current
                // view model's LiveData.
                updateLiveDataRegistration(1, roomViewModelData);


                if (roomViewModelData != null) {
                    // read roomViewModel.data.getValue()
                    roomViewModelDataGetValue = roomViewModelData.getValue();
                }


                // A missing value leaves state null, which counts as neither LOADING nor ERROR.
                // For example, before the first emission group6 and textView20 show, while the
                // shimmer and the error placeholder stay hidden.
                if (roomViewModelDataGetValue != null) {
                    // read roomViewModel.data.getValue().state
                    roomViewModelDataGetValueState = roomViewModelDataGetValue.getState();
                }


                // read roomViewModel.data.getValue().state != LOADING
                roomViewModelDataGetValueStateNotLOADING = (roomViewModelDataGetValueState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
                // read roomViewModel.data.getValue().state == ERROR
                roomViewModelDataGetValueStateERROR = (roomViewModelDataGetValueState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                // read roomViewModel.data.getValue().state == LOADING
                roomViewModelDataGetValueStateLOADING = (roomViewModelDataGetValueState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners and fixed size are applied only on a full pass (0x20), since the listener
            // fields are final and never change.
            this.imageView8.setOnClickListener(mCallback36);
            this.mboundView6.setHasFixedSize(true);
            this.textView19.setOnClickListener(mCallback37);
            this.textView3.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                this.mboundView6.setAdapter(roomsAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.mboundView8.setAdapter(shimmerAdapter);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Worked states: LOADING shows only the shimmer mboundView7; ERROR shows group6,
            // textView20 and the error placeholder root; any other state shows group6 and
            // textView20 only.
            ViewExtensionKt.isVisible(this.group6, roomViewModelDataGetValueStateNotLOADING);
            ViewExtensionKt.isVisible(this.mboundView7, roomViewModelDataGetValueStateLOADING);
            ViewExtensionKt.isVisible(this.roomsErrorPlaceholder.getRoot(), roomViewModelDataGetValueStateERROR);
            ViewExtensionKt.isVisible(this.textView20, roomViewModelDataGetValueStateNotLOADING);
        }
        // Runs the included placeholder's pending bindings after this layout's own updates.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.roomsErrorPlaceholder);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Ids match the constructor: 1 is imageView8 and 2 is textView19, both reported as TITLE;
        // 3 is textView3, reported as SHOW_MORE.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // roomViewModel != null
                boolean roomViewModelJavaLangObjectNull = false;
                // roomViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel roomViewModel = mRoomViewModel;



                // The view model is read at click time, so a click before setRoomViewModel, or
                // after it is set to null, does nothing.
                roomViewModelJavaLangObjectNull = (roomViewModel) != (null);
                if (roomViewModelJavaLangObjectNull) {
                    roomViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.TITLE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // roomViewModel != null
                boolean roomViewModelJavaLangObjectNull = false;
                // roomViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel roomViewModel = mRoomViewModel;



                roomViewModelJavaLangObjectNull = (roomViewModel) != (null);
                if (roomViewModelJavaLangObjectNull) {
                    roomViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.SHOW_MORE);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // roomViewModel != null
                boolean roomViewModelJavaLangObjectNull = false;
                // roomViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel roomViewModel = mRoomViewModel;



                roomViewModelJavaLangObjectNull = (roomViewModel) != (null);
                if (roomViewModelJavaLangObjectNull) {
                    roomViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.TITLE);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomsErrorPlaceholder
        flag 1 (0x2L): roomViewModel.data
        flag 2 (0x4L): roomViewModel
        flag 3 (0x8L): roomsAdapter
        flag 4 (0x10L): shimmerAdapter
        flag 5 (0x20L): null
    flag mapping end*/
}
