/*
 * Binds one nullable String, itemMessage, to the title TextView of a ConstraintLayout message row
 * that also holds a divider view. The setter and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later reads and clears those bits in one
 * locked step, and writes the text only when a relevant bit was set.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.report.BR;

public class MessageItemLayoutBindingImpl extends MessageItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with id divider in slot 2 of the bindings array. Slot 0 is the
        // root and slot 1 is the title, which the constructor passes to the superclass.
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.divider, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1: itemMessage changed, 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MessageItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sets the size of the array that mapBindings fills: slot 0 root, 1 title, 2
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags that mapBindings read are reset to null once the views are captured. invalidateAll
        // runs last, so the first pass writes the text even if itemMessage is never set.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the all-ones starting value becomes just the
                // full-rebind bit.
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
        // Unknown variable ids return false. A non-String value for itemMessage fails the cast
        // with ClassCastException.
        if (BR.itemMessage == variableId) {
            setItemMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemMessage(@Nullable java.lang.String ItemMessage) {
        this.mItemMessage = ItemMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemMessage);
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
        java.lang.String itemMessage = mItemMessage;
        // 0x3 covers the item bit and the full-rebind bit. For example, a setItemMessage call
        // leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so the text is set, including when it is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemMessage);
        }
    }
}
