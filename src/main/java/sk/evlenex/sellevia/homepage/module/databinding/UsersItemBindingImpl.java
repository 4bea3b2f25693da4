/*
 * Drives the users_item home-page module. Depending on the state held by the view model's data
 * LiveData, it shows a loading shimmer, the user list with its header, an empty placeholder or an
 * included error placeholder. It also routes taps on the image, title and "show more" text to the
 * view model with a click target. Setters and LiveData changes set bits in mDirtyFlags and request
 * a rebind. executeBindings takes the bits, re-reads the state and toggles visibility, swaps the
 * adapter when it changed, and sets listeners once. Last, it runs the nested placeholder's
 * bindings. Local field 0 is the data LiveData, and local field 1 is the placeholder.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class UsersItemBindingImpl extends UsersItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 12 slots, and the hp_error_placeholder include sits in slot 8 under the
        // root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {8},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier and the two plain views only have ids: they fill slots 9 to 11 and no
        // expression is bound to them.
        sViewsWithIds.put(R.id.barrier2, 9);
        sViewsWithIds.put(R.id.view8, 10);
        sViewsWithIds.put(R.id.view9, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public UsersItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UsersItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: 0 for the view model's data LiveData and 1 for the
        // included placeholder binding.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.placeholderUsersEmpty.setTag(null);
        this.recyclerView.setTag(null);
        this.shimmerViewContainer.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        // Registers the included placeholder as a contained binding of this one.
        setContainedBinding(this.usersErrorPlaceholder);
        setRootTag(root);
        // listeners
        mCallback17 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        mCallback16 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        mCallback18 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 selects the one-time bindings but is also part of mask 0x19, so a full
                // invalidation recomputes visibility too. The placeholder is invalidated as well
                // so both layouts redraw.
                mDirtyFlags = 0x10L;
        }
        usersErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested placeholder counts as pending for this binding.
        if (usersErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.usersAdapter == variableId) {
            setUsersAdapter((sk.evlenex.sellevia.homepage.module.adapter.child.ItemUsersAdapter) variable);
        }
        else if (BR.usersViewModel == variableId) {
            setUsersViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUsersAdapter(@Nullable sk.evlenex.sellevia.homepage.module.adapter.child.ItemUsersAdapter UsersAdapter) {
        this.mUsersAdapter = UsersAdapter;
        synchronized(this) {
            // 0x4 only reaches the adapter block (mask 0x14), so a new adapter leaves visibility
            // untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.usersAdapter);
        super.requestRebind();
    }
    public void setUsersViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel UsersViewModel) {
        this.mUsersViewModel = UsersViewModel;
        synchronized(this) {
            // 0x8 reaches mask 0x19, so a new model re-registers its data LiveData and recomputes
            // every visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.usersViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included placeholder, so both bindings share it.
        this.usersErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field ids match the constructor's count: 0 is the data LiveData and 1 is the
        // placeholder; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUsersViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.UsersData>>>) object, fieldId);
            case 1 :
                return onChangeUsersErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsersViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.UsersData>>> UsersViewModelData, int fieldId) {
        // A whole-object change marks flag 0x1, which is part of mask 0x19. Returning true lets
        // the base class schedule the visibility pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsersErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding UsersErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks flag 0x2 and reports the change so that a rebind is requested; the
                    // placeholder's own views are updated by executeBindingsOn.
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
            // Copying and clearing under the lock means bits set after this point start another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.UsersData>> usersViewModelData = null;
        sk.evlenex.sellevia.homepage.module.adapter.child.ItemUsersAdapter usersAdapter = mUsersAdapter;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.UsersData>>> usersViewModelData1 = null;
        boolean usersViewModelStateJavaLangObjectLoading = false;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;
        boolean usersViewModelStateJavaLangObjectError = false;
        boolean usersViewModelStateJavaLangObjectNotLoading = false;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState usersViewModelState = null;
        boolean usersViewModelStateJavaLangObjectEmpty = false;

        // 0x19 combines the data bit (0x1), the model bit (0x8) and the one-time bit (0x10), so
        // the first pass also computes the state.
        if ((dirtyFlags & 0x19L) != 0) {



                    if (usersViewModel != null) {
                        // read usersViewModel.data
                        usersViewModelData1 = usersViewModel.getData();
                    }
                    // Observes the current LiveData as local field 0 and replaces any earlier
                    // registration; with a null model the registration is null.
                    updateLiveDataRegistration(0, usersViewModelData1);


                    if (usersViewModelData1 != null) {
                        // read usersViewModel.data.getValue()
                        usersViewModelData = usersViewModelData1.getValue();
                    }


                    // A null model, LiveData, value or state leaves usersViewModelState null at
                    // this point.
                    if (usersViewModelData != null) {
                        // read usersViewModel.data.getValue().getState()
                        usersViewModelState = usersViewModelData.getState();
                    }


                    // read (usersViewModel.data.getValue().getState()) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING)
                    usersViewModelStateJavaLangObjectNotLoading = (usersViewModelState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
                    // read (usersViewModel.data.getValue().getState()) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.EMPTY)
                    usersViewModelStateJavaLangObjectEmpty = (usersViewModelState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.EMPTY);
                    // read (usersViewModel.data.getValue().getState()) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR)
                    usersViewModelStateJavaLangObjectError = (usersViewModelState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                    // read (usersViewModel.data.getValue().getState()) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING)
                    usersViewModelStateJavaLangObjectLoading = (usersViewModelState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
        }
        // Runs only after invalidateAll, so the listeners and the fixed-size setting are applied
        // once rather than on every state change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageView.setOnClickListener(mCallback17);
            this.recyclerView.setHasFixedSize(true);
            this.textView2.setOnClickListener(mCallback16);
            this.textView3.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null state counts as not loading, so the image and texts show while the shimmer,
            // empty and error views hide. With LOADING only the shimmer shows. With EMPTY the
            // image, texts and empty placeholder show. With ERROR the image, texts and error
            // placeholder show.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView, usersViewModelStateJavaLangObjectNotLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.placeholderUsersEmpty, usersViewModelStateJavaLangObjectEmpty);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.shimmerViewContainer, usersViewModelStateJavaLangObjectLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView2, usersViewModelStateJavaLangObjectNotLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView3, usersViewModelStateJavaLangObjectNotLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.usersErrorPlaceholder.getRoot(), usersViewModelStateJavaLangObjectError);
        }
        // 0x14 is the adapter bit (0x4) plus the one-time bit (0x10), so the adapter is set on the
        // first pass and whenever it is replaced.
        if ((dirtyFlags & 0x14L) != 0) {

            this.recyclerView.setAdapter(usersAdapter);
        }
        // Runs the nested placeholder's pending bindings after this layout's own updates.
        executeBindingsOn(usersErrorPlaceholder);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id says which view was tapped; an unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // usersViewModel != null
                boolean usersViewModelJavaLangObjectNull = false;
                // usersViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;



                // The model is read at click time, so a tap before a model is set is ignored.
                usersViewModelJavaLangObjectNull = (usersViewModel) != (null);
                if (usersViewModelJavaLangObjectNull) {


                    usersViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.TITLE);
                }
                break;
            }
            case 1: {
                // usersViewModel != null
                boolean usersViewModelJavaLangObjectNull = false;
                // usersViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;



                usersViewModelJavaLangObjectNull = (usersViewModel) != (null);
                if (usersViewModelJavaLangObjectNull) {


                    usersViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.TITLE);
                }
                break;
            }
            case 3: {
                // usersViewModel != null
                boolean usersViewModelJavaLangObjectNull = false;
                // usersViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel usersViewModel = mUsersViewModel;



                usersViewModelJavaLangObjectNull = (usersViewModel) != (null);
                if (usersViewModelJavaLangObjectNull) {


                    // Only textView3 (source id 3) sends SHOW_MORE; the other two taps send TITLE.
                    usersViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.SHOW_MORE);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usersViewModel.data
        flag 1 (0x2L): usersErrorPlaceholder
        flag 2 (0x4L): usersAdapter
        flag 3 (0x8L): usersViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
