/*
 * The constructor maps the layout's views into an array by tag and id, hands them to the base
 * class and schedules a first bind. setUser and invalidateAll set bits in a dirty mask guarded by
 * a lock, then request a rebind. executeBindings later takes and clears that mask. It reads nick,
 * ASL, photo URL and sex from the user and writes them to header, description and photo. No
 * observable fields are watched, so only setUser or invalidateAll cause an update.
 */
package sk.evlenex.sellevia.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.android.core.BR;
import sk.evlenex.sellevia.android.core.R;
import sk.evlenex.sellevia.android.core.model.UserSimpleLite;

public class AslSingleActionViewBindingImpl extends AslSingleActionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id, each with its slot in the bindings array. Slots 0 to 3 (root,
     * photo, header, description) are filled from binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier5, 4);
        sViewsWithIds.put(R.id.barrier6, 5);
        sViewsWithIds.put(R.id.action, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.dividerBottom, 8);
        sViewsWithIds.put(R.id.dividerTop, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AslSingleActionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slots 0 to 3 come from tagged views and slots 4 to 9
        // from the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AslSingleActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because nothing observable is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.Barrier) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[7]
        );
        // Clears the binding tags of the views that were mapped by tag.
        this.description.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photo.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings does work even if setUser is never called. In
        // that case the views are bound from a null user.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1 bit. This does no harm because executeBindings
            // tests both bits together with the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((UserSimpleLite) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable UserSimpleLite User) {
        this.mUser = User;
        synchronized (this) {
            // The OR keeps a pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the user property, then schedules executeBindings.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the same lock. A setUser that arrives during
            // binding therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userProfilePhotoUrl = null;
        java.lang.String userNick = null;
        int userSex = 0;
        java.lang.String userASL = null;
        sk.evlenex.sellevia.android.core.model.UserSimpleLite user = mUser;

        // Either bit, a changed user or an invalidated binding, calls for reading every user
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user every value keeps its default. Header and description get null
                // text, and loadImage gets a null URL and sex 0.
                if (user != null) {
                    // read user.profilePhotoUrl
                    userProfilePhotoUrl = user.getProfilePhotoUrl();
                    // read user.nick
                    userNick = user.getNick();
                    // read user.ASL
                    userASL = user.getASL();
                    // read user.sex
                    userSex = user.getSex();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, userASL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, userNick);
            sk.evlenex.sellevia.android.core.util.BindingUtils.loadImage(this.photo, userProfilePhotoUrl, userSex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
