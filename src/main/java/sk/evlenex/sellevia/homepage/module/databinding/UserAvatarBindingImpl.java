/*
 * Fills the user_avatar views from a HomePageUser and forwards taps on the avatar to a
 * UsersItemViewModel. Setters mark bits in mDirtyFlags and request a rebind. When the user changes
 * or a full invalidate is pending, executeBindings clears the bits under the lock, reads the
 * user's fields once and passes them to the view helpers. Only the click path reads the view
 * model, so changing it alone triggers a pass that updates no view.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt;

public class UserAvatarBindingImpl extends UserAvatarBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // shadow_layer is located by id at index 5 and receives no bindings.
        sViewsWithIds.put(R.id.shadow_layer, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Built with source id 1; attached to the root LinearLayout on a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public UserAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, with index 5 filled from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: neither variable is observed here, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onlineStatus.setTag(null);
        this.profilePhoto.setTag(null);
        this.userAsl.setTag(null);
        this.userNick.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because it lies inside both the 0x4 and the 0x5 masks
                // checked in executeBindings.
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
        if (BR.user == variableId) {
            setUser((sk.evlenex.sellevia.homepage.module.model.users.HomePageUser) variable);
        }
        else if (BR.usersViewModel == variableId) {
            setUsersViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable sk.evlenex.sellevia.homepage.module.model.users.HomePageUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public void setUsersViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel UsersViewModel) {
        this.mUsersViewModel = UsersViewModel;
        synchronized(this) {
            // Bit 0x2 lies in no mask of executeBindings; the new view model takes effect at the
            // next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.usersViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userSex = 0;
        int userStatus = 0;
        sk.evlenex.sellevia.homepage.module.model.users.Location userLocation = null;
        java.lang.String userProfilePhotoUrl = null;
        sk.evlenex.sellevia.homepage.module.model.users.HomePageUser user = mUser;
        java.lang.String userAge = null;
        java.lang.String userNick = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;

        // Mask 0x5 means a new user or a full pass. With a null user the defaults stay (status and
        // sex 0, strings and location null) and are still passed to the helpers below.
        if ((dirtyFlags & 0x5L) != 0) {


                if (user != null) {
                    // read user.age
                    userAge = user.getAge();
                    // read user.profilePhotoUrl
                    userProfilePhotoUrl = user.getProfilePhotoUrl();
                    // read user.nick
                    userNick = user.getNick();
                    // read user.location
                    userLocation = user.getLocation();
                    // read user.sex
                    userSex = user.getSex();
                    // read user.status
                    userStatus = user.getStatus();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full pass; later passes leave it in place.
            this.mboundView0.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            UtilViewBindingKt.setOnlineStatus(this.onlineStatus, userStatus);
            UtilViewBindingKt.loadUserPhotoSquare(this.profilePhoto, userProfilePhotoUrl, userSex, 15);
            UtilViewBindingKt.setAgeLocation(this.userAsl, userAge, userLocation);
            TextViewBindingAdapter.setText(this.userNick, userNick);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // usersViewModel != null
        boolean usersViewModelJavaLangObjectNull = false;
        // usersViewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;
        // user
        sk.evlenex.sellevia.homepage.module.model.users.HomePageUser user = mUser;


        // Both variables are read at click time; a non-null view model is called even when the
        // user is null.
        usersViewModelJavaLangObjectNull = (usersViewModel) != (null);
        if (usersViewModelJavaLangObjectNull) {



            usersViewModel.onUserClicked(user);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): usersViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
