/*
 * Web view screen that runs account registration and watches the page's navigation for the login
 * address it goes to afterward. When such a URL appears, the nick is taken from its query string;
 * with a nick a success message shows and the host activity gets it through IRegisterListener, and
 * either way the fragment pops itself off the back stack. onAttach demands that the host
 * implements the listener.
 */
package sk.evlenex.sellevia.fragments;

import android.app.Activity;
import android.webkit.WebView;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class RegisterFragment extends AbstractWebViewFragment {

    private IRegisterListener mRegisterListener;

    public static RegisterFragment createInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is checked on attach and rethrown with a clearer message, so a host without
        // IRegisterListener fails at once and not on the first registration.
        try {
            mRegisterListener = (IRegisterListener) activity;
        } catch(ClassCastException e) {
            throw new ClassCastException("Parent activity must implement interface IRegisterListener.");
        }
    }

    @Override
    protected String getUrl() {
        return "https://aregistracia.portal.example";
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.ab_title_registration);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(R.string.analytics_registration);
    }

    @Override
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // getActivity and isAdded are checked so that getString and popBackStack never run on a
        // detached fragment.
        if (url != null && url.contains("prihlasenie.portal.") && getActivity() != null && isAdded()) {
            String userName = extractUserName(url);
            // With no nick in the URL, the fragment just closes, with no message and no callback.
            if (Util.isEmpty(userName)) {
                getActivity().getSupportFragmentManager().popBackStack();
                return false;
            }
            Util.makeCrouton(getActivity(), getString(R.string.register_success), Style.CONFIRM).show();
            mRegisterListener.onRegistered(userName);
            getActivity().getSupportFragmentManager().popBackStack();
        }
        return false;
    }

    /**
     * Takes the value of the first nick parameter: "x?a=1&nick=abc" splits into "a=1" and
     * "nick=abc" and returns "abc". A URL with no or several "?" returns null, "nick=" with no
     * value is skipped, and the value is not URL-decoded.
     */
    private String extractUserName(String url) {
        String userName = null;
        String[] split = url.split("\\?");
        if (split.length == 2) {
            String[] params = split[1].split("&");
            for (String p : params) {
                String[] keyValue = p.split("=");
                if (keyValue.length > 1 && keyValue[0].equals("nick")) {
                    userName = keyValue[1];
                    break;
                }
            }
        }
        return userName;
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
    protected boolean disableOtltRecovery() {
        return true;
    }

    @Override
    public boolean isPortraitOnly() {
        return true;
    }

    /**
     * Implemented by the host activity, which receives the nick of the new account.
     */
    public interface IRegisterListener {
        void onRegistered(String userName);
    }
}
