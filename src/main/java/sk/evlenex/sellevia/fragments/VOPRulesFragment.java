/*
 * Shows a fixed terms page in a web view in portrait only, with no section flag and no menu item.
 * Navigating to any other address closes the screen instead of loading it there.
 */
package sk.evlenex.sellevia.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import sk.sellevia.R;

public class VOPRulesFragment extends AbstractWebViewFragment {

    public static VOPRulesFragment newInstance() {
        VOPRulesFragment fragment = new VOPRulesFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected String getUrl() {
        return "https://www.portal.example/napoveda/vseobecne-obchodne-podmienky/";
    }

    @Override
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Both addresses are parsed and compared as Uri values. Only an exact match loads in the
        // view; any other link, even an anchor on the same page, triggers a back press.
        if (url != null && Uri.parse(getUrl()).equals(Uri.parse(url))) {
            return false;
        }
        getActivity().onBackPressed();
        return true;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.ab_title_vop_rules);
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
