/*
 * Binds a room row to a RoomModel and a RoomsItemViewModel. setRoom marks bit 0x2, and the next
 * executeBindings fills the icon, name and user count from the room. The view model only marks bit
 * 0x1 and is read when the row is tapped, at which point it receives the current room. Nothing is
 * observed, so the views update only after a setter or invalidateAll.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;

public class ItemSingleRoomBindingImpl extends ItemSingleRoomBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both maps are null: every view in this layout is found by tag, into slots 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ItemSingleRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the icon, the name text and the user count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSingleRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, matching the empty onFieldChange switch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView9.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView21.setTag(null);
        this.textView22.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Placed after the callback is built, so the first pass attaches it through bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both the 0x6 mask and the 0x4 mask, so one full invalidate redraws
                // all views and sets the click listener.
                mDirtyFlags = 0x4L;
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
        if (BR.roomsViewModel == variableId) {
            setRoomsViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel) variable);
        }
        else if (BR.room == variableId) {
            setRoom((sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x1 is outside both masks, so no view is redrawn for a new view model.
     */
    public void setRoomsViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel RoomsViewModel) {
        this.mRoomsViewModel = RoomsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.roomsViewModel);
        super.requestRebind();
    }
    /**
     * A null room leaves the name and icon url null and the user count 0, and these are passed to
     * the adapters. For example, setRoom(null) leads to setRoomUsersCount with 0.
     */
    public void setRoom(@Nullable sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.room);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: there are no observed fields, so every call returns false.
        switch (localFieldId) {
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
        sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel roomsViewModel = mRoomsViewModel;
        java.lang.String roomName = null;
        int roomCountUsers = 0;
        java.lang.String roomIconUrl = null;
        sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel room = mRoom;

        // 0x6 means a new room or a full invalidate. roomCountUsers is an int, so its default is 0
        // rather than null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (room != null) {
                    // read room.name
                    roomName = room.getName();
                    // read room.countUsers
                    roomCountUsers = room.getCountUsers();
                    // read room.iconUrl
                    roomIconUrl = room.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadRoomIcon(this.imageView9, roomIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView21, roomName);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setRoomUsersCount(this.textView22, roomCountUsers);
        }
        // Only the full invalidate bit reattaches the listener. The callback reads mRoom at click
        // time, so a later setRoom needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback42);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // roomsViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel roomsViewModel = mRoomsViewModel;
                // room
                sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel room = mRoom;



                // A null view model makes the tap a no-op. The room, which may be null, is passed
                // on as read.
                if (roomsViewModel != null) {


                    roomsViewModel.onRoomClicked(room);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomsViewModel
        flag 1 (0x2L): room
        flag 2 (0x4L): null
    flag mapping end*/
}
