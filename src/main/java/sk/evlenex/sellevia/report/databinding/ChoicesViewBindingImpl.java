/*
 * Implements the choices binding with a three-bit dirty mask. Setting either the list or the
 * listener sets a bit and requests a rebind. executeBindings then clears the mask and passes both
 * current values to addChoices on the FlexboxLayout. There is a single bound view and no
 * observable fields, so each update comes from the two setters or setVariable.
 */
package sk.evlenex.sellevia.report.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.BR;

public class ChoicesViewBindingImpl extends ChoicesViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located by id alone. The only slot is the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChoicesViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the FlexboxLayout is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChoicesViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[0]
            );
        // Clears the binding tag used to find the root, so the tag is free for other use.
        this.flexBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation flag. It falls inside the 0x7 mask, so invalidation
                // makes the next pass rebuild the choices.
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
        // Returns false for ids this layout does not declare. A value of the wrong type throws
        // ClassCastException at the matching cast.
        boolean variableSet = true;
            if (BR.choicesList == variableId) {
                setChoicesList((java.util.List<sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem>) variable);
            }
            else if (BR.choiceListener == variableId) {
                setChoiceListener((sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setChoicesList(@Nullable java.util.List<sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem> ChoicesList) {
        // Sets bit 0x1 after storing the list. Any set, even of the same list, leads to another
        // addChoices call on the next pass.
        this.mChoicesList = ChoicesList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.choicesList);
        super.requestRebind();
    }
    @Override
    public void setChoiceListener(@Nullable sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler ChoiceListener) {
        // Sets bit 0x2. Changing only the listener also leads to addChoices, because the list and
        // the listener share one call.
        this.mChoiceListener = ChoiceListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.choiceListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (the local field count passed to
        // super is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it under the lock. A setter that runs during this pass marks
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem> choicesList = mChoicesList;
        sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler choiceListener = mChoiceListener;

        // Mask 0x7 matches any of list, listener or invalidation. Both values are passed even when
        // one is null, so addChoices receives whatever was last set.
        if ((dirtyFlags & 0x7L) != 0) {
            sk.evlenex.sellevia.report.util.ViewExtensionsKt.addChoices(this.flexBox, choicesList, choiceListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): choicesList
        flag 1 (0x2L): choiceListener
        flag 2 (0x4L): null
    flag mapping end*/
}
