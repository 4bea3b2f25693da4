/*
 * Keeps the plus-trial card in step with the view model's data LiveData, which holds a
 * StatefulData wrapping a HomePageItem of PlusTrialData. Setters and change callbacks only set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * those bits, reads the LiveData chain again, and sets visibility, trial text, text colours and
 * click listeners. Any null link in that chain leaves the defaults of zero and false, so a missing
 * value passes false for every visibility. Clicks on the four trial texts arrive in
 * _internalCallbackOnClick, which reads the current data again at click time, and the two included
 * layouts are bound after this one.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import sk.evlenex.sellevia.android.core.model.base.StatefulData;
import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.model.HomePageItem;
import sk.evlenex.sellevia.homepage.module.model.PlusTrialData;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel;

/**
 * Serves as the target of the four OnClickListener instances built in the constructor; each one
 * forwards its source id to _internalCallbackOnClick.
 */
public class PlusTrialItemBindingImpl extends PlusTrialItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match binding slots 0 through 17; the root in slot 0 hosts the two included
        // layouts, which are bound into slots 11 and 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"hp_error_placeholder", "hp_plus_trial_activate"},
            new int[] {11, 12},
            new int[] {R.layout.hp_error_placeholder,
                R.layout.hp_plus_trial_activate});
        // Views that have an id but no binding expression; mapBindings places them in slots 13 to
        // 17 so the base class can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView40, 13);
        sViewsWithIds.put(R.id.imageView20, 14);
        sViewsWithIds.put(R.id.barrier7, 15);
        sViewsWithIds.put(R.id.textView35, 16);
        sViewsWithIds.put(R.id.imageView21, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public PlusTrialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 18-element array that the
        // private constructor unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PlusTrialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: the LiveData as id 0 and the two included
        // bindings as ids 1 and 2, which matches the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) bindings[11]
            , (sk.evlenex.sellevia.homepage.module.databinding.HpPlusTrialActivateBinding) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.groupError.setTag(null);
        this.groupSuccess.setTag(null);
        this.imageView22.setTag(null);
        this.imageView23.setTag(null);
        this.imageView24.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks both included bindings as contained in this one; their pending work is then run
        // from executeBindings through executeBindingsOn.
        setContainedBinding(this.plusTrialErrorPlaceholder);
        setContainedBinding(this.plusTrialSuccess);
        this.textView34.setTag(null);
        this.textView36.setTag(null);
        this.textView37.setTag(null);
        this.textView38.setTag(null);
        this.textView39.setTag(null);
        // Links the root view to this binding so a later lookup on the view finds this instance.
        setRootTag(root);
        // listeners
        mCallback43 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        mCallback44 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        mCallback45 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 3);
        mCallback46 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 4);
        // Schedules the first full bind, and the all-ones starting value of mDirtyFlags is
        // replaced here by 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone falls inside the 0x19 mask used by
                // executeBindings, so every value is computed again and the click listeners are
                // attached.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        plusTrialErrorPlaceholder.invalidateAll();
        plusTrialSuccess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding first, then each include in turn; pending work in any of them
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (plusTrialErrorPlaceholder.hasPendingBindings()) {
            return true;
        }
        if (plusTrialSuccess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted here. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings sees the
        // new model; a null model binds the zero and false defaults.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside the 0x19 mask, so a new model causes the whole data path to be
            // read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both includes so that any LiveData they observe follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        plusTrialErrorPlaceholder.setLifecycleOwner(lifecycleOwner);
        plusTrialSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 is the LiveData registered in
        // executeBindings, and 1 and 2 are the included bindings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData>>>) object, fieldId);
            case 1 :
                return onChangePlusTrialSuccess((sk.evlenex.sellevia.homepage.module.databinding.HpPlusTrialActivateBinding) object, fieldId);
            case 2 :
                return onChangePlusTrialErrorPlaceholder((sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.PlusTrialData>>> ViewModelData, int fieldId) {
        // Only the catch-all BR._all change marks this field dirty; a change reported for a single
        // property is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which makes hasPendingBindings report true until the next executeBindings
     * clears the flags.
     */
    private boolean onChangePlusTrialSuccess(sk.evlenex.sellevia.homepage.module.databinding.HpPlusTrialActivateBinding PlusTrialSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 in the same way for the error placeholder include.
     */
    private boolean onChangePlusTrialErrorPlaceholder(sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding PlusTrialErrorPlaceholder, int fieldId) {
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
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives during the bind
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a concurrent setViewModel cannot swap the model partway
        // through the bind.
        PlusTrialItemViewModel viewModel = mViewModel;
        LiveData<StatefulData<HomePageItem<PlusTrialData>>> viewModelData = null;
        StatefulData<HomePageItem<PlusTrialData>> viewModelDataGetValue = null;
        StatefulData.DataState viewModelDataGetValueState = null;
        HomePageItem<PlusTrialData> trialPeriodInfo = null;
        PlusTrialData viewModelDataData = null;
        int trialPeriod = 0;
        int viewModelDataDataPhoneVerification = 0;
        boolean viewModelDataDataProfilPercentage = false;
        int viewModelDataDataPhotoState = 0;
        boolean groupErrorIsVisible = false;
        boolean phoneTrialEnabled = false;
        boolean photoTrialEnabled = false;
        boolean profileTrialEnabled = false;
        boolean photoAndProfileTrialEnabled = false;
        boolean groupSuccessIsVisible = false;

        // The 0x19 mask covers a LiveData change (0x1), a new view model (0x8) and a full
        // invalidation (0x10). Any one of them reads the entire chain again.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Called even when viewModelData is null, which drops any earlier observation in
                // slot 0. Otherwise it moves observation to the current LiveData, so that its
                // updates arrive as onFieldChange id 0.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }

                // State and payload are read only when a value is present. With no value yet the
                // state stays null, so the error group gets false.
                if (viewModelDataGetValue != null) {
                    // read viewModel.data.getValue().getState()
                    viewModelDataGetValueState = viewModelDataGetValue.getState();
                    // read viewModel.data.getValue().getData()
                    trialPeriodInfo = viewModelDataGetValue.getData();
                }

                // read viewModel.data.getValue().getState() == StatefulData.DataState.ERROR
                groupErrorIsVisible = viewModelDataGetValueState == StatefulData.DataState.ERROR;

                if (trialPeriodInfo != null) {
                    // read viewModel.data.getValue().getData().getData()
                    viewModelDataData = trialPeriodInfo.getData();
                }

                if (viewModelDataData != null) {
                    // When PlusTrialData is missing, these stay at zero and false, so trialPeriod
                    // is 0 and every trial counts as not met.
                    trialPeriod = viewModelDataData.getFreePlusPeriod();
                    viewModelDataDataPhoneVerification = viewModelDataData.getPhoneVerification();
                    viewModelDataDataProfilPercentage = viewModelDataData.getProfilPercentage();
                    viewModelDataDataPhotoState = viewModelDataData.getPhotoState();
                }

                // Phone verification and photo state count as met only at exactly 1. For example,
                // photo state 2 gives photoTrialEnabled false, yet the raw 2 still reaches
                // setTrialTextColor for textView37.
                phoneTrialEnabled = viewModelDataDataPhoneVerification == 1;
                profileTrialEnabled = viewModelDataDataProfilPercentage;
                photoTrialEnabled = viewModelDataDataPhotoState == 1;
            if ((dirtyFlags & 0x19L) != 0) {
                if(photoTrialEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {

                // Example: photo state 1 with profile true gives true, and photo state 0 gives
                // false whatever the profile value.
                photoAndProfileTrialEnabled = photoTrialEnabled ? profileTrialEnabled : false;
            if ((dirtyFlags & 0x19L) != 0) {
                if(photoAndProfileTrialEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // the success group is shown only once every trial condition is met
        if ((dirtyFlags & 0x19L) != 0 && photoAndProfileTrialEnabled) {
                // Example: phone 1, photo 1 and profile true give true; if any one is unmet, the
                // flag keeps its false default.
                groupSuccessIsVisible = phoneTrialEnabled;
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // All these views are updated on any of the three triggers. The error and success
            // groups each follow their own flag, so both get false when the state is not ERROR and
            // a condition is unmet.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.groupError, groupErrorIsVisible);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.groupSuccess, groupSuccessIsVisible);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView22, phoneTrialEnabled);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView23, photoTrialEnabled);
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.imageView24, profileTrialEnabled);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setTrialPeriod(this.textView34, trialPeriod);
            // Each trial text gets its own trial type. The phone row passes only its enabled flag,
            // the profile row passes its flag in the third argument, and the photo row passes the
            // raw photo state, with the remaining arguments fixed at false or 0.
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setTrialTextColor(this.textView36, phoneTrialEnabled, false, sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType.PHONE, 0);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setTrialTextColor(this.textView37, false, false, sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType.PHOTO, viewModelDataDataPhotoState);
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setTrialTextColor(this.textView38, false, profileTrialEnabled, sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType.PROFILE, 0);
        }
        // Listeners are set only on a full invalidation, meaning at construction or through
        // invalidateAll. The listener fields are final, so passes for data changes leave them
        // attached.
        if ((dirtyFlags & 0x10L) != 0) {

            this.textView36.setOnClickListener(mCallback43);
            this.textView37.setOnClickListener(mCallback44);
            this.textView38.setOnClickListener(mCallback45);
            this.textView39.setOnClickListener(mCallback46);
        }
        // The included layouts are bound last, after this binding's own views.
        executeBindingsOn(plusTrialErrorPlaceholder);
        executeBindingsOn(plusTrialSuccess);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 to 3 rebuild the same null-checked chain as executeBindings from the value at
        // click time. The flag passed therefore reflects the current data, not what was last
        // drawn, and any null link makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PlusTrialItemViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.data
                    LiveData<StatefulData<HomePageItem<PlusTrialData>>> viewModelData = viewModel.getData();
                    if (viewModelData != null) {
                        // read viewModel.data.getValue()
                        StatefulData<HomePageItem<PlusTrialData>> viewModelDataGetValue = viewModelData.getValue();
                        if (viewModelDataGetValue != null) {
                            // read viewModel.data.getValue().getData()
                            HomePageItem<PlusTrialData> trialPeriodInfo = viewModelDataGetValue.getData();
                            if (trialPeriodInfo != null) {
                                PlusTrialData viewModelDataData = trialPeriodInfo.getData();
                                if (viewModelDataData != null) {
                                    // Same rule as the bound icon: only phone verification 1
                                    // counts as enabled.
                                    boolean phoneTrialEnabled = viewModelDataData.getPhoneVerification() == 1;
                                    viewModel.onTrialItemClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType.PHONE, phoneTrialEnabled);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PlusTrialItemViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.data
                    LiveData<StatefulData<HomePageItem<PlusTrialData>>> viewModelData = viewModel.getData();
                    if (viewModelData != null) {
                        // read viewModel.data.getValue()
                        StatefulData<HomePageItem<PlusTrialData>> viewModelDataGetValue = viewModelData.getValue();
                        if (viewModelDataGetValue != null) {
                            // read viewModel.data.getValue().getData()
                            HomePageItem<PlusTrialData> trialPeriodInfo = viewModelDataGetValue.getData();
                            if (trialPeriodInfo != null) {
                                PlusTrialData viewModelDataData = trialPeriodInfo.getData();
                                if (viewModelDataData != null) {
                                    // Photo state 1 counts as enabled, and unlike the photo text
                                    // colour, the raw state is not passed on here.
                                    boolean photoTrialEnabled = viewModelDataData.getPhotoState() == 1;
                                    viewModel.onTrialItemClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType.PHOTO, photoTrialEnabled);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PlusTrialItemViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // read viewModel.data
                    LiveData<StatefulData<HomePageItem<PlusTrialData>>> viewModelData = viewModel.getData();
                    if (viewModelData != null) {
                        // read viewModel.data.getValue()
                        StatefulData<HomePageItem<PlusTrialData>> viewModelDataGetValue = viewModelData.getValue();
                        if (viewModelDataGetValue != null) {
                            // read viewModel.data.getValue().getData()
                            HomePageItem<PlusTrialData> trialPeriodInfo = viewModelDataGetValue.getData();
                            if (trialPeriodInfo != null) {
                                PlusTrialData viewModelDataData = trialPeriodInfo.getData();
                                if (viewModelDataData != null) {
                                    // The profile flag is passed through unchanged, with no
                                    // numeric test.
                                    boolean profileTrialEnabled = viewModelDataData.getProfilPercentage();
                                    viewModel.onTrialItemClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType.PROFILE, profileTrialEnabled);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel viewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // The module click needs no trial data, only a non-null view model; with no model
                // set, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
