/*
 * Implements the confirmation dialog binding. Setting the view model flags it dirty. Each binding
 * pass then reads the view model's confirmMessage LiveData, observes it in slot 0 and copies the
 * title, info message, submit and cancel strings into the four text views. When that LiveData
 * changes, onFieldChange marks its bit so the texts refresh. Two click listeners created once in
 * the constructor route cancel (id 1) and confirm (id 2) through _internalCallbackOnClick to
 * setReportMessageConfirm with false or true.
 */
package sk.evlenex.sellevia.report.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.BR;
import sk.evlenex.sellevia.report.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding implements sk.evlenex.sellevia.report.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no expressions, so it is located by id into slot 5. The other
        // five views are found by their binding tags.
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each click listener holds this binding and a source id. A click calls back into
     * _internalCallbackOnClick, which reads mViewModel at that moment.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public ConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5. The divider at 5 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observation slot 0 for viewModel.confirmMessage.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags used only to locate views during mapping.
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 must match the cases in _internalCallbackOnClick. Swapping them would invert
        // the meaning of cancel and confirm.
        mCallback4 = new sk.evlenex.sellevia.report.generated.callback.OnClickListener(this, 2);
        // Sets only the invalidation bit (0x4). This bit alone assigns the click listeners, and it
        // also falls inside the 0x7 text mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only viewModel is a variable of this layout. Any other id returns false.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((sk.evlenex.sellevia.report.viewmodel.ReportViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.report.viewmodel.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2. It is inside the 0x7 mask, so a new view model triggers re-reading and
            // re-observing its confirm message on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmMessage((androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmMessage(androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem> ViewModelConfirmMessage, int fieldId) {
        // A LiveData change is reported with BR._all. That sets the confirmMessage bit (0x1) and
        // returns true, which asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmMessageCancel = null;
        java.lang.String viewModelConfirmMessageSubmit = null;
        java.lang.String viewModelConfirmMessageTitle = null;
        java.lang.String viewModelConfirmMessageInfoMessage = null;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem> viewModelConfirmMessage = null;
        sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem viewModelConfirmMessageValue = null;
        sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;

        // Any of confirmMessage, viewModel or invalidation reruns the whole read chain. A null at
        // any step leaves all four strings null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmMessage
                    viewModelConfirmMessage = viewModel.getConfirmMessage();
                }
                // Replaces whatever was observed in slot 0 with the current LiveData, or stops
                // observing when it is null. LiveData updates reach this binding only after a
                // lifecycle owner is set on it.
                updateLiveDataRegistration(0, viewModelConfirmMessage);

                if (viewModelConfirmMessage != null) {
                    // read viewModel.confirmMessage.value
                    viewModelConfirmMessageValue = viewModelConfirmMessage.getValue();
                }

                if (viewModelConfirmMessageValue != null) {
                    // read viewModel.confirmMessage.value.cancel
                    viewModelConfirmMessageCancel = viewModelConfirmMessageValue.getCancel();
                    // read viewModel.confirmMessage.value.submit
                    viewModelConfirmMessageSubmit = viewModelConfirmMessageValue.getSubmit();
                    // read viewModel.confirmMessage.value.title
                    viewModelConfirmMessageTitle = viewModelConfirmMessageValue.getTitle();
                    // read viewModel.confirmMessage.value.infoMessage
                    viewModelConfirmMessageInfoMessage = viewModelConfirmMessageValue.getInfoMessage();
                }
        }
        // Listeners are assigned only on full invalidation. They read mViewModel at click time, so
        // a later view model change needs no reassignment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancel.setOnClickListener(mCallback3);
            this.confirm.setOnClickListener(mCallback4);
        }
        // Writes all four texts together, including null values, which clears stale text when the
        // message or view model goes away.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, viewModelConfirmMessageCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirm, viewModelConfirmMessageSubmit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelConfirmMessageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewModelConfirmMessageInfoMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each listener was created. A click while mViewModel is
        // null does nothing.
        switch(sourceId) {
            case 1: {
                // cancel: report is not confirmed
                sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setReportMessageConfirm(false);
                }
                break;
            }
            case 2: {
                // confirm: report is confirmed
                sk.evlenex.sellevia.report.viewmodel.ReportViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setReportMessageConfirm(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
