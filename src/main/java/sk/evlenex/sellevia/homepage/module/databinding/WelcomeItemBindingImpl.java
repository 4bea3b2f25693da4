/*
 * Binds a welcome card layout to a WelcomeItemViewModel. Two LiveData sources drive which views
 * show, their text and images, and a mail badge: one is a StatefulData wrapper around the welcome
 * data, the other a new-email count. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose bits are set. The data's state chooses among a
 * loading shimmer, the content views and an included error placeholder, whose binding is
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class WelcomeItemBindingImpl extends WelcomeItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    /**
     * Twelve binding slots; the error placeholder layout is included inside view slot 1 and its
     * binding lands in slot 10 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding expression but still need a reference; here only the guideline,
     * mapped to slot 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"hp_error_placeholder"},
            new int[] {10},
            new int[] {R.layout.hp_error_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline5, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Click listeners built once in the constructor; the ids 1 and 2 given there are the sourceId
     * values that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Resolves the root's views into a 12-slot array through mapBindings with the include and id
     * tables above, then hands that array to the private constructor.
     */
    public WelcomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WelcomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three local field ids, 0 to 2, that onFieldChange handles; each cast
        // fixes which slot a named view comes from, so these slot numbers must agree with the
        // tables in the static block.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[10]
            );
        // Clears the tag on each bound view once mapBindings has found it and it is stored in a
        // field.
        this.badgeText.setTag(null);
        this.borderLayer.setTag(null);
        this.cardView10.setTag(null);
        this.imageView10.setTag(null);
        this.imageView12.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shimmerFrameLayout2.setTag(null);
        this.textView17.setTag(null);
        this.textView18.setTag(null);
        // Registers the included placeholder binding as a child of this binding.
        setContainedBinding(this.welcomeErrorPlaceholder);
        setRootTag(root);
        // listeners
        mCallback8 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        mCallback9 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        // Marks the initial state dirty so the first executeBindings pass fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: all pending bits are replaced by 0x20, which masks 0x35, 0x31,
        // 0x34 and 0x20 all contain, so one pass redoes the whole binding.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included placeholder keeps its own flags, so it has to be invalidated separately.
        welcomeErrorPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any own bit is set or the included binding still has pending
        // work; a change only inside the placeholder returns true through the second check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (welcomeErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the two variable ids of this layout; any other id leaves all state
        // unchanged and returns false, so the caller learns the variable was not applied.
        boolean variableSet = true;
        if (BR.shimmerAdapter == variableId) {
            setShimmerAdapter((sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter) variable);
        }
        else if (BR.welcomeViewModel == variableId) {
            setWelcomeViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; unlike setWelcomeViewModel it sets no dirty bit and requests no
     * rebind.
     */
    public void setShimmerAdapter(@Nullable sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter ShimmerAdapter) {
        this.mShimmerAdapter = ShimmerAdapter;
    }
    /**
     * Bit 0x10 is in masks 0x35, 0x31 and 0x34, so the next pass re-reads both LiveData of the new
     * model and re-registers local ids 0 and 2 against them.
     */
    public void setWelcomeViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel WelcomeViewModel) {
        this.mWelcomeViewModel = WelcomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.welcomeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included placeholder too, so both bindings use the same
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        welcomeErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 2 are the ones given to updateLiveDataRegistration in executeBindings; id 1 is
        // the included placeholder. Each handler only marks a dirty bit and returns true for
        // BR._all, and returns false for any other field id.
        switch (localFieldId) {
            case 0 :
                return onChangeWelcomeViewModelNewEmailsCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeWelcomeErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
            case 2 :
                return onChangeWelcomeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData>>>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 makes the next pass update both the badge text (mask 0x31) and its visibility (mask
     * 0x35).
     */
    private boolean onChangeWelcomeViewModelNewEmailsCount(androidx.lifecycle.LiveData<java.lang.Integer> WelcomeViewModelNewEmailsCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in none of the masks tested in executeBindings, so a placeholder change alone
     * leads only to executeBindingsOn for the placeholder at the end of the pass.
     */
    private boolean onChangeWelcomeErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding WelcomeErrorPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-runs the state and content updates (masks 0x35 and 0x34) but not the badge text.
     */
    private boolean onChangeWelcomeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData>>> WelcomeViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step: a change arriving during the pass sets
        // fresh bits for the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String welcomeViewModelNewEmailsCountToString = null;
        boolean welcomeViewModelNewEmailsCountNotZero = false;
        boolean badgeTextVisible = false;
        java.lang.Integer welcomeViewModelNewEmailsCountGetValue = null;
        boolean stateEqualsDataStateError = false;
        boolean stateEqualsDataStateLoading = false;
        java.lang.String welcomeModelDataText = null;
        java.lang.String welcomeModelDataUserDataNick = null;
        boolean welcomeModelDataBirthday = false;
        int welcomeModelDataUserDataSex = 0;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData>>> welcomeViewModelData = null;
        java.lang.String welcomeModelDataUserDataProfilePhotoUrl = null;
        androidx.lifecycle.LiveData<java.lang.Integer> welcomeViewModelNewEmailsCount = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData>> welcomeModel = null;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData> welcomeModelItem = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel welcomeViewModel = mWelcomeViewModel;
        sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState welcomeModelState = null;
        boolean stateNotEqualsDataStateLoading = false;
        sk.evlenex.sellevia.homepage.module.model.WelcomeData welcomeModelData = null;
        sk.evlenex.sellevia.homepage.module.model.users.HomePageUser welcomeModelDataUserData = null;

        // Example: only newEmailsCount changed, so dirtyFlags is 0x1. Masks 0x35 and 0x31 match
        // and the data LiveData is still re-read for its state. Mask 0x34 does not match, so below
        // only the badge's visibility and text are updated.
        if ((dirtyFlags & 0x35L) != 0) {


            // Reads the count only when the count, the model or the initial flag changed; a null
            // model, LiveData or value leaves the string null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (welcomeViewModel != null) {
                        // read welcomeViewModel.newEmailsCount
                        welcomeViewModelNewEmailsCount = welcomeViewModel.getNewEmailsCount();
                    }
                    // Called even with a null LiveData, so the observation on id 0 follows
                    // whatever was just read.
                    updateLiveDataRegistration(0, welcomeViewModelNewEmailsCount);


                    if (welcomeViewModelNewEmailsCount != null) {
                        // read welcomeViewModel.newEmailsCount.getValue()
                        welcomeViewModelNewEmailsCountGetValue = welcomeViewModelNewEmailsCount.getValue();
                    }


                    if (welcomeViewModelNewEmailsCountGetValue != null) {
                        // read welcomeViewModel.newEmailsCount.getValue().toString()
                        welcomeViewModelNewEmailsCountToString = welcomeViewModelNewEmailsCountGetValue.toString();
                    }
            }

                    // Sits outside the 0x31 block so the data is re-read for any bit in 0x35,
                    // because the badge depends on the loading state as well as on the count.
                    if (welcomeViewModel != null) {
                        // read welcomeViewModel.data
                        welcomeViewModelData = welcomeViewModel.getData();
                    }
                    updateLiveDataRegistration(2, welcomeViewModelData);


                    if (welcomeViewModelData != null) {
                        // read welcomeViewModel.data.getValue()
                        welcomeModel = welcomeViewModelData.getValue();
                    }

            // Walks StatefulData, HomePageItem, WelcomeData and the user one level at a time. A
            // null at any level leaves every later value at its default: null text, nick and url,
            // sex 0 and birthday false.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (welcomeModel != null) {
                        // read welcomeViewModel.data.getValue().getData()
                        welcomeModelItem = welcomeModel.getData();
                    }


                    if (welcomeModelItem != null) {
                        // read welcomeViewModel.data.getValue().getData().getData()
                        welcomeModelData = welcomeModelItem.getData();
                    }


                    if (welcomeModelData != null) {
                        // read welcomeViewModel.data.getValue().getData().getData().userData
                        welcomeModelDataUserData = welcomeModelData.getUserData();
                        // read welcomeViewModel.data.getValue().getData().getData().text
                        welcomeModelDataText = welcomeModelData.getText();
                        // read welcomeViewModel.data.getValue().getData().getData().isBirthday()
                        welcomeModelDataBirthday = welcomeModelData.isBirthday();
                    }


                    if (welcomeModelDataUserData != null) {
                        // read welcomeViewModel.data.getValue().getData().getData().userData.sex
                        welcomeModelDataUserDataSex = welcomeModelDataUserData.getSex();
                        // read welcomeViewModel.data.getValue().getData().getData().userData.nick
                        welcomeModelDataUserDataNick = welcomeModelDataUserData.getNick();
                        // read welcomeViewModel.data.getValue().getData().getData().userData.profilePhotoUrl
                        welcomeModelDataUserDataProfilePhotoUrl = welcomeModelDataUserData.getProfilePhotoUrl();
                    }
            }
            // A null model gives a null state, which is neither LOADING nor ERROR, so the content
            // shows while the shimmer and the error placeholder stay hidden.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (welcomeModel != null) {
                        // read welcomeViewModel.data.getValue().getState()
                        welcomeModelState = welcomeModel.getState();
                    }


                    // read welcomeViewModel.data.getValue().getState() != StatefulData.DataState.LOADING
                    stateNotEqualsDataStateLoading = (welcomeModelState) != (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
                    // read welcomeViewModel.data.getValue().getState() == StatefulData.DataState.ERROR
                    stateEqualsDataStateError = (welcomeModelState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.ERROR);
                    // read welcomeViewModel.data.getValue().getState() == StatefulData.DataState.LOADING
                    stateEqualsDataStateLoading = (welcomeModelState) == (sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.LOADING);
            }
        }
        // Adds a derived bit to the local copy only: 0x80 when not loading, 0x40 when loading.
        // Only 0x80 is tested below, so while loading the count is not read for visibility and the
        // badge stays hidden.
        if ((dirtyFlags & 0x35L) != 0) {

            if (stateNotEqualsDataStateLoading) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Reads the count again for the badge's visibility; this also runs when 0x31 did not
        // match, e.g. a state change alone with dirtyFlags 0x4.
        if ((dirtyFlags & 0x80L) != 0) {

                if (welcomeViewModel != null) {
                    // read welcomeViewModel.newEmailsCount
                    welcomeViewModelNewEmailsCount = welcomeViewModel.getNewEmailsCount();
                }
                updateLiveDataRegistration(0, welcomeViewModelNewEmailsCount);


                // A null LiveData or value stays null here, and safeUnbox then treats it as 0,
                // hiding the badge just like a zero count.
                if (welcomeViewModelNewEmailsCount != null) {
                    // read welcomeViewModel.newEmailsCount.getValue()
                    welcomeViewModelNewEmailsCountGetValue = welcomeViewModelNewEmailsCount.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(welcomeViewModel.newEmailsCount.getValue()) != 0
                welcomeViewModelNewEmailsCountNotZero = androidx.databinding.ViewDataBinding.safeUnbox(welcomeViewModelNewEmailsCountGetValue) != 0;
        }
        if ((dirtyFlags & 0x35L) != 0) {

                // the badge is shown only outside of loading and only with a non-zero count
                badgeTextVisible = stateNotEqualsDataStateLoading ? welcomeViewModelNewEmailsCountNotZero : false;
        }

            // The badge's visibility depends on both LiveData, so it is updated for any bit in
            // 0x35.
            if ((dirtyFlags & 0x35L) != 0) {

                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.badgeText, badgeTextVisible);
            }
            // LOADING shows only the shimmer; any other state shows the content views, and ERROR
            // shows the placeholder root alongside them. Text, photo and birthday icon are applied
            // whenever 0x34 matches, even while the views are hidden.
            if ((dirtyFlags & 0x34L) != 0) {

                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.borderLayer, stateNotEqualsDataStateLoading);
                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.cardView10, stateNotEqualsDataStateLoading);
                // The trailing 0 is passed unchanged together with the url and the sex value,
                // which are null and 0 when the user is missing.
                sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadUserPhotoSquare(this.imageView10, welcomeModelDataUserDataProfilePhotoUrl, welcomeModelDataUserDataSex, 0);
                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView12, stateNotEqualsDataStateLoading);
                sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setSrcBirthday(this.imageView12, welcomeModelDataBirthday);
                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.shimmerFrameLayout2, stateEqualsDataStateLoading);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, welcomeModelDataText);
                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView17, stateNotEqualsDataStateLoading);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView18, welcomeModelDataUserDataNick);
                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.textView18, stateNotEqualsDataStateLoading);
                sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.welcomeErrorPlaceholder.getRoot(), stateEqualsDataStateError);
            }
            // The badge text follows the count alone; a null count sets null text.
            if ((dirtyFlags & 0x31L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, welcomeViewModelNewEmailsCountToString);
            }
            // Bit 0x20 comes from invalidateAll or the all-ones start value, so listeners are
            // attached on the first pass and again after each full invalidation. The photo card
            // gets id 2 and the inner layout id 1.
            if ((dirtyFlags & 0x20L) != 0) {

                this.cardView10.setOnClickListener(mCallback9);
                this.mboundView1.setOnClickListener(mCallback8);
            }
        // Runs the included placeholder's own pending bindings on every pass, whatever bits were
        // set here.
        executeBindingsOn(welcomeErrorPlaceholder);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the listener on mboundView1 and reports a DEFAULT module click.
        // sourceId 2 comes from cardView10 and reports the user photo. With no view model set,
        // either click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // welcomeViewModel != null
                boolean welcomeViewModelJavaLangObjectNull = false;
                // welcomeViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel welcomeViewModel = mWelcomeViewModel;



                welcomeViewModelJavaLangObjectNull = (welcomeViewModel) != (null);
                if (welcomeViewModelJavaLangObjectNull) {




                    welcomeViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // welcomeViewModel != null
                boolean welcomeViewModelDataJavaLangObjectNull = false;
                // welcomeViewModel.data
                androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData>>> welcomeViewModelData1 = null;
                // welcomeViewModel.data != null
                boolean welcomeModelJavaLangObjectNull = false;
                // welcomeViewModel.data.getValue()
                sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData>> welcomeModel1 = null;
                // welcomeViewModel.data.getValue() != null
                boolean welcomeModelDataJavaLangObjectNull1 = false;
                // welcomeViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel welcomeViewModel1 = mWelcomeViewModel;
                // welcomeViewModel.data.getValue().getData()
                sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.WelcomeData> welcomeModelItem1 = null;
                // welcomeViewModel.data.getValue().getData().getData()
                sk.evlenex.sellevia.homepage.module.model.WelcomeData welcomeModelData1 = null;



                // The user is passed on only when the view model, its LiveData, the current value,
                // the HomePageItem and the WelcomeData are all non-null. userData itself is handed
                // to onUserPhotoClicked as returned, without its own null check.
                welcomeViewModelDataJavaLangObjectNull = (welcomeViewModel1) != (null);
                if (welcomeViewModelDataJavaLangObjectNull) {


                    welcomeViewModelData1 = welcomeViewModel1.getData();

                    welcomeModelJavaLangObjectNull = (welcomeViewModelData1) != (null);
                    if (welcomeModelJavaLangObjectNull) {


                        welcomeModel1 = welcomeViewModelData1.getValue();

                        welcomeModelDataJavaLangObjectNull1 = (welcomeModel1) != (null);
                        if (welcomeModelDataJavaLangObjectNull1) {


                            welcomeModelItem1 = welcomeModel1.getData();

                            if (welcomeModelItem1 != null) {

                                welcomeModelData1 = welcomeModelItem1.getData();

                                if (welcomeModelData1 != null) {
                                    // read welcomeViewModel.data.getValue().getData().getData().userData
                                    welcomeViewModel1.onUserPhotoClicked(welcomeModelData1.getUserData());
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): welcomeViewModel.newEmailsCount
        flag 1 (0x2L): welcomeErrorPlaceholder
        flag 2 (0x4L): welcomeViewModel.data
        flag 4 (0x10L): welcomeViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): welcomeViewModel.data.getValue().getState() == StatefulData.DataState.LOADING
        flag 7 (0x80L): welcomeViewModel.data.getValue().getState() != StatefulData.DataState.LOADING
    flag mapping end*/
}
