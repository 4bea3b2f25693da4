/*
 * Makes the whole hp_error_placeholder root clickable; a click asks the current BaseItemViewModel
 * to refresh. The click listener is attached on the full rebind marked by bit 0x2 in
 * invalidateAll. Setting the view model marks only bit 0x1, which executeBindings never tests,
 * because the click handler reads mBaseViewModel at click time. A new model therefore takes effect
 * without rebinding the listener.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;

public class HpErrorPlaceholderBindingImpl extends HpErrorPlaceholderBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Built in the constructor with this object as listener and source id 1.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback10;

    public HpErrorPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HpErrorPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns exactly 0x2, the full-rebind bit, so the next pass attaches the click listener.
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
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 only keeps hasPendingBindings true until the next pass; no view reads the model at
     * bind time.
     */
    @Override
    public void setBaseViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseViewModel);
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
        sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel baseViewModel = mBaseViewModel;

        // The listener is set only on a full rebind, since it never changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
    }
    /**
     * Handles root clicks: with a null model the click does nothing. sourceId is not read.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel baseViewModel = mBaseViewModel;
        // baseViewModel != null
        boolean baseViewModelJavaLangObjectNull = false;



        baseViewModelJavaLangObjectNull = (baseViewModel) != (null);
        if (baseViewModelJavaLangObjectNull) {


            baseViewModel.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
