/*
 * Binds magazines_item to a view model and an adapter. Depending on the state inside the view
 * model's data LiveData, it shows a loading shimmer, the content group or an error placeholder,
 * and it forwards clicks to the view model. Setters and observed changes set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the instance lock and
 * reapplies only the bindings whose mask matches. The included placeholder is observed in local
 * slot 0 and the data LiveData in slot 1, both routed through onFieldChange.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt;
import sk.evlenex.sellevia.android.core.model.base.StatefulData;
import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemMagazinesAdapter;
import sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener;
import sk.evlenex.sellevia.homepage.module.model.HomePageItem;
import sk.evlenex.sellevia.homepage.module.model.MagazinesData;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel;

public class MagazinesItemBindingImpl extends MagazinesItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 matches the slot count given to mapBindings. The root in slot 0 includes
        // hp_error_placeholder, whose binding goes into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {8},
            new int[] {R.layout.hp_error_placeholder});
        sViewsWithIds = new SparseIntArray();
        // barrier2 has an id but no binding expression, so it is mapped by id into slot 9.
        sViewsWithIds.put(R.id.barrier2, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView7;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback34;
    @Nullable
    private final View.OnClickListener mCallback32;

    public MagazinesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots hold: 0 root, 1 group7, 2 textView2, 3 imageView, 4 textView3, 5
        // magazinesRecyclerView, 6 shimmerViewContainer, 7 mboundView7, 8 the placeholder binding,
        // 9 barrier2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MagazinesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for the included placeholder and slot 1 for the view model's data
        // LiveData.
        super(bindingComponent, root, 2
            , (Barrier) bindings[9]
            , (Group) bindings[1]
            , (ImageView) bindings[3]
            , (HpErrorPlaceholderBinding) bindings[8]
            , (RecyclerView) bindings[5]
            , (ShimmerFrameLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.group7.setTag(null);
        this.imageView.setTag(null);
        // Links the placeholder binding to this one as its container.
        setContainedBinding(this.magazinesErrorPlaceholder);
        this.magazinesRecyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.shimmerViewContainer.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // Each listener calls _internalCallbackOnClick with its id. executeBindings attaches id 1
        // to textView2, id 2 to imageView and id 3 to textView3.
        mCallback33 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        mCallback32 = new OnClickListener(this, 1);
        // Narrows the all-ones start value of mDirtyFlags to 0x10, so the first bind sets
        // listeners, the adapter and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone falls inside all three masks used by executeBindings (0x16, 0x10,
                // 0x18), so everything is reapplied.
                mDirtyFlags = 0x10L;
        }
        // The placeholder keeps its own flags, so it has to be invalidated separately.
        magazinesErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here too.
        if (magazinesErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the view model and adapter ids; any other id returns false. An object of
        // the wrong type throws ClassCastException.
        if (BR.magazinesViewModel == variableId) {
            setMagazinesViewModel((MagazinesItemViewModel) variable);
        }
        else if (BR.magazinesAdapter == variableId) {
            setMagazinesAdapter((ItemMagazinesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMagazinesViewModel(@Nullable MagazinesItemViewModel MagazinesViewModel) {
        this.mMagazinesViewModel = MagazinesViewModel;
        synchronized(this) {
            // Bit 0x4 is inside mask 0x16, so a new view model makes the next bind re-read its
            // data and recompute visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.magazinesViewModel);
        super.requestRebind();
    }
    public void setMagazinesAdapter(@Nullable ItemMagazinesAdapter MagazinesAdapter) {
        this.mMagazinesAdapter = MagazinesAdapter;
        synchronized(this) {
            // For example, with only 0x8 set, 0x8 & 0x16 is 0 and 0x8 & 0x18 is 0x8, so the only
            // view work is setAdapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.magazinesAdapter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so it can observe any LiveData it uses.
        magazinesErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match registration: 0 is the placeholder and 1 is the LiveData passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeMagazinesErrorPlaceholder((HpErrorPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeMagazinesViewModelData((LiveData<StatefulData<HomePageItem<MagazinesData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMagazinesErrorPlaceholder(HpErrorPlaceholderBinding MagazinesErrorPlaceholder, int fieldId) {
        // Only a whole-object change marks this binding dirty. Notifications for single properties
        // return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMagazinesViewModelData(LiveData<StatefulData<HomePageItem<MagazinesData>>> MagazinesViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is inside mask 0x16, so each new LiveData value reruns the
                    // visibility bindings.
                    mDirtyFlags |= 0x2L;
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
            // Zeroed while locked, so changes that arrive during this pass stay set for the next
            // one.
            mDirtyFlags = 0;
        }
        LiveData<StatefulData<HomePageItem<MagazinesData>>> magazinesViewModelData = null;
        MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;
        ItemMagazinesAdapter magazinesAdapter = mMagazinesAdapter;
        StatefulData<HomePageItem<MagazinesData>> magazinesViewModelDataValue = null;
        StatefulData.DataState magazinesViewModelDataState = null;
        boolean isLoading = false;
        boolean isNotLoading = false;
        boolean isError = false;

        // Mask 0x16 covers bits 0x2, 0x4 and 0x10. This block runs when the data, the view model
        // or everything was invalidated.
        if ((dirtyFlags & 0x16L) != 0) {
                if (magazinesViewModel != null) {
                    // read magazinesViewModel.data
                    magazinesViewModelData = magazinesViewModel.getData();
                }
            // Moves the slot 1 observation to the current LiveData. Without a view model this is
            // null, and the former observation is dropped.
            updateLiveDataRegistration(1, magazinesViewModelData);

                if (magazinesViewModelData != null) {
                    // read magazinesViewModel.data.getValue()
                    magazinesViewModelDataValue = magazinesViewModelData.getValue();
                }

                if (magazinesViewModelDataValue != null) {
                    // read magazinesViewModel.data.getValue().getState()
                    magazinesViewModelDataState = magazinesViewModelDataValue.getState();
                }

                // A null state gives isLoading false, isNotLoading true and isError false. That
                // happens with no view model, no LiveData or no value yet.
                isLoading = magazinesViewModelDataState == StatefulData.DataState.LOADING;
                isNotLoading = magazinesViewModelDataState != StatefulData.DataState.LOADING;
                isError = magazinesViewModelDataState == StatefulData.DataState.ERROR;
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // For example, LOADING shows only the shimmer, ERROR shows group7 and the error
            // placeholder, and any other state shows group7 alone.
            ViewExtensionKt.isVisible(this.group7, isNotLoading);
            ViewExtensionKt.isVisible(this.magazinesErrorPlaceholder.getRoot(), isError);
            ViewExtensionKt.isVisible(this.shimmerViewContainer, isLoading);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only when bit 0x10 is present, since these values never change after the first
            // bind.
            this.imageView.setOnClickListener(mCallback33);
            this.magazinesRecyclerView.setHasFixedSize(true);
            this.textView2.setOnClickListener(mCallback32);
            this.textView3.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // A null adapter is set as is, leaving the list with no adapter.
                this.magazinesRecyclerView.setAdapter(magazinesAdapter);
        }
        // Runs any pending bindings of the included placeholder after this binding's own.
        executeBindingsOn(magazinesErrorPlaceholder);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids 1 and 2 both report TITLE and id 3 reports SHOW_MORE. If no view model is set, the
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // Reads the field at click time, so the latest view model receives the event.
                MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;
                if (magazinesViewModel != null) {
                    magazinesViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.TITLE);
                }
                break;
            }
            case 3: {
                MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;
                if (magazinesViewModel != null) {
                    magazinesViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.SHOW_MORE);
                }
                break;
            }
            case 1: {
                MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;
                if (magazinesViewModel != null) {
                    magazinesViewModel.onModuleClicked(BaseItemViewModel.ClickTarget.TITLE);
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10 before any
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): magazinesErrorPlaceholder
        flag 1 (0x2L): magazinesViewModel.data
        flag 2 (0x4L): magazinesViewModel
        flag 3 (0x8L): magazinesAdapter
        flag 4 (0x10L): null
    flag mapping end*/
}
