package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import sk.sellevia.R;

/**
 * Webview fragment for recovering lost password
 */
public class ForgotPasswordFragment extends AbstractWebViewFragment {

	/**
	 * Returning the base view as is; the layout of this screen is the WebView page itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// page is handled by webview, no need to edit it
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected String getUrl() {
		return "https://login.example/obnova-hesla?isWap=1";
	}

	@Override
	public boolean isPortraitOnly() {
		// Rotation is allowed here.
		return false;
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.ab_title_forgot_password);
	}

	@Override
	protected boolean isSection() {
		return false;
	}

	@Override
	protected boolean rpMenuItemEnabled() {
		return false;
	}

	@Override
	protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
		// leaving the recovery page on the login host closes this screen
		if (url != null && url.contains("login.example") && !url.contains("obnova-hesla")) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
		// Returns false on every URL, including the one that pops this screen.
		return false;
	}
	
	@Override
	protected boolean disableOtltRecovery() {
		return true;
	}
}
