/*
 * Feeds a CampaignViewModel and a WebViewClient into one WebView setup call and forwards root
 * clicks to the view model. Each setter OR-s its own bit into mDirtyFlags (0x2 for the client, 0x4
 * for the view model) and requests a rebind. executeBindings walks the view model's LiveData to a
 * CampaignData, registers that LiveData in local slot 0 so its updates set bit 0x1 through
 * onFieldChange, and passes URL, banner, width and height to the setup helper. Bit 0x8, set by
 * invalidateAll, also attaches the click listener. Access to the shared flags synchronizes on the
 * binding.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;

public class CampaignItemBindingImpl extends CampaignItemBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public CampaignItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 holds the root ConstraintLayout and index 1 the WebView, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CampaignItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is reserved, used as id 0 for the LiveData registration
        // during binding.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[1]
            );
        this.bannerBrowser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but the setup step tests the 0xf mask, so this single bit runs
                // the WebView setup and attaches the listener.
                mDirtyFlags = 0x8L;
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
        // Dispatches by BR id to the matching setter; an unknown id changes nothing and returns
        // false.
        if (BR.webClient == variableId) {
            setWebClient((android.webkit.WebViewClient) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.CampaignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebClient(@Nullable android.webkit.WebViewClient WebClient) {
        this.mWebClient = WebClient;
        synchronized(this) {
            // OR-ed in so that bits already pending from the view model or the LiveData are kept
            // until the next pass clears everything.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.webClient);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.CampaignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting a null view model is allowed; the next pass then sends null strings and zero
            // sizes to the setup call.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered during binding, is observed; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.CampaignData>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.CampaignData>>> ViewModelData, int fieldId) {
        // Only a BR._all change sets bit 0x1; returning true lets the base class schedule a
        // rebind.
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
            // Copying and clearing the flags under the lock means that updates arriving during
            // this pass set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Width and height default to 0 and the strings to null; these are the values passed on
        // whenever a link of the chain is missing.
        int viewModelDataGetValueDataBannerHeight = 0;
        java.lang.String viewModelDataGetValueDataBanner = null;
        int viewModelDataGetValueDataBannerWidth = 0;
        java.lang.String viewModelDataGetValueDataUrl = null;
        sk.evlenex.sellevia.homepage.module.viewmodel.items.CampaignViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.CampaignData>>> viewModelData = null;
        sk.evlenex.sellevia.android.core.model.base.StatefulData<sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.CampaignData>> viewModelDataGetValue = null;
        sk.evlenex.sellevia.homepage.module.model.HomePageItem<sk.evlenex.sellevia.homepage.module.model.CampaignData> viewModelDataGetValueData = null;
        sk.evlenex.sellevia.homepage.module.model.CampaignData viewModelDataGetValueDataData = null;
        // The client is read on every pass, so the setup always receives the current client along
        // with the campaign data.
        android.webkit.WebViewClient webClient = mWebClient;

        // 0xf includes the client bit, so changing only the client still re-reads the view model
        // chain and repeats the whole WebView setup.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Called even with a null LiveData, so a replaced or cleared view model stops
                // observation of the old LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelData);


                // Each link is null-checked; for example, a LiveData without a value stops the
                // walk here and leaves all four outputs at their defaults.
                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }


                if (viewModelDataGetValue != null) {
                    // read viewModel.data.getValue().getData()
                    viewModelDataGetValueData = viewModelDataGetValue.getData();
                }


                if (viewModelDataGetValueData != null) {
                    // read viewModel.data.getValue().getData().getData()
                    viewModelDataGetValueDataData = viewModelDataGetValueData.getData();
                }


                // All four values come from the same CampaignData object, so the setup never mixes
                // fields from different items.
                if (viewModelDataGetValueDataData != null) {
                    // read viewModel.data.getValue().getData().getData().getBannerHeight()
                    viewModelDataGetValueDataBannerHeight = viewModelDataGetValueDataData.getBannerHeight();
                    // read viewModel.data.getValue().getData().getData().getBanner()
                    viewModelDataGetValueDataBanner = viewModelDataGetValueDataData.getBanner();
                    // read viewModel.data.getValue().getData().getData().getBannerWidth()
                    viewModelDataGetValueDataBannerWidth = viewModelDataGetValueDataData.getBannerWidth();
                    // read viewModel.data.getValue().getData().getData().getUrl()
                    viewModelDataGetValueDataUrl = viewModelDataGetValueDataData.getUrl();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a view model whose LiveData holds no value yet leads to
            // setCampaign(webView, null, null, client, 0, 0).
            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.setCampaign(this.bannerBrowser, viewModelDataGetValueDataUrl, viewModelDataGetValueDataBanner, webClient, viewModelDataGetValueDataBannerWidth, viewModelDataGetValueDataBannerHeight);
        }
        // The listener never changes, so it is attached only when invalidateAll has set 0x8, which
        // includes the pass the constructor schedules.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        sk.evlenex.sellevia.homepage.module.viewmodel.items.CampaignViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was read into a local first, so the null check and the call use the same
        // object; a null view model makes the tap a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the DEFAULT click target; sourceId is not examined because only one callback
            // exists.
            viewModel.onModuleClicked(sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel.ClickTarget.DEFAULT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): webClient
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
