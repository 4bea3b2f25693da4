/*
 * Binding runs in two phases. Setters and LiveData callbacks only set bits in mDirtyFlags and ask
 * for a rebind; executeBindings later takes and clears those bits and refreshes only the views
 * whose mask they hit. Each of the five view-model LiveData values is local field 0 to 4. Each is
 * registered again whenever its part is refreshed, so its changes come back through onFieldChange.
 * Typed text flows back into couponeCode through a TextWatcher, and the button click reaches the
 * view model through mCallback1.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import sellevia.azet.sk.plusinfo.module.BR;
import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.generated.callback.OnClickListener;
import sellevia.azet.sk.plusinfo.module.pluscode.viewmodel.PlusCouponCodeViewModel;
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView;

/**
 * Binds the coupon form: the code both ways and whether it can be edited, the server's error text
 * and its visibility, the activate button's state, and its click to activateOnClick.
 */
public class CouponCodeLayoutBindingImpl extends CouponCodeLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the array that mapBindings fills; slot 0 is the root
        // LinearLayout, and slots 1 to 4 are the views handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_error, 1);
        sViewsWithIds.put(R.id.coupon_code_title, 2);
        sViewsWithIds.put(R.id.coupone_code, 3);
        sViewsWithIds.put(R.id.mainSelleviaButtonView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public CouponCodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the number of view slots, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponCodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: 0 couponeCode, 1 errorVisibility, 2 errorMessage, 3 activeBtnState,
        // 4 editableCouponText.
        super(bindingComponent, root, 5
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (MainSelleviaButtonView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // inverse binding: the typed code goes back into viewModel.couponeCode
        this.couponeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PlusCouponCodeViewModel viewModel = mViewModel;
                // Without the equality check, text set by executeBindings would fire this watcher
                // and write the same value back into the LiveData; a null view model drops the
                // edit.
                if (viewModel != null && !s.toString().equals(viewModel.getCouponeCode().getValue())) {
                    viewModel.getCouponeCode().setValue(s.toString());
                }
            }
        });
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 6 alone is enough: every mask in executeBindings includes 0x40, so all five
                // fields and the click listener are refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so pending work is only the dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlusCouponCodeViewModel) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlusCouponCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 is in every field mask, so a new view model refreshes all five fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes of local fields 0 to 4 count; any other id is ignored. Example:
        // a new errorMessage value arrives as field 2 and sets 0x4.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized(this) {
                // local field n sets flag 1 << n
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives while views
            // are being set marks fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlusCouponCodeViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelCouponeCode = null;
        MutableLiveData<Integer> viewModelErrorVisibility = null;
        MutableLiveData<String> viewModelErrorMessage = null;
        MutableLiveData<MainSelleviaButtonView.SelleviaButtonState> viewModelActiveBtnState = null;
        MutableLiveData<Boolean> viewModelEditableCouponText = null;

        // 0x61 is bits 0, 5 and 6: the code field rebinds when its LiveData changes, when the view
        // model is replaced or when everything is invalidated. The masks below follow the same
        // rule, each with its own bit.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                // read viewModel.couponeCode
                viewModelCouponeCode = viewModel.getCouponeCode();
            }
            // With a null view model the LiveData is null, and the registration for field 0 is
            // dropped.
            updateLiveDataRegistration(0, viewModelCouponeCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponeCode, viewModelCouponeCode != null ? viewModelCouponeCode.getValue() : null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                // read viewModel.errorVisibility
                viewModelErrorVisibility = viewModel.getErrorVisibility();
            }
            updateLiveDataRegistration(1, viewModelErrorVisibility);
            // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the error view
            // shows until a visibility is set.
            this.codeError.setVisibility(safeUnbox(viewModelErrorVisibility != null ? viewModelErrorVisibility.getValue() : null));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                // read viewModel.errorMessage
                viewModelErrorMessage = viewModel.getErrorMessage();
            }
            updateLiveDataRegistration(2, viewModelErrorMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeError, viewModelErrorMessage != null ? viewModelErrorMessage.getValue() : null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                // read viewModel.activeBtnState
                viewModelActiveBtnState = viewModel.getActiveBtnState();
            }
            updateLiveDataRegistration(3, viewModelActiveBtnState);
            // A null state leaves the button as it was.
            if (viewModelActiveBtnState != null && viewModelActiveBtnState.getValue() != null) {
                this.mainSelleviaButtonView.setActiveState(viewModelActiveBtnState.getValue());
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            if (viewModel != null) {
                // read viewModel.editableCouponText
                viewModelEditableCouponText = viewModel.getEditableCouponText();
            }
            updateLiveDataRegistration(4, viewModelEditableCouponText);
            // A missing value unboxes to false and disables the field.
            this.couponeCode.setEnabled(safeUnbox(viewModelEditableCouponText != null ? viewModelEditableCouponText.getValue() : null));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Set only on a full invalidation; the listener reads mViewModel at click time, so a
            // new view model needs no new listener.
            this.mainSelleviaButtonView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        PlusCouponCodeViewModel viewModel = mViewModel;
        // The only source is the activate button; with no view model the click is dropped.
        if (viewModel != null) {
            viewModel.activateOnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.couponeCode
        flag 1 (0x2L): viewModel.errorVisibility
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel.activeBtnState
        flag 4 (0x10L): viewModel.editableCouponText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
