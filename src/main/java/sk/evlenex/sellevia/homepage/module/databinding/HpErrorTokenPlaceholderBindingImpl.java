/*
 * Wires button3 so that a click calls fetchToken on the current HomePageViewModel. The listener is
 * attached only on a full rebind, marked by bit 0x2 in invalidateAll. Setting the view model marks
 * bit 0x1, which executeBindings does not test, because the click handler reads mHpViewModel at
 * the moment of the click. No fields are observed, so onFieldChange always returns false and the
 * only bind-time work is attaching the listener.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;

public class HpErrorTokenPlaceholderBindingImpl extends HpErrorTokenPlaceholderBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.imageView25, 2);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.textView41, 3);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.textView42, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built in the constructor with this object as listener and source id 1.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback12;

    public HpErrorTokenPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HpErrorTokenPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the button and the root that mapBindings used to find them.
        this.button3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns exactly 0x2, the full-rebind bit, so the next pass attaches the button listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.hpViewModel == variableId) {
            setHpViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 only keeps hasPendingBindings true until the next pass; nothing reads the model at
     * bind time.
     */
    @Override
    public void setHpViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel HpViewModel) {
        this.mHpViewModel = HpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hpViewModel);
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
        sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel hpViewModel = mHpViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.button3.setOnClickListener(mCallback12);
        }
    }
    /**
     * Handles button clicks: with a null model the click does nothing. sourceId is not read.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel hpViewModel = mHpViewModel;
        // hpViewModel != null
        boolean hpViewModelJavaLangObjectNull = false;



        hpViewModelJavaLangObjectNull = (hpViewModel) != (null);
        if (hpViewModelJavaLangObjectNull) {


            hpViewModel.fetchToken();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hpViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
