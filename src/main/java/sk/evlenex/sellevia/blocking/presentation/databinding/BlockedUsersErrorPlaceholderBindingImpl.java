/*
 * Concrete error placeholder binding: a click on the try-again text runs the current try-again
 * action, if one is set. It observes no LiveData, since its local field count is 0 and
 * onFieldChange has no cases. setTryAgainAction stores the action and sets bit 0x1, while
 * invalidateAll sets bit 0x2, the only bit executeBindings acts on, and that bit installs the
 * click listener. Because the listener reads mTryAgainAction at click time, a new action takes
 * effect without any view being updated.
 */
package sk.evlenex.sellevia.blocking.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.android.core.functions.VoidFunction;
import sk.evlenex.sellevia.blocking.presentation.BR;
import sk.evlenex.sellevia.blocking.presentation.R;
import sk.evlenex.sellevia.blocking.presentation.generated.callback.OnClickListener;

public class BlockedUsersErrorPlaceholderBindingImpl extends BlockedUsersErrorPlaceholderBinding implements OnClickListener.Listener {

    @Nullable
    // this ViewDataBinding object will be non-null if the layout under the target view has an <include> tag which contained a binding layout.
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no nested includes; error_logo and error_text are found by id into slots 2 and
        // 3, and the button (slot 1) and the root (slot 0) fill the other slots of the 4-slot
        // array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_logo, 2);
        sViewsWithIds.put(R.id.error_text, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Stays at all bits set only until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BlockedUsersErrorPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BlockedUsersErrorPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, so nothing is registered for change callbacks.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.errorTextButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, which is the bit that installs the click listener; the action bit 0x1
            // is not needed for a full refresh.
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
        // Returns false for any variable id other than tryAgainAction.
        if (BR.tryAgainAction == variableId) {
            setTryAgainAction((sk.evlenex.sellevia.android.core.functions.VoidFunction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTryAgainAction(@Nullable VoidFunction TryAgainAction) {
        this.mTryAgainAction = TryAgainAction;
        synchronized (this) {
            // executeBindings tests only 0x2, so this bit updates no view; the new action is read
            // when the next click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tryAgainAction);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.android.core.functions.VoidFunction tryAgainAction = mTryAgainAction;

        // The listener is attached once per full invalidation and not on each action change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.errorTextButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        sk.evlenex.sellevia.android.core.functions.VoidFunction tryAgainAction = mTryAgainAction;



        // tryAgainAction.execute()
        java.lang.Object tryAgainActionObject = null;
        // tryAgainAction != null
        boolean tryAgainActionJavaLangObjectNull = false;



        tryAgainActionObject = tryAgainAction;

        tryAgainActionJavaLangObjectNull = (tryAgainActionObject) != (null);
        if (tryAgainActionJavaLangObjectNull) {


            tryAgainAction.execute();
        }
    }
    /* flag mapping
        flag 0 (0x1L): tryAgainAction
        flag 1 (0x2L): null
    flag mapping end*/
}
