/*
 * Web view screen for the Plus subscription conditions, whose page address comes from the fragment
 * arguments. newArgs builds the bundle that getUrl reads, and the link passes through
 * SelleviaWebViewClient.processUri before loading. It is not a section, allows every orientation
 * and never overrides URL loading.
 */
package sk.evlenex.sellevia.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import sk.evlenex.sellevia.common.SelleviaWebViewClient;
import sk.sellevia.R;

/**
 * Fragment with conditions for Plus subscription
 *
 */
public class PlusConditionsFragment extends AbstractWebViewFragment {

	public static final String LINK_CONDITIONS = "LINK_CONDITIONS";

	/**
	 * Returns only the bundle, not a fragment; the caller must set it as this fragment's arguments
	 * so getUrl finds LINK_CONDITIONS.
	 */
	public static Bundle newArgs(String conditionsLink) {
		Bundle bundle = new Bundle();
		bundle.putString(LINK_CONDITIONS, conditionsLink);
		return bundle;
	}

	@Override
	protected String getUrl() {
		// The argument is parsed to a Uri, passed to processUri with the flag true, and turned
		// back into a string for the web view.
		return SelleviaWebViewClient.processUri(Uri.parse(getArguments().getString(LINK_CONDITIONS)), true).toString();
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.ab_title_plus_activation);
	}

	@Override
	protected boolean isSection() {
		return false;
	}

	@Override
	public boolean isPortraitOnly() {
		return false;
	}

	@Override
	protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	protected boolean useLegacyToolbarSetup() {
		return false;
	}
}
