/*
 * Binds a clickable LinearLayout row to a UsersItemViewModel so that a tap on the row reports the
 * DEFAULT click target to the model. The constructor maps the root and the profile photo into a
 * two-slot array and creates one click callback with source id 1. It then calls invalidateAll,
 * which sets dirty bit 0x2 and schedules executeBindings. executeBindings attaches the callback to
 * the root only when bit 0x2 is set. Setting the view model raises bit 0x1 but changes no view,
 * because taps read the model field directly in _internalCallbackOnClick.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class UserMoreBindingImpl extends UserMoreBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The profile photo goes to slot 1, which the constructor casts to ImageView; slot 0 holds
        // the root LinearLayout.
        sViewsWithIds.put(R.id.profile_photo, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public UserMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array that mapBindings fills: index 0 is the root and
        // index 1 is the profile photo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false for every input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of the dirty flags with 0x2 and schedules the first
        // pass, which attaches the root's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1 bit, which is harmless because
                // executeBindings never tests it.
                mDirtyFlags = 0x2L;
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
        // Only the usersViewModel id is accepted; any other id returns false so the caller knows
        // the variable does not belong to this layout.
        if (BR.usersViewModel == variableId) {
            setUsersViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUsersViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel UsersViewModel) {
        this.mUsersViewModel = UsersViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // The flags are copied and cleared inside one lock, so a bit set by another thread
            // after this point causes a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback41);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // usersViewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;
        // usersViewModel != null
        boolean usersViewModelJavaLangObjectNull = false;



        // With no model set, the tap is ignored.
        usersViewModelJavaLangObjectNull = (usersViewModel) != (null);
        if (usersViewModelJavaLangObjectNull) {


            usersViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usersViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
