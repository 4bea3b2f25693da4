/*
 * Shows the URL from the "url" argument in the shared web view fragment, with an empty title, any
 * orientation and no URL overriding.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.webkit.WebView;

public class EmbeddedWebFragment extends AbstractWebViewFragment {
    public static Bundle newArgs(String url) {
        Bundle b = new Bundle();
        b.putString("url", url);
        return b;
    }


    @Override
    protected String getUrl() {
        return getArguments().getString("url");
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected boolean useLegacyToolbarSetup() {
        // Legacy toolbar setup stays on unless the arguments set LEGACY_TOOLBAR_SETUP to false;
        // missing arguments also give true.
        if (getArguments() != null) {
            return getArguments().getBoolean("LEGACY_TOOLBAR_SETUP",true);
        }
        return true;
    }

    @Override
    public boolean isPortraitOnly() {
        return false;
    }

    @Override
    protected boolean isSection() {
        return false;
    }

    @Override
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
