/*
 * Decides how links tapped in a WebView are opened. A link whose authority is "sellevia" goes to
 * the root activity; others pass through processUri, which strips the data-otlt and data-external
 * markers and can add an otlt value from the app's global cache. Links marked external open
 * through an ACTION_VIEW intent; the rest load in the same WebView or, when embedded, in a new
 * SelleviaWebViewActivity.
 */
package sk.evlenex.sellevia.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.SelleviaWebViewActivity;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.fragments.EmbeddedWebFragment;

public class SelleviaWebViewClient extends WebViewClient {

	public static final String QUERY_OTLT = "otlt";
	public static final String PARAMETER_EXTERNAL = "data-external";
	public static final String PARAMETER_OTLT = "data-otlt";

	private final AppCompatActivity mActivity;
	private final BaseViewActivity mRootActivity;
	private final boolean mIsEmbedded;

	public SelleviaWebViewClient(AppCompatActivity activity, BaseViewActivity rootActivity, boolean isEmbedded){
		this.mActivity = activity;
		this.mRootActivity = rootActivity;
		this.mIsEmbedded = isEmbedded;
	}

	/**
	 * Clearing the query and appending parameters back puts otlt first. Example:
	 * ?a=1&data-otlt=yes with forceOtltAdd gives ?otlt=<cached value>&a=1.
	 */
	public static Uri processUri(Uri uri, boolean forceOtltAdd){
		// Without the app instance the URI is returned unchanged, markers included.
		if(App.sInstance == null){
			LogManager.e("App instance is null (processUri)!");
			return uri;
		}

		Uri.Builder uriBuilder = uri.buildUpon();
		uriBuilder.query(null);

		if(forceOtltAdd){
			uriBuilder.appendQueryParameter(QUERY_OTLT, App.sInstance.getGlobalCache().otlt);
		}
		// rebuild the query without the data-otlt and data-external markers
		try {
			for (final String parameter : getQueryParameterNames(uri)) {
				if (parameter.equals(PARAMETER_OTLT) || parameter.equals(PARAMETER_EXTERNAL)) {
					continue;
				}
				for (final String value : uri.getQueryParameters(parameter)) {
					uriBuilder.appendQueryParameter(parameter, value);
				}
            }
		}catch (UnsupportedOperationException e){	}

		return uriBuilder.build();
	}

	private static Set<String> getQueryParameterNames(Uri uri) {
		return uri.getQueryParameterNames();
	}

	private void clearCookies(){
		final WebView webView = new WebView(mActivity);
		final WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView webView, String msg) {
		// Returning false hands the load back to the WebView.
		if(msg == null){
			return false;
		}

		if(mIsEmbedded) {
			clearCookies();
		}

		Uri uri = Uri.parse(msg);
		String host = uri.getAuthority();
		if (host != null && host.equals("sellevia")) {
			mRootActivity.openLinkIntent(uri);
			return true;
		}

		try {

			String otltValue = uri.getQueryParameter(PARAMETER_OTLT);
			String isExternalValue = uri.getQueryParameter(PARAMETER_EXTERNAL);
			// otlt is added only when data-otlt is exactly "yes".
			uri = processUri(uri, (otltValue != null && otltValue.equals("yes")));

			if (isExternalValue != null && isExternalValue.equals("yes")) {
				webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			} else {

				// An embedded client never navigates its own WebView; each link opens a new
				// SelleviaWebViewActivity.
				if (mIsEmbedded) {
					Intent i = new Intent(mActivity, SelleviaWebViewActivity.class);
					Bundle data = EmbeddedWebFragment.newArgs(uri.toString());
					i.putExtras(data);
					mActivity.startActivity(i);
				} else {
					webView.loadUrl(uri.toString());
				}
				return true;
			}

		}catch (UnsupportedOperationException e){

		}
		// Reached only when reading the query throws, so the WebView loads the original URL
		// itself.
		return false;
	}
}
