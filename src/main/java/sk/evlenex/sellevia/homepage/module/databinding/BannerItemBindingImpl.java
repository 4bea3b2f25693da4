/*
 * Turns a BannerItemViewModel into an image load and a click callback for the banner_item layout.
 * Setting the view model marks dirty bit 0x2 and requests a rebind. executeBindings then walks the
 * view model's LiveData down to a banner URL and registers that LiveData in local slot 0, so its
 * changes set bit 0x1 through onFieldChange and lead to another pass. Bit 0x4, set by
 * invalidateAll, also installs the click listener on the root, and that listener forwards taps to
 * the view model. mDirtyFlags is shared by the setter, the change handler and the binding pass,
 * and each access synchronizes on the binding.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;

public class BannerItemBindingImpl extends BannerItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public BannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root RelativeLayout and index 1 is the banner
        // ImageView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, which executeBindings uses for the LiveData
        // registration with id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.bannerImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet the pass still reloads the image because that step
                // tests the whole 0x7 mask; the same pass also attaches the click listener.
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
        // Matches the BR id of bannerViewModel; any other id leaves the state untouched and
        // returns false, so the caller can tell that the variable does not belong to this layout.
        if (BR.bannerViewModel == variableId) {
            // A null value is accepted, and executeBindings then passes a null URL to the image
            // loader.
            setBannerViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel BannerViewModel) {
        this.mBannerViewModel = BannerViewModel;
        synchronized(this) {
            // The bit is OR-ed in so that pending bits from other sources survive until
            // executeBindings clears them all together.
            mDirtyFlags |= 0x2L;
        }
        // Property observers of this binding are told first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.bannerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other id is observed, so
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.BannerData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.BannerData>>> BannerViewModelData, int fieldId) {
        // Only a change reported with BR._all sets bit 0x1; returning true lets the base class
        // schedule a rebind, and other field ids are ignored.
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
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerViewModelDataGetValueDataBannerUrl = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel bannerViewModel = mBannerViewModel;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.BannerData>>> bannerViewModelData = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.BannerData>> bannerViewModelDataGetValue = null;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.BannerData> bannerViewModelDataGetValueData = null;
        sk.evlenex.sellevia.homepage.module.model.BannerData bannerViewModelDataGetValueDataData = null;

        // 0x7 covers the LiveData, view model and invalidate bits, so any one of them re-reads the
        // URL.
        if ((dirtyFlags & 0x7L) != 0) {



                if (bannerViewModel != null) {
                    // read bannerViewModel.data
                    bannerViewModelData = bannerViewModel.getData();
                }
                // Runs even when the LiveData is null, so replacing or clearing the view model
                // stops observing the old LiveData and observes the new one in slot 0.
                updateLiveDataRegistration(0, bannerViewModelData);


                // Each link of the chain is guarded; a null anywhere, such as a LiveData with no
                // value yet, leaves the URL null instead of throwing.
                if (bannerViewModelData != null) {
                    // read bannerViewModel.data.getValue()
                    bannerViewModelDataGetValue = bannerViewModelData.getValue();
                }


                if (bannerViewModelDataGetValue != null) {
                    // read bannerViewModel.data.getValue().getData()
                    bannerViewModelDataGetValueData = bannerViewModelDataGetValue.getData();
                }


                if (bannerViewModelDataGetValueData != null) {
                    // read bannerViewModel.data.getValue().getData().getData()
                    bannerViewModelDataGetValueDataData = bannerViewModelDataGetValueData.getData();
                }


                if (bannerViewModelDataGetValueDataData != null) {
                    // read bannerViewModel.data.getValue().getData().getData().getBannerUrl()
                    bannerViewModelDataGetValueDataBannerUrl = bannerViewModelDataGetValueDataData.getBannerUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The URL, null when the chain is incomplete, goes to the image loader together with
            // the literal 5, which is passed on unchanged.
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadBannerImageUrl(this.bannerImage, bannerViewModelDataGetValueDataBannerUrl, 5);
        }
        // The listener object never changes, so it is attached only on passes where invalidateAll
        // set 0x4, such as the one the constructor schedules.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bannerViewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel bannerViewModel = mBannerViewModel;
        // bannerViewModel != null
        boolean bannerViewModelJavaLangObjectNull = false;



        // mBannerViewModel was copied into a local first, so a concurrent setter cannot turn it
        // null between this check and the call; with no view model, a tap does nothing.
        bannerViewModelJavaLangObjectNull = (bannerViewModel) != (null);
        if (bannerViewModelJavaLangObjectNull) {


            // Reports the tap with the DEFAULT click target; sourceId is not checked because this
            // binding has only one callback.
            bannerViewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerViewModel.data
        flag 1 (0x2L): bannerViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
