/*
 * Turns two ClickAction variables into click handling for the error placeholder: the navigation
 * icon runs the cancel action and the try again button runs the retry action. The constructor
 * builds two listener objects, each tagged with a source id, and executeBindings attaches them
 * only on a full rebind. A click comes back through _internalCallbackOnClick, which reads the
 * action field at that moment. Because of this, a newly set action takes effect without
 * re-attaching any listener.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sk.evlenex.sellevia.report.BR;

public class ReportErrorPlaceholderBindingImpl extends ReportErrorPlaceholderBinding implements sk.evlenex.sellevia.report.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.toolbarErr, 3);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.imageView2, 4);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.textView, 5);
        // Slots 3 to 6 hold views found by id. Slots 0 to 2 are the root, the navigation icon and
        // the try again button.
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.textView2, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Click callbacks: 1 = navigation icon (cancel), 2 = try again button (retry)
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // 0x1: cancelAction, 0x2: retryAction, 0x4: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReportErrorPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, as described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReportErrorPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.buttonErrTryAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navIcon.setTag(null);
        setRootTag(root);
        // The listeners are created once and reused, each holding this binding and an id of 1 or 2
        // that selects the branch in _internalCallbackOnClick. They are created before
        // invalidateAll schedules the first pass, which attaches them.
        mCallback1 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 1);
        mCallback2 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit that leads to listeners being attached. Setting it replaces
                // the all-ones starting value.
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
        // A non-ClickAction value throws ClassCastException at the cast. Other ids return false.
        if (BR.cancelAction == variableId) {
            setCancelAction((sk.evlenex.sellevia.report.events.ClickAction) variable);
        }
        else if (BR.retryAction == variableId) {
            setRetryAction((sk.evlenex.sellevia.report.events.ClickAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCancelAction(@Nullable sk.evlenex.sellevia.report.events.ClickAction CancelAction) {
        this.mCancelAction = CancelAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cancelAction);
        // Sets bit 0x1, which executeBindings does not test, so the pass requested here leaves the
        // views alone. The new action is still used on the next click, because the handler reads
        // the field directly.
        super.requestRebind();
    }

    public void setRetryAction(@Nullable sk.evlenex.sellevia.report.events.ClickAction RetryAction) {
        this.mRetryAction = RetryAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.retryAction);
        // Bit 0x2 is not tested either; the try again button picks up the new retry action when it
        // is clicked.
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
        sk.evlenex.sellevia.report.events.ClickAction cancelAction = mCancelAction;
        sk.evlenex.sellevia.report.events.ClickAction retryAction = mRetryAction;

        // Only the full-rebind bit 0x4 matters here. For example, flags 0x3 from two setters give
        // 0x3 & 0x4 = 0, so nothing is re-attached. The first pass after construction has 0x4 set
        // and attaches both listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonErrTryAgain.setOnClickListener(mCallback2);
            this.navIcon.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // Read at click time. A null action or a null onAction turns the click into a
                // no-op.
                sk.evlenex.sellevia.report.events.ClickAction retryAction = mRetryAction;
                if (retryAction != null) {
                    Function0<Unit> retryActionGetOnAction = retryAction.getOnAction();
                    if (retryActionGetOnAction != null) {
                        retryActionGetOnAction.invoke();
                    }
                }
                break;
            }
            // Id 1 belongs to the navigation icon listener and runs the cancel action with the
            // same null checks.
            case 1: {
                sk.evlenex.sellevia.report.events.ClickAction cancelAction = mCancelAction;
                if (cancelAction != null) {
                    Function0<Unit> cancelActionGetOnAction = cancelAction.getOnAction();
                    if (cancelActionGetOnAction != null) {
                        cancelActionGetOnAction.invoke();
                    }
                }
                break;
            }
        }
    }
}
