/*
 * Shows one fixed terms page in a web view, in portrait only, as a non-section screen with the rp
 * menu item turned off. Only the page's own address loads inside the view; following any other
 * link closes the fragment.
 */
package sk.evlenex.sellevia.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import sk.sellevia.R;

public class SettingPrivacyFragment extends AbstractWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return "https://www.evlenex.sk/napoveda/vseobecne-obchodne-podmienky/";
    }

    @Override
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Equality is exact, so the same page with a query or anchor added counts as another URL
        // and closes the fragment; returning false lets the WebView load it.
        if (Uri.parse(getUrl()).toString().equals(url)) {
            return false;
        }

        // Any other URL closes the current fragment
        getActivity().onBackPressed();

        return true;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.ab_title_eu_sett);
    }

    @Override
    protected boolean disableOtltRecovery() {
        return true;
    }

    @Override
    public boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected boolean isSection() {
        return false;
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        return false;
    }
}
