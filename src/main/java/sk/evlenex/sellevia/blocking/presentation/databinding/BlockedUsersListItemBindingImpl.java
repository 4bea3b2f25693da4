/*
 * Binds one row of a blocked-users list. It fills the header, description and photo from the user
 * inside the bound wrapper. It toggles the action view and the progress bar from the wrapper's
 * loading LiveData. It routes clicks on the row and on the action view to the click handler.
 * Setters and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under a lock and touches only the views whose masks match. Clicks
 * come back through _internalCallbackOnClick, with source id 1 for the row and 2 for the action.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.blocking.presentation.BR;
import sk.evlenex.sellevia.blocking.presentation.R;

public class BlockedUsersListItemBindingImpl extends BlockedUsersListItemBinding implements sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression get fixed slots here: 6 and 7 for the barriers, 8 and 9
        // for the dividers. Views bound by expressions fill slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier5, 6);
        sViewsWithIds.put(R.id.barrier6, 7);
        sViewsWithIds.put(R.id.dividerBottom, 8);
        sViewsWithIds.put(R.id.dividerTop, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public BlockedUsersListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BlockedUsersListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the isLoading LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clears the tags these views carried while their slots were being mapped.
        this.action.setTag(null);
        this.description.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photo.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener(this, 1);
        mCallback5 = new sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener(this, 2);
        // Forces a first full pass so that every view and both listeners are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 is inside every mask (0xd, 0xc and 0x8), so
                // one pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, i.e. while a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate) variable);
        }
        else if (BR.userData == variableId) {
            setUserData((sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter.UserDataWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setUserData(@Nullable sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter.UserDataWrapper UserData) {
        this.mUserData = UserData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserDataIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDataIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserDataIsLoading, int fieldId) {
        // Only a whole-value change (BR._all) marks the row dirty; returning true asks for a
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                // 0x1 is in 0xd but not in 0xc, so a loading change refreshes only the two
                // visibilities and leaves the text and photo alone.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int userDataUserGender = 0;
        java.lang.String userDataUserSummary = null;
        java.lang.String userDataUserAvatar = null;
        java.lang.String userDataUserName = null;
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate clickHandler = mClickHandler;
        java.lang.Boolean userDataIsLoading = null;
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter.UserDataWrapper userData = mUserData;
        boolean viewVisibilityIntegerValueViewGONEViewVISIBLEUserDataIsLoadingGetValueViewProgressBarVisibilityViewVISIBLEViewGONE = false;
        boolean viewProgressBarVisibilityViewVISIBLEboolean1 = false;
        sk.evlenex.sellevia.android.core.model.UserSimpleLite userDataUser = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> userDataIsLoading1 = null;

        synchronized(this) {
            // Copies and clears under the lock, so a change made during the pass sets fresh bits
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0xd is isLoading (0x1), userData (0x4) and full refresh (0x8) combined.
        if (((dirtyFlags & 0xdL) != 0)) {



            if (userData != null) {
                // The user is read only for 0x4 or 0x8. On 0x1 alone userDataUser stays null, but
                // the text block below is skipped then, so that null is never applied.
                if ((dirtyFlags & 0xcL) != 0) {
                    // read userData.user
                    userDataUser = userData.getUser();
                }
                // read userData.isLoading
                userDataIsLoading1 = userData.isLoading();
            }
            // Re-registers slot 0 on each such pass, so a replaced wrapper's LiveData is the one
            // tracked; a null userData passes null.
            updateLiveDataRegistration(0, userDataIsLoading1);


            if (userDataUser != null) {
                // read userData.user.sex
                userDataUserGender = userDataUser.getSex();
                // read userData.user.profilePhotoUrl
                userDataUserAvatar = userDataUser.getProfilePhotoUrl();
                // read userData.user.nick
                userDataUserName = userDataUser.getNick();
                // read userData.user.ASL
                userDataUserSummary = userDataUser.getASL();
            }
            // read userData.isLoading.getValue()
            userDataIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(userDataIsLoading1 != null ? userDataIsLoading1.getValue() : null);
            // read !userData.isLoading.getValue()
            boolean booleanUserDataGetValue1Userda = !userDataIsLoading;


            // progress bar is shown while loading
            viewVisibilityIntegerValueViewGONEViewVISIBLEUserDataIsLoadingGetValueViewProgressBarVisibilityViewVISIBLEViewGONE = userDataIsLoading;
            // action is shown when not loading
            viewProgressBarVisibilityViewVISIBLEboolean1 = booleanUserDataGetValue1Userda;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The action gets the negation of the loading flag and the progress bar gets the flag
            // itself, so the two always receive opposite values.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.action, viewProgressBarVisibilityViewVISIBLEboolean1);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.progressBar, viewVisibilityIntegerValueViewGONEViewVISIBLEUserDataIsLoadingGetValueViewProgressBarVisibilityViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh; they read the current fields at click
        // time, so they need no rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.action.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback4);
        }
        // Runs for userData or a full refresh. For example, setUserData sets 0x4, and 0x4 & 0xc =
        // 4, so the text and photo update; a LiveData change sets 0x1, and 0x1 & 0xc = 0, so this
        // block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, userDataUserSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, userDataUserName);
            // Passes both the photo URL and the sex value; for a null user these are null and 0.
            sk.evlenex.sellevia.android.core.databinding.adapter.ImageViewExtensionKt.loadImage(this.photo, userDataUserAvatar, userDataUserGender);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // UserData
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter.UserDataWrapper userData = null;
        // clickHandler
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate clickHandler = mClickHandler;
        // UserData != null
        boolean userDataJavaLangObjectNull1 = false;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull2 = false;
        // UserData
        sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter.UserDataWrapper userData1 = mUserData;
        // (clickHandler != null) && ((UserData != null))
        boolean clickHandlerJavaLangObjectNulla2userda = false;
        // UserData.user
        sk.evlenex.sellevia.android.core.model.UserSimpleLite userDataUser = null;



        switch(sourceId) {
            // Action click checks only the handler, so onActionClicked may receive a null wrapper.
            case 2: {
                // callback apply
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    userData = userData1;
                    clickHandler.onActionClicked(userData);
                }
                break;
            }
            // Row click needs both the handler and the wrapper; it passes the inner user, which is
            // whatever getUser returns.
            case 1: {
                // callback apply
                clickHandlerJavaLangObjectNull2 = (clickHandler) != (null);
                userDataJavaLangObjectNull1 = (userData1) != (null);
                // callback apply
                clickHandlerJavaLangObjectNulla2userda = (clickHandlerJavaLangObjectNull2) && (userDataJavaLangObjectNull1);
                if (clickHandlerJavaLangObjectNulla2userda) {
                    userDataUser = userData1.getUser();
                    clickHandler.onItemClicked(userDataUser);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userData.isLoading
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): userData
        flag 3 (0x8L): null
    flag mapping end*/
}
