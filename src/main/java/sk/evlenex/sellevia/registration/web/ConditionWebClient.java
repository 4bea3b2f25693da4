/*
 * WebView client that stores a URL and an Activity given at construction and leaves link handling
 * to the WebView itself.
 */
package sk.evlenex.sellevia.registration.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ConditionWebClient extends WebViewClient {

	public String url;
	public Activity activity;

	public ConditionWebClient(String url, Activity activity) {
		super();

		this.url = url;
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every clicked link in place instead of handing it
		// elsewhere.
		return false;
	}
	
}
