/*
 * Typed binding for the campaign_item layout that exposes its WebView and two bindable slots, a
 * WebViewClient and a CampaignViewModel, whose setters the concrete subclass supplies. The inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.campaign_item. The overloads without a component pass DataBindingUtil's default
 * component. Both variables are read together during binding, so setting either one schedules a
 * pass that uses the current value of the other.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.CampaignViewModel;

public abstract class CampaignItemBinding extends ViewDataBinding {
  @NonNull
  public final WebView bannerBrowser;

  @Bindable
  protected WebViewClient mWebClient;

  @Bindable
  protected CampaignViewModel mViewModel;

  protected CampaignItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView bannerBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBrowser = bannerBrowser;
  }

  /**
   * Abstract so the subclass can store the client and, in the same call, mark its own dirty bit
   * and request a rebind.
   */
  public abstract void setWebClient(@Nullable WebViewClient webClient);

  @Nullable
  public WebViewClient getWebClient() {
    return mWebClient;
  }

  /**
   * Same contract as setWebClient, but it marks a different dirty bit in the subclass.
   */
  public abstract void setViewModel(@Nullable CampaignViewModel viewModel);

  @Nullable
  public CampaignViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CampaignItemBinding>inflateInternal(inflater, R.layout.campaign_item, root, attachToRoot, component);
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller has to add the returned root to a container.
    return ViewDataBinding.<CampaignItemBinding>inflateInternal(inflater, R.layout.campaign_item, null, false, component);
  }

  @NonNull
  public static CampaignItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from campaign_item, choosing the
    // class by layout id.
    return (CampaignItemBinding)bind(component, view, R.layout.campaign_item);
  }
}
