/*
 * Writes the nick of the bound HomePageUser into textView for item_single_user. Changes are kept
 * as bits in mDirtyFlags: setUserItem sets 0x1, invalidateAll sets 0x2, and each one asks for a
 * rebind. executeBindings then takes and clears the bits under the instance lock, and if either
 * bit was set it reads the nick and applies it.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser;

public class ItemSingleUserBindingImpl extends ItemSingleUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSingleUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: slot 0 is the ConstraintLayout root and slot 1 is
        // textView. There are no includes and no id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSingleUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this layout is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2. The first bind therefore sets
        // the text even before a user is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already selects every binding in
                // executeBindings.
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
        // Only the userItem id is accepted; any other id returns false. An object of the wrong
        // type for userItem throws ClassCastException.
        if (BR.userItem == variableId) {
            setUserItem((HomePageUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserItem(@Nullable HomePageUser UserItem) {
        this.mUserItem = UserItem;
        synchronized(this) {
            // Marked under the same lock executeBindings uses to take and clear the flags, so a
            // change made during a bind survives to the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and then zeroed. For example, after setUserItem alone dirtyFlags is 0x1, and
            // 0x1 & 0x3 is nonzero, so the text is rewritten.
            mDirtyFlags = 0;
        }
        String userItemNick = null;
        HomePageUser userItem = mUserItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null user leaves userItemNick null, and null is what textView receives.
                if (userItem != null) {
                    // read userItem.nick
                    userItemNick = userItem.getNick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, userItemNick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userItem
        flag 1 (0x2L): null
    flag mapping end*/
}
