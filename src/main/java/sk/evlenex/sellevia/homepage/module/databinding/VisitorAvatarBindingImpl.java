/*
 * Binds the visitor_avatar layout, whose root is a single ImageView, to a HomePageUser by passing
 * the user's profile photo URL and sex to loadUserPhotoCircle. setUser sets bit 0x1 and
 * invalidateAll sets bit 0x4, and executeBindings loads the photo whenever either bit is set. No
 * objects are observed, so only these two calls lead to a reload.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;

public class VisitorAvatarBindingImpl extends VisitorAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-mapped views, so mapBindings fills only slot 0, the root
        // ImageView.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;

    public VisitorAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private VisitorAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 alone; the executeBindings mask 0x5 includes it, so the next pass
                // reloads the photo.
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
        // Two variable ids are accepted; any other id returns false and changes nothing.
        if (BR.user == variableId) {
            setUser((sk.evlenex.sellevia.homepage.module.model.users.HomePageUser) variable);
        }
        else if (BR.visitorsViewModel == variableId) {
            setVisitorsViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable sk.evlenex.sellevia.homepage.module.model.users.HomePageUser User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5, so any new user, null included, reloads the photo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setVisitorsViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel VisitorsViewModel) {
        this.mVisitorsViewModel = VisitorsViewModel;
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
        sk.evlenex.sellevia.homepage.module.model.users.HomePageUser user = mUser;
        int userSex = 0;
        java.lang.String userProfilePhotoUrl = null;

        // Mask 0x5 is 0x1 (user set) plus 0x4 (full invalidate). With a null user the defaults
        // remain, so loadUserPhotoCircle is called with a null URL and sex 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (user != null) {
                    // read user.sex
                    userSex = user.getSex();
                    // read user.profilePhotoUrl
                    userProfilePhotoUrl = user.getProfilePhotoUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadUserPhotoCircle(this.mboundView0, userProfilePhotoUrl, userSex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
