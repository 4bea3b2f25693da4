/*
 * Data-binding implementation for the support message layout. It maps the layout's views, copies
 * the view model's email, message and button state LiveData into the views, and writes the typed
 * text and the chosen spinner position back. Setters, LiveData changes and invalidateAll only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * reruns only the blocks whose masks they hit. Clicks on the send button and the toolbar icon
 * arrive through two OnClickListener callbacks and go to whatever RateMessageActions is set at
 * click time.
 */
package sk.evlenex.sellevia.rate.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView;
import sk.evlenex.sellevia.rate.BR;
import sk.evlenex.sellevia.rate.R;
import sk.evlenex.sellevia.rate.fragments.RateMessageActions;
import sk.evlenex.sellevia.rate.generated.callback.OnClickListener;
import sk.evlenex.sellevia.rate.viewmodel.RateMessageViewModel;

/**
 * Binds the support message form: e-mail and message both ways, the question type from the
 * spinner, the send button's state, and the send and back clicks to RateMessageActions.
 */
public class RateMessageBindingImpl extends RateMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is given 7 slots, and the constructor's casts must use the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blockedUsersToolbar, 1);
        sViewsWithIds.put(R.id.btnRateSend, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.emailAddress, 4);
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.spinner, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public RateMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RateMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 email, 1 message, 2 buttonState.
        super(bindingComponent, root, 3
            , (Toolbar) bindings[1]
            , (MainSelleviaButtonView) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (Spinner) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // inverse bindings: the typed text and the chosen type go back into the view model
        this.emailAddress.addTextChangedListener(new InverseTextWatcher(true));
        this.message.addTextChangedListener(new InverseTextWatcher(false));
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type LiveData is written here but is not an observed local field. Its later
                // changes reach the spinner only when the viewmodel is set or all bindings are
                // invalidated.
                RateMessageViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.getType().setValue(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        invalidateAll();
    }

    private final class InverseTextWatcher implements TextWatcher {
        private final boolean email;

        InverseTextWatcher(boolean email) {
            this.email = email;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            RateMessageViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                MutableLiveData<String> target = email ? viewmodel.getEmail() : viewmodel.getMessage();
                // Writing only when the text differs ends the loop in which executeBindings sets
                // the text, this watcher fires, and setValue marks the field dirty and rebinds
                // again.
                if (!s.toString().equals(target.getValue())) {
                    target.setValue(s.toString());
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 is set, but every mask in executeBindings includes 0x20, so a full
                // pass runs all blocks, including the click listener setup.
                mDirtyFlags = 0x20L;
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
            setActions((RateMessageActions) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((RateMessageViewModel) variable);
        }
        else {
            // Unknown variable ids report false, which tells the caller the layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable RateMessageActions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // No block in executeBindings tests 0x8, and the click handler reads mActions at click
            // time, so this flag only schedules a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable RateMessageViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is part of the email, message, button state and spinner masks. A new viewmodel
            // therefore re-registers all three LiveData and pushes its type to the spinner.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the three LiveData fields, 0 to 2, are watched. For example, a new message value
        // arrives as localFieldId 1 and sets 0x2, which reruns only the 0x32 block.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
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
            // Flags are read and cleared under the lock, so a change that arrives during the pass
            // sets fresh bits for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateMessageViewModel viewmodel = mViewmodel;
        LiveData<String> viewmodelEmail = null;
        LiveData<String> viewmodelMessage = null;
        LiveData<MainSelleviaButtonView.SelleviaButtonState> viewmodelButtonState = null;

        // 0x31 is 0x20 | 0x10 | 0x01: full invalidation, a new viewmodel, or a change of the email
        // LiveData.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.email
                viewmodelEmail = viewmodel.getEmail();
            }
            // With a null viewmodel this registers null, which drops observation of any earlier
            // email LiveData.
            updateLiveDataRegistration(0, viewmodelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddress, viewmodelEmail != null ? viewmodelEmail.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.message
                viewmodelMessage = viewmodel.getMessage();
            }
            updateLiveDataRegistration(1, viewmodelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewmodelMessage != null ? viewmodelMessage.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.buttonState
                viewmodelButtonState = viewmodel.getButtonState();
            }
            updateLiveDataRegistration(2, viewmodelButtonState);
            // A null state leaves the button as it is rather than passing null to the adapter.
            if (viewmodelButtonState != null && viewmodelButtonState.getValue() != null) {
                sk.evlenex.sellevia.rate.binding.AdapterBindingsKt.SelleviaButtonState(this.btnRateSend, viewmodelButtonState.getValue());
            }
        }
        // A null or negative type leaves the spinner's selection as it is.
        if ((dirtyFlags & 0x30L) != 0 && viewmodel != null && viewmodel.getType().getValue() != null
                && viewmodel.getType().getValue() >= 0) {
            this.spinner.setSelection(viewmodel.getType().getValue());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnRateSend.setOnClickListener(mCallback1);
            sk.evlenex.sellevia.android.core.databinding.adapter.ToolbarExtensionKt.setNavigationIconClickListener(this.blockedUsersToolbar, mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        RateMessageActions actions = mActions;
        // With no actions set, a click does nothing.
        if (actions == null) {
            return;
        }
        // Source 1 is btnRateSend, 2 the toolbar's navigation icon.
        switch(sourceId) {
            case 1: {
                actions.onSendClicked();
                break;
            }
            case 2: {
                actions.onBackPressed();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.email
        flag 1 (0x2L): viewmodel.message
        flag 2 (0x4L): viewmodel.buttonState
        flag 3 (0x8L): actions
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
