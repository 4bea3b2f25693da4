/*
 * Concrete binding for rate_dialog that connects three buttons to a RateActions object. The
 * constructor finds every view in one pass with mapBindings, builds three click callbacks numbered
 * 1 to 3 and calls invalidateAll. The next executeBindings then attaches those callbacks to the
 * buttons. When a button is clicked, _internalCallbackOnClick reads the current mActions and calls
 * the method that matches the callback number. mDirtyFlags is shared by the setters and
 * executeBindings, and every access to it is guarded by synchronized(this).
 */
package sk.evlenex.sellevia.rate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.rate.BR;
import sk.evlenex.sellevia.rate.R;
import sk.evlenex.sellevia.rate.fragments.RateActions;
import sk.evlenex.sellevia.rate.generated.callback.OnClickListener;

public class RateDialogBindingImpl extends RateDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions take the slots from index 4 up; slots 1 to 3
        // hold the tagged buttons and slot 0 holds the root.
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Starts with every bit set; bit 0x1 marks a changed actions value and bit 0x2 asks for a full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    public RateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the three buttons and the three views registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 3 is btnRateClose and slot 2 is
        // btnRateMessage, which the casts match argument by argument.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        // These tags only served to locate the views during mapBindings, so they are cleared once
        // the fields hold the views.
        this.btnRate.setTag(null);
        this.btnRateClose.setTag(null);
        this.btnRateMessage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Must run last, so that the first executeBindings sees bit 0x2 and attaches the listeners
        // created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-rebind
                // bit.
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
        if (BR.actions == variableId) {
            setActions((RateActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(@Nullable RateActions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings ignores it. Listeners are not reattached,
            // but a new value still takes effect because clicks read mActions when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is watched, so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a setter running at the same time
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateActions actions = mActions;

        // Listeners are attached only after invalidateAll, which is once after construction unless
        // invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRate.setOnClickListener(mCallback1);
            this.btnRateClose.setOnClickListener(mCallback3);
            this.btnRateMessage.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        RateActions actions = mActions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {



                    actions.onRateClicked();
                }
                break;
            }
            case 2: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {



                    actions.onRateMessageClicked();
                }
                break;
            }
            case 3: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {



                    actions.notNowClicked();
                }
                break;
            }
        }
    }
}
