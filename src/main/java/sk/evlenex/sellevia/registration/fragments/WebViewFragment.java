/*
 * Builds a WebView in code, gives it a ConditionWebClient made from the start URL and the host
 * activity, then loads that URL.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.registration.web.ConditionWebClient;

/**
 * Shows a page of the terms inside the registration; links open in the same view.
 */
public class WebViewFragment extends Fragment {
    private static final String URL = "url";

    /**
     * The URL travels in the arguments bundle, so it is still there when the system re-creates the
     * fragment.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment must come from
        // newInstance.
        String url = requireArguments().getString(URL);
        WebView webView = new WebView(requireContext());
        webView.setWebViewClient(new ConditionWebClient(url, getActivity()));
        webView.loadUrl(url);
        return webView;
    }
}
