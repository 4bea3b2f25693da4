/*
 * Binds one meeting card layout to a MeetingItemViewModel plus three LiveData inputs (current
 * user, last voted user id, vote-count-exceeded flag), and routes ten click sources back to the
 * view model. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits and refreshes just the views whose inputs changed.
 * Changes arrive through six slots: slot 0 is the included placeholder binding and slots 1–5 are
 * LiveData, so slot ids must match between updateLiveDataRegistration calls and onFieldChange. The
 * included error placeholder binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt;
import sk.evlenex.sellevia.android.core.model.base.StatefulData;
import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.model.HomePageItem;
import sk.evlenex.sellevia.homepage.module.model.MeetingData;
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser;
import sk.evlenex.sellevia.homepage.module.model.users.Location;
import sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MeetingItemViewModel;

/**
 * Implements the click listener interface so each of the ten OnClickListener objects below
 * forwards to _internalCallbackOnClick with its own source id.
 */
public class MeetingItemBindingImpl extends MeetingItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 26 view slots of the layout; slot 0, the root, contains the
     * hp_error_placeholder layout, whose binding lands at index 17 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {17},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_placeholder});
        // Views that have an id but no binding expression; each id maps to a fixed index (18–25)
        // in the bindings array, so mapBindings puts them where the base class constructor call
        // expects them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.barrier3, 18);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.shadowPhotoLayer, 19);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.imageView11, 20);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.textView26, 21);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.textView27, 22);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.imageView12, 23);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.textView29, 24);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.textView28, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root and mboundView13 to mboundView16 have no ids, so they are kept as private fields
     * taken from the bindings array by index instead of being passed to the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
    @NonNull
    private final android.widget.Button mboundView14;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    @NonNull
    private final android.widget.Button mboundView16;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each callback is one fixed listener object created in the constructor; the number in its
     * name is not its source id, for example mCallback23 carries id 5.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the inflated view tree and fills a 26-entry array, using sIncludes and
     * sViewsWithIds to place each view at its fixed index; the private constructor then casts
     * entries by those indexes.
     */
    public MeetingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MeetingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of change slots handled by onFieldChange; views are passed to the
        // base class by array index, so any index change in sIncludes or sViewsWithIds must be
        // mirrored in this argument list.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[17]
            , (android.view.View) bindings[19]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate views, and setRootTag
        // then ties this binding to the root view.
        this.group.setTag(null);
        this.group5.setTag(null);
        this.imageView13.setTag(null);
        this.imageView14.setTag(null);
        this.imageView15.setTag(null);
        this.imageView16.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        // Registers the included placeholder binding as a child of this one.
        setContainedBinding(this.meetingErrorPlaceholder);
        this.shimmerFrameLayout3.setTag(null);
        this.shimmerFrameLayout4.setTag(null);
        this.textView23.setTag(null);
        this.textView24.setTag(null);
        this.textView25.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 9);
        // Source ids 1–10 given here are the case labels in _internalCallbackOnClick; the
        // listeners are attached to views only when executeBindings sees the 0x80 bit.
        mCallback23 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 5);
        mCallback19 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        mCallback28 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 10);
        mCallback24 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 6);
        mCallback25 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 7);
        mCallback21 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 3);
        mCallback20 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        mCallback26 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 8);
        mCallback22 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 4);
        // Sets the full-refresh bit and schedules the first executeBindings, replacing the
        // all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than OR-ing drops other pending bits, which works because
                // every input mask tested in executeBindings (0xfe, 0xc8, 0xf6, 0xe6, 0xe0, 0x90,
                // 0x80) contains 0x80, so all views are recomputed.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so its views refresh on the same pass through
        // executeBindingsOn.
        meetingErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has unprocessed bits or the included placeholder binding still
        // has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (meetingErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for any id this layout does not declare, so
        // callers can tell the value was ignored; a value of the wrong class throws
        // ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.meetingViewModel == variableId) {
            setMeetingViewModel((MeetingItemViewModel) variable);
        }
        else if (BR.currentUser == variableId) {
            setCurrentUser((LiveData<HomePageUser>) variable);
        }
        else if (BR.lastVotedUserId == variableId) {
            setLastVotedUserId((LiveData<Integer>) variable);
        }
        else if (BR.voteCountExceeded == variableId) {
            setVoteCountExceeded((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeetingViewModel(@Nullable MeetingItemViewModel ViewModel) {
        // The view model itself is not observed; its currentUser and data LiveData are registered
        // inside executeBindings (slots 3 and 5) once bit 0x40 makes that code run.
        this.mMeetingViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.meetingViewModel);
        super.requestRebind();
    }
    @Override
    public void setCurrentUser(@Nullable LiveData<HomePageUser> CurrentUser) {
        // Slot 1 pairs with case 1 in onFieldChange and dirty bit 0x2; registering replaces
        // whatever LiveData was observed in that slot before, and null leaves the slot unobserved.
        updateLiveDataRegistration(1, CurrentUser);
        this.mCurrentUser = CurrentUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentUser);
        super.requestRebind();
    }
    @Override
    public void setLastVotedUserId(@Nullable LiveData<Integer> LastVotedUserId) {
        // Slot 2 pairs with onChangeLastVotedUserId and dirty bit 0x4.
        updateLiveDataRegistration(2, LastVotedUserId);
        this.mLastVotedUserId = LastVotedUserId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lastVotedUserId);
        super.requestRebind();
    }
    @Override
    public void setVoteCountExceeded(@Nullable LiveData<Boolean> VoteCountExceeded) {
        // Slot 4 pairs with onChangeVoteCountExceeded and dirty bit 0x10; slot 3 is taken by
        // meetingViewModel.currentUser.
        updateLiveDataRegistration(4, VoteCountExceeded);
        this.mVoteCountExceeded = VoteCountExceeded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.voteCountExceeded);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its own LiveData follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.meetingErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a change slot to its handler; each handler sets the matching dirty bit and returns
        // true so a rebind is scheduled, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMeetingErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeCurrentUser((LiveData<HomePageUser>) object, fieldId);
            case 2 :
                return onChangeLastVotedUserId((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeMeetingViewModelCurrentUser((LiveData<HomePageUser>) object, fieldId);
            case 4 :
                return onChangeVoteCountExceeded((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeMeetingViewModelData((LiveData<StatefulData<HomePageItem<MeetingData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMeetingErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding MeetingErrorPlaceholder, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentUser(LiveData<HomePageUser> CurrentUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastVotedUserId(LiveData<Integer> LastVotedUserId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMeetingViewModelCurrentUser(LiveData<HomePageUser> MeetingViewModelCurrentUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoteCountExceeded(LiveData<Boolean> VoteCountExceeded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMeetingViewModelData(LiveData<StatefulData<HomePageItem<MeetingData>>> MeetingViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals so a setter running concurrently cannot swap them mid-pass.
        MeetingItemViewModel meetingViewModel = mMeetingViewModel;
        LiveData<HomePageUser> currentUser = mCurrentUser;
        LiveData<Integer> lastVotedUserId = mLastVotedUserId;
        LiveData<Boolean> voteCountExceeded = mVoteCountExceeded;
        // The defaults below are what views receive when an input or any link in its chain is
        // null: null text, 0 for ints, false for flags.
        java.lang.String meetingViewModelCurrentUserProfilePhotoUrl = null;
        int meetingViewModelCurrentUserSex = 0;
        java.lang.String meetingViewModelCurrentUserAge = null;
        java.lang.String meetingViewModelCurrentUserNick = null;
        Location meetingViewModelCurrentUserLocation = null;
        LiveData<HomePageUser> meetingViewModelCurrentUser = null;
        HomePageUser meetingViewModelCurrentUserValue = null;
        LiveData<StatefulData<HomePageItem<MeetingData>>> meetingViewModelData = null;
        StatefulData<HomePageItem<MeetingData>> meetingViewModelDataValue = null;
        StatefulData.DataState meetingViewModelDataState = null;
        boolean meetingViewModelDataStateSUCCESS = false;
        boolean meetingViewModelDataStateLOADING = false;
        boolean meetingViewModelDataStateEMPTY = false;
        boolean meetingViewModelDataStateERROR = false;
        java.lang.Boolean voteCountExceededValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVoteCountExceeded = false;
        HomePageUser currentUserValue = null;
        java.lang.Integer lastVotedUserIdValue = null;
        int currentUserIdUser = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLastVotedUserId = 0;
        boolean lastVoteNotByCurrentUser = false;
        boolean lastVoteByCurrentUser = false;
        boolean group5Visible = false;
        boolean voteAllowed = false;
        boolean groupVisible = false;

        // 0xfe is every input bit except 0x1, so a change only in the placeholder skips re-reading
        // the view model.
        if ((dirtyFlags & 0xfeL) != 0) {


            // 0xc8 is full refresh, meetingViewModel or its currentUser; only then are the user
            // fields read for the photo, nick and age/location views.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (meetingViewModel != null) {
                        // read meetingViewModel.currentUser
                        meetingViewModelCurrentUser = meetingViewModel.getCurrentUser();
                    }
                    // Registered again on each pass so a new view model's currentUser replaces the
                    // old one in slot 3; a null view model registers null.
                    updateLiveDataRegistration(3, meetingViewModelCurrentUser);


                    if (meetingViewModelCurrentUser != null) {
                        // read meetingViewModel.currentUser.value
                        meetingViewModelCurrentUserValue = meetingViewModelCurrentUser.getValue();
                    }


                    if (meetingViewModelCurrentUserValue != null) {
                        // read meetingViewModel.currentUser.value.profilePhotoUrl
                        meetingViewModelCurrentUserProfilePhotoUrl = meetingViewModelCurrentUserValue.getProfilePhotoUrl();
                        // read meetingViewModel.currentUser.value.location
                        meetingViewModelCurrentUserLocation = meetingViewModelCurrentUserValue.getLocation();
                        // read meetingViewModel.currentUser.value.sex
                        meetingViewModelCurrentUserSex = meetingViewModelCurrentUserValue.getSex();
                        // read meetingViewModel.currentUser.value.nick
                        meetingViewModelCurrentUserNick = meetingViewModelCurrentUserValue.getNick();
                        // read meetingViewModel.currentUser.value.age
                        meetingViewModelCurrentUserAge = meetingViewModelCurrentUserValue.getAge();
                    }
            }

            // 0xf6 also covers currentUser (0x2), lastVotedUserId (0x4) and voteCountExceeded
            // (0x10), because the group visibility needs the SUCCESS flag even when only one of
            // those changed.
            if ((dirtyFlags & 0xf6L) != 0) {


                    if (meetingViewModel != null) {
                        // read meetingViewModel.data
                        meetingViewModelData = meetingViewModel.getData();
                    }
                    // Slot 5 watches data, so a state change comes back as bit 0x20 through
                    // onChangeMeetingViewModelData.
                    updateLiveDataRegistration(5, meetingViewModelData);


                    if (meetingViewModelData != null) {
                        // read meetingViewModel.data.value
                        meetingViewModelDataValue = meetingViewModelData.getValue();
                    }


                    // A null data value leaves the state null, so every state comparison below is
                    // false and each state-driven view recomputed on this pass is hidden.
                    if (meetingViewModelDataValue != null) {
                        // read meetingViewModel.data.value.state
                        meetingViewModelDataState = meetingViewModelDataValue.getState();
                    }


                    // read meetingViewModel.data.value.state == StatefulData.DataState.SUCCESS
                    meetingViewModelDataStateSUCCESS = (meetingViewModelDataState) == (StatefulData.DataState.SUCCESS);
                    // The SUCCESS outcome is recorded as extra bits in the local copy only:
                    // 0x200/0x100 for group, 0x2000/0x1000 for shimmerFrameLayout4, 0x8000/0x4000
                    // for group5, each under the mask of inputs that view depends on. Example: if
                    // only voteCountExceeded (0x10) changed and the state is SUCCESS, just 0x200
                    // is set, because 0x10 lies outside 0xe6 and 0xe0.
                    if((dirtyFlags & 0xf6L) != 0) {
                        if(meetingViewModelDataStateSUCCESS) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xe6L) != 0) {
                        if(meetingViewModelDataStateSUCCESS) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(meetingViewModelDataStateSUCCESS) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // LOADING, EMPTY and ERROR feed only the 0xe0 views, so they are computed only
                    // on full refresh or when the view model or its data changed.
                    if ((dirtyFlags & 0xe0L) != 0) {
                        // read meetingViewModel.data.value.state == StatefulData.DataState.LOADING
                        meetingViewModelDataStateLOADING = (meetingViewModelDataState) == (StatefulData.DataState.LOADING);
                        // read meetingViewModel.data.value.state == StatefulData.DataState.EMPTY
                        meetingViewModelDataStateEMPTY = (meetingViewModelDataState) == (StatefulData.DataState.EMPTY);
                        // read meetingViewModel.data.value.state == StatefulData.DataState.ERROR
                        meetingViewModelDataStateERROR = (meetingViewModelDataState) == (StatefulData.DataState.ERROR);
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x90L) != 0) {

                // Read only on full refresh or a voteCountExceeded change; safeUnbox turns a null
                // value into false.
                if (voteCountExceeded != null) {
                    // read voteCountExceeded.value
                    voteCountExceededValue = voteCountExceeded.getValue();
                }


                // read ViewDataBinding.safeUnbox(voteCountExceeded.value)
                androidxDatabindingViewDataBindingSafeUnboxVoteCountExceeded = ViewDataBinding.safeUnbox(voteCountExceededValue);
        }
        // 0x2200 means SUCCESS was recorded for group or for shimmerFrameLayout4; otherwise
        // neither id comparison is used and the ids are not read.
        if ((dirtyFlags & 0x2200L) != 0) {

                if (currentUser != null) {
                    // read currentUser.value
                    currentUserValue = currentUser.getValue();
                }
                if (lastVotedUserId != null) {
                    // read lastVotedUserId.value
                    lastVotedUserIdValue = lastVotedUserId.getValue();
                }
                if (currentUserValue != null) {
                    // read currentUser.value.idUser
                    currentUserIdUser = currentUserValue.getIdUser();
                }


                // read ViewDataBinding.safeUnbox(lastVotedUserId.value)
                androidxDatabindingViewDataBindingSafeUnboxLastVotedUserId = ViewDataBinding.safeUnbox(lastVotedUserIdValue);
                // A null currentUser value leaves the id at 0 and a null lastVotedUserId unboxes
                // to 0, so with both null the ids compare equal. Example: last voted 7 and current
                // user 3 give lastVoteNotByCurrentUser true when 0x200 is set, and
                // lastVoteByCurrentUser false.
                lastVoteNotByCurrentUser = (dirtyFlags & 0x200L) != 0 && androidxDatabindingViewDataBindingSafeUnboxLastVotedUserId != currentUserIdUser;
                lastVoteByCurrentUser = (dirtyFlags & 0x2000L) != 0 && androidxDatabindingViewDataBindingSafeUnboxLastVotedUserId == currentUserIdUser;
        }
        // batch finished

        if ((dirtyFlags & 0xe0L) != 0) {
                // read meetingViewModel.data.value.state == SUCCESS ? true : state == EMPTY
                group5Visible = meetingViewModelDataStateSUCCESS
                    ? true
                    : meetingViewModelDataStateEMPTY;
        }
        // The not-by-current-user result counts only in SUCCESS; it is stored as 0x800 (voted by
        // someone else) or 0x400, so voteAllowed is evaluated only in the first case. When no 0xf6
        // input changed it is forced false and group is left untouched.
        if ((dirtyFlags & 0xf6L) != 0) {
                if (!meetingViewModelDataStateSUCCESS) {
                    lastVoteNotByCurrentUser = false;
                }
                if(lastVoteNotByCurrentUser) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        } else {
                lastVoteNotByCurrentUser = false;
        }
        // Same guard for shimmerFrameLayout4: outside the 0xe6 inputs or outside SUCCESS the flag
        // stays false.
        if ((dirtyFlags & 0xe6L) == 0 || !meetingViewModelDataStateSUCCESS) {
                lastVoteByCurrentUser = false;
        }
        // voteCountExceededValue is filled only when the 0x90 bits were present, so the LiveData
        // is read again here; if the LiveData itself is null the null cached value unboxes to
        // false, making voteAllowed true.
        if ((dirtyFlags & 0x800L) != 0) {
                // read !ViewDataBinding.safeUnbox(voteCountExceeded.value)
                voteAllowed = !ViewDataBinding.safeUnbox(voteCountExceeded != null ? voteCountExceeded.getValue() : voteCountExceededValue);
        }
        // Worked case: state SUCCESS, lastVotedUserId 7, current idUser 3 and voteCountExceeded
        // false make group visible; voteCountExceeded true, or lastVotedUserId 3, hides it.
        if ((dirtyFlags & 0xf6L) != 0 && lastVoteNotByCurrentUser) {
                groupVisible = voteAllowed;
        }
        // batch finished
        if ((dirtyFlags & 0xf6L) != 0) {
            ViewExtensionKt.isVisible(this.group, groupVisible);
        }
        // SUCCESS shows group5 only; EMPTY shows group5 and the mboundView13 view; ERROR shows the
        // placeholder root; LOADING shows shimmerFrameLayout3; a null state hides all of them.
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewExtensionKt.isVisible(this.group5, group5Visible);
            ViewExtensionKt.isVisible(this.mboundView13, meetingViewModelDataStateEMPTY);
            ViewExtensionKt.isVisible(this.meetingErrorPlaceholder.getRoot(), meetingViewModelDataStateERROR);
            ViewExtensionKt.isVisible(this.shimmerFrameLayout3, meetingViewModelDataStateLOADING);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are fixed objects, so they are attached only on a full refresh (0x80)
            // and not on each data change.
            this.imageView13.setOnClickListener(mCallback19);
            this.imageView14.setOnClickListener(mCallback22);
            this.imageView15.setOnClickListener(mCallback25);
            this.imageView16.setOnClickListener(mCallback26);
            this.mboundView14.setOnClickListener(mCallback27);
            this.mboundView16.setOnClickListener(mCallback28);
            this.textView23.setOnClickListener(mCallback20);
            this.textView24.setOnClickListener(mCallback24);
            this.textView25.setOnClickListener(mCallback23);
            this.textView3.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // When the view model's current user is null, the photo URL, age, nick and location
            // passed here are null and sex is 0.
            UtilViewBindingKt.loadUserPhotoSquare(this.imageView14, meetingViewModelCurrentUserProfilePhotoUrl, meetingViewModelCurrentUserSex, 8);
            UtilViewBindingKt.setAsl(this.textView24, meetingViewModelCurrentUserSex, meetingViewModelCurrentUserAge, meetingViewModelCurrentUserLocation);
            TextViewBindingAdapter.setText(this.textView25, meetingViewModelCurrentUserNick);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Shown only while voteCountExceeded holds true; a null value counts as false.
            ViewExtensionKt.isVisible(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxVoteCountExceeded);
        }
        if ((dirtyFlags & 0xe6L) != 0) {
            // Shown only in SUCCESS when the last vote came from the current user.
            ViewExtensionKt.isVisible(this.shimmerFrameLayout4, lastVoteByCurrentUser);
        }
        // Runs the included placeholder's own pending bindings after this binding's views are set.
        executeBindingsOn(meetingErrorPlaceholder);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 (imageView13) and 2
        // (textView23) send TITLE, 3 (textView3) sends SHOW_MORE, 4 (imageView14) is the photo, 5
        // (textView25) and 6 (textView24) are the user, 7 (imageView15) and 8 (imageView16) vote,
        // 9 (mboundView14) removes the filter, 10 (mboundView16) sends DEFAULT; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;
                // meetingViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.TITLE)
                sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget meetingViewModelOnModuleClickedClickTargetTITLE = sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.TITLE;



                // mMeetingViewModel is read once into a local, so a null view model at click time
                // makes the click do nothing.
                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {



                    meetingViewModel.onModuleClicked(meetingViewModelOnModuleClickedClickTargetTITLE);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;
                // meetingViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.TITLE)
                sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget meetingViewModelOnModuleClickedClickTargetTITLE = sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.TITLE;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {



                    meetingViewModel.onModuleClicked(meetingViewModelOnModuleClickedClickTargetTITLE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;
                // meetingViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.SHOW_MORE)
                sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget meetingViewModelOnModuleClickedClickTargetSHOWMORE = sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.SHOW_MORE;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {



                    meetingViewModel.onModuleClicked(meetingViewModelOnModuleClickedClickTargetSHOWMORE);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {


                    meetingViewModel.onUserPhotoClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {


                    meetingViewModel.onUserClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {


                    meetingViewModel.onUserClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;
                // meetingViewModel.currentUser
                androidx.lifecycle.LiveData<HomePageUser> meetingViewModelCurrentUser = null;
                // meetingViewModel.data
                androidx.lifecycle.LiveData<StatefulData<HomePageItem<MeetingData>>> meetingViewModelData = null;
                // meetingViewModel.currentUser.value
                sk.evlenex.sellevia.homepage.module.model.users.HomePageUser meetingViewModelCurrentUserValue = null;
                // meetingViewModel.data.value
                StatefulData<HomePageItem<MeetingData>> meetingViewModelDataValue = null;
                // meetingViewModel.data.value.data
                HomePageItem<MeetingData> meetingViewModelDataValueData = null;



                // meetVote runs only when the view model, its currentUser LiveData, its data
                // LiveData and the data value are all non-null; the current user's value and the
                // item inside the data value may still be null and are passed as they are. This
                // case votes with false.
                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {


                    // read meetingViewModel.currentUser
                    meetingViewModelCurrentUser = meetingViewModel.getCurrentUser();


                    if (meetingViewModelCurrentUser != null) {
                        // read meetingViewModel.currentUser.value
                        meetingViewModelCurrentUserValue = meetingViewModelCurrentUser.getValue();
                        // read meetingViewModel.data
                        meetingViewModelData = meetingViewModel.getData();


                        if (meetingViewModelData != null) {
                            // read meetingViewModel.data.value
                            meetingViewModelDataValue = meetingViewModelData.getValue();


                            if (meetingViewModelDataValue != null) {
                                // read meetingViewModel.data.value.data
                                meetingViewModelDataValueData = meetingViewModelDataValue.getData();


                                // read .meetVote(meetingViewModel.currentUser.value, false, meetingViewModel.data.value.data)
                                meetingViewModel.meetVote(meetingViewModelCurrentUserValue, false, meetingViewModelDataValueData);
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;
                // meetingViewModel.currentUser
                androidx.lifecycle.LiveData<HomePageUser> meetingViewModelCurrentUser = null;
                // meetingViewModel.data
                androidx.lifecycle.LiveData<StatefulData<HomePageItem<MeetingData>>> meetingViewModelData = null;
                // meetingViewModel.currentUser.value
                sk.evlenex.sellevia.homepage.module.model.users.HomePageUser meetingViewModelCurrentUserValue = null;
                // meetingViewModel.data.value
                StatefulData<HomePageItem<MeetingData>> meetingViewModelDataValue = null;
                // meetingViewModel.data.value.data
                HomePageItem<MeetingData> meetingViewModelDataValueData = null;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                // Same null chain as case 7, but this click from imageView16 votes with true.
                if (meetingViewModelJavaLangObjectNull) {


                    // read meetingViewModel.currentUser
                    meetingViewModelCurrentUser = meetingViewModel.getCurrentUser();


                    if (meetingViewModelCurrentUser != null) {
                        // read meetingViewModel.currentUser.value
                        meetingViewModelCurrentUserValue = meetingViewModelCurrentUser.getValue();
                        // read meetingViewModel.data
                        meetingViewModelData = meetingViewModel.getData();


                        if (meetingViewModelData != null) {
                            // read meetingViewModel.data.value
                            meetingViewModelDataValue = meetingViewModelData.getValue();


                            if (meetingViewModelDataValue != null) {
                                // read meetingViewModel.data.value.data
                                meetingViewModelDataValueData = meetingViewModelDataValue.getData();


                                // read .meetVote(meetingViewModel.currentUser.value, true, meetingViewModel.data.value.data)
                                meetingViewModel.meetVote(meetingViewModelCurrentUserValue, true, meetingViewModelDataValueData);
                            }
                        }
                    }
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {


                    meetingViewModel.onRemoveFilterClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // meetingViewModel
                MeetingItemViewModel meetingViewModel = mMeetingViewModel;
                // meetingViewModel != null
                boolean meetingViewModelJavaLangObjectNull = false;
                // meetingViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.DEFAULT)
                sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget meetingViewModelOnModuleClickedClickTargetDEFAULT = sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT;



                meetingViewModelJavaLangObjectNull = (meetingViewModel) != (null);
                if (meetingViewModelJavaLangObjectNull) {



                    meetingViewModel.onModuleClicked(meetingViewModelOnModuleClickedClickTargetDEFAULT);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meetingErrorPlaceholder
        flag 1 (0x2L): currentUser
        flag 2 (0x4L): lastVotedUserId
        flag 3 (0x8L): meetingViewModel.currentUser
        flag 4 (0x10L): voteCountExceeded
        flag 5 (0x20L): meetingViewModel.data
        flag 6 (0x40L): meetingViewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): meetingViewModel.data.value.state != StatefulData.DataState.SUCCESS (group)
        flag 9 (0x200L): meetingViewModel.data.value.state == StatefulData.DataState.SUCCESS (group)
        flag 10 (0x400L): lastVotedUserId.value == currentUser.value.idUser
        flag 11 (0x800L): lastVotedUserId.value != currentUser.value.idUser
        flag 12 (0x1000L): meetingViewModel.data.value.state != StatefulData.DataState.SUCCESS (shimmerFrameLayout4)
        flag 13 (0x2000L): meetingViewModel.data.value.state == StatefulData.DataState.SUCCESS (shimmerFrameLayout4)
        flag 14 (0x4000L): meetingViewModel.data.value.state != StatefulData.DataState.SUCCESS (group5)
        flag 15 (0x8000L): meetingViewModel.data.value.state == StatefulData.DataState.SUCCESS (group5)
    flag mapping end*/
}
