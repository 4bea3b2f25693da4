/*
 * Binds a friends item layout to a FriendsItemViewModel by following the view model's LiveData of
 * StatefulData. While LOADING it shows the shimmer, on ERROR it shows the included error
 * placeholder, and whenever the state is not LOADING it shows the icon and both texts. The
 * ImageView `view` is shown only on SUCCESS with at least one online friend. Setters and change
 * callbacks OR bits into mDirtyFlags and call requestRebind, and executeBindings takes and clears
 * the bits under the lock, recomputes what they reach and runs the placeholder's bindings last.
 * Clicks on the root go through mCallback7 to onModuleClicked.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;

/**
 * Implements the Listener so that the OnClickListener created in the constructor with source id 1
 * reports root clicks back to _internalCallbackOnClick.
 */
public class FriendsItemBindingImpl extends FriendsItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * Root index 0 includes hp_error_placeholder, stored at slot 6 of the 12-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 must match the count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder"},
            new int[] {6},
            new int[] {sk.evlenex.sellevia.homepage.module.R.layout.hp_error_placeholder});
        // Views that carry these ids but no expressions go to slots 7 to 11: three Views and the
        // two guidelines.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view6, 7);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view7, 8);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.view5, 9);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.guideline6, 10);
        sViewsWithIds.put(sk.evlenex.sellevia.homepage.module.R.id.guideline7, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback7;

    public FriendsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots; slots 1 to 5 hold the views that the expressions drive, and
        // slot 3 is the ImageView handed on as `view`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FriendsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, numbered opposite to the email item: id 0 is the
        // LiveData and id 1 is the placeholder binding. The casts follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Registers this binding as the container of the included placeholder, whose pending work
        // executeBindingsOn runs at the end of executeBindings.
        setContainedBinding(this.friendsErrorPlaceholder);
        // Clears the tags by which mapBindings located these views, including the `view`
        // ImageView.
        this.imageView3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shimmerFrameLayout.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        this.view.setTag(null);
        // Stores this binding on the root view so that the library's bind lookups for that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback7 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        // Runs after every field is assigned, including mDirtyFlags, which starts as all ones. It
        // sets flag 0x8 so the first pass binds every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 lies inside mask 0xd and alone forces a
                // full rebind.
                mDirtyFlags = 0x8L;
        }
        // The placeholder is invalidated too, so its views are rebound in the same pass through
        // executeBindingsOn.
        friendsErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any of this binding's own flags is set or the placeholder still
            // has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (friendsErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.friendsViewModel is accepted; any other id returns false to show that the
        // variable is not part of this layout.
        if (BR.friendsViewModel == variableId) {
            setFriendsViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendsViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel FriendsViewModel) {
        this.mFriendsViewModel = FriendsViewModel;
        synchronized(this) {
            // Flag 0x4 lies inside mask 0xd, so the next pass calls getData again, re-registers
            // the LiveData and recomputes every state-driven view. A null view model gives the
            // no-data case traced in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.friendsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to the included binding too. Data binding observes LiveData only while a
        // lifecycle owner is set, so without one, state changes never reach onFieldChange.
        friendsErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the registration calls: 0 is the LiveData registered by
        // updateLiveDataRegistration(0, ...), and 1 is the placeholder binding. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendsViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.FriendsData>>>) object, fieldId);
            case 1 :
                return onChangeFriendsErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendsViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.FriendsData>>> FriendsViewModelData, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 lies inside mask 0xd, so each new LiveData value recomputes every
                    // state-dependent view.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendsErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding FriendsErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 lies outside mask 0xd, so a placeholder change alone recomputes none of
                    // the friends views; only executeBindingsOn reaches the placeholder.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change that arrives during a pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.FriendsData>> friendsViewModelDataValue = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState friendsViewModelDataState = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel friendsViewModel = mFriendsViewModel;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.FriendsData>>> friendsViewModelData = null;
        boolean friendsViewModelDataStateSuccess = false;
        boolean friendsViewModelDataStateLoading = false;
        boolean friendsViewModelDataDataDataOnlineFriendsCountInt0 = false;
        sk.evlenex.sellevia.homepage.module.model.FriendsData friendsViewModelDataDataData = null;
        int friendsViewModelDataDataDataOnlineFriendsCount = 0;
        boolean friendsViewModelDataStateIsError = false;
        boolean friendsViewModelDataStateSuccessDataDataOnlineFriendsCountInt0 = false;
        boolean friendsViewModelDataStateNotLoading = false;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.FriendsData> friendsViewModelDataData = null;

        // 0xd combines 0x1 (LiveData value), 0x4 (view model) and 0x8 (full invalidation); 0x2 is
        // left out.
        if ((dirtyFlags & 0xdL) != 0) {



                if (friendsViewModel != null) {
                    // read FriendsViewModel.data
                    friendsViewModelData = friendsViewModel.getData();
                }
                // Points observation id 0 at the current LiveData, so the LiveData of a replaced
                // view model no longer triggers this binding.
                updateLiveDataRegistration(0, friendsViewModelData);


                if (friendsViewModelData != null) {
                    // read FriendsViewModel.data.getValue()
                    friendsViewModelDataValue = friendsViewModelData.getValue();
                }


                // If there is no view model, no LiveData or no value yet, the state stays null.
                // Then Success, Loading and IsError are all false while NotLoading is true, so the
                // icon and texts show and the shimmer, placeholder and `view` hide.
                if (friendsViewModelDataValue != null) {
                    // read FriendsViewModel.data.getValue().getData()
                    friendsViewModelDataData = friendsViewModelDataValue.getData();
                    // read FriendsViewModel.data.getValue().getState()
                    friendsViewModelDataState = friendsViewModelDataValue.getState();
                }


                // read FriendsViewModel.data.getValue().getState() == DataState.SUCCESS
                friendsViewModelDataStateSuccess = (friendsViewModelDataState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.SUCCESS);
                // read FriendsViewModel.data.getValue().getState() == DataState.LOADING
                friendsViewModelDataStateLoading = (friendsViewModelDataState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
                // read FriendsViewModel.data.getValue().getState() == DataState.ERROR
                friendsViewModelDataStateIsError = (friendsViewModelDataState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                // read FriendsViewModel.data.getValue().getState() != DataState.LOADING
                friendsViewModelDataStateNotLoading = (friendsViewModelDataState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
            // Unlike the email item, this branches on SUCCESS rather than on "not LOADING". 0x20
            // lets the online count below be read only on SUCCESS; otherwise 0x10 is set.
            if ((dirtyFlags & 0xdL) != 0) {
                if(friendsViewModelDataStateSuccess) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // If the HomePageItem or its inner data is null, the count stays 0 and the condition below
        // is false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (friendsViewModelDataData != null) {
                    // read FriendsViewModel.data.getValue().getData().getData()
                    friendsViewModelDataDataData = friendsViewModelDataData.getData();
                }
                if (friendsViewModelDataDataData != null) {
                    // read FriendsViewModel.data.getValue().getData().getData().getOnlineFriendsCount()
                    friendsViewModelDataDataDataOnlineFriendsCount = friendsViewModelDataDataData.getOnlineFriendsCount();
                }
                // read FriendsViewModel.data.getValue().getData().getData().getOnlineFriendsCount() > 0
                friendsViewModelDataDataDataOnlineFriendsCountInt0 = (friendsViewModelDataDataDataOnlineFriendsCount) > (0);
        }
        // Outside SUCCESS the condition is false whatever the count. For example, SUCCESS with 2
        // online friends gives true, while ERROR with 2 gives false.
        if ((dirtyFlags & 0xdL) != 0) {

                // read FriendsViewModel.data.getValue().getState() == DataState.SUCCESS ? FriendsViewModel.data.getValue().getData().getData().getOnlineFriendsCount() > 0 : false
                friendsViewModelDataStateSuccessDataDataOnlineFriendsCountInt0 = ((friendsViewModelDataStateSuccess) ? (friendsViewModelDataDataDataOnlineFriendsCountInt0) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.friendsErrorPlaceholder.getRoot(), friendsViewModelDataStateIsError);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView3, friendsViewModelDataStateNotLoading);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.shimmerFrameLayout, friendsViewModelDataStateLoading);
            // The title and description texts are set on every pass through this block, whatever
            // the state. The HomePageItem passed to them may be null.
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setFriendsTitleText(this.textView4, friendsViewModelDataData);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView4, friendsViewModelDataStateNotLoading);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setFriendsDescText(this.textView6, friendsViewModelDataData);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView6, friendsViewModelDataStateNotLoading);
            // `view` is visible only on SUCCESS with at least one online friend.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.view, friendsViewModelDataStateSuccessDataDataOnlineFriendsCountInt0);
        }
        // Only a full invalidation carries 0x8, so the root listener is installed after each
        // invalidateAll and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        // Runs the placeholder's pending bindings last, after its root's visibility has been set
        // above.
        executeBindingsOn(friendsErrorPlaceholder);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // friendsViewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel friendsViewModel = mFriendsViewModel;
        // friendsViewModel != null
        boolean friendsViewModelJavaLangObjectNull = false;



        // A click before a view model is set does nothing; otherwise it reports
        // ClickTarget.DEFAULT.
        friendsViewModelJavaLangObjectNull = (friendsViewModel) != (null);
        if (friendsViewModelJavaLangObjectNull) {




            friendsViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendsViewModel.data
        flag 1 (0x2L): friendsErrorPlaceholder
        flag 2 (0x4L): friendsViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): friendsViewModel.data.getValue().getState() == DataState.SUCCESS is false
        flag 5 (0x20L): friendsViewModel.data.getValue().getState() == DataState.SUCCESS is true
    flag mapping end*/
}
