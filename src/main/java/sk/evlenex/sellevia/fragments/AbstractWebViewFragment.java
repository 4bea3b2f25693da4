/*
 * Hosts a WebView that loads the subclass's getUrl(), shows a loader until a page finishes, and
 * shows a retry layout on errors. The client installed in onViewCreated intercepts login pages on
 * the app's own hosts and reloads a saved URL with the cached otlt token after a growing delay, at
 * most three times before giving up. A local broadcast receiver, registered in onResume and
 * removed in onPause, reloads the page around connectivity changes. onBackPressed walks the
 * WebView history backwards, skipping the about:blank pages this class loads while retrying or
 * after an error.
 */
package sk.evlenex.sellevia.fragments;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.SelleviaWebViewClient;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public abstract class AbstractWebViewFragment extends AbstractContentFragment implements IBaseFragment {
    protected WebView mWebView;
    protected Handler mHandler;
    private String mTitle;
    /**
     * Retries scheduled since the last reset; capped at 3, and reset on pause, on redirect URLs
     * and on any other non-login URL.
     */
    private int mRetryCounter;
    /**
     * Set in onResume just before the receiver is registered; connectivity callbacks measure their
     * timing from it.
     */
    private long mReceiverRegistrationTime;
    /**
     * URL the retry runnable loads, with the otlt parameter appended to it.
     */
    private String mRetryUrl;
    private ViewGroup mRetryLayout;
    private final String debugTag = AbstractWebViewFragment.class.getName();
    /**
     * Requested orientation saved in onAttach and restored in onStop, for portrait-only fragments.
     */
    private int prevOrientation;
    /**
     * Last loaded URL on the app's own hosts containing uri=.
     */
    private String mLastValidUri;

    @Override
    public boolean onFragmentSwitched() {
        return false;
    }

    protected abstract boolean isSection();

    protected abstract String getTitle();

    protected abstract String getUrl();

    protected abstract boolean onShouldOverrideUrlLoading(WebView view, String url);

    protected abstract boolean isPortraitOnly();

    protected boolean useLegacyToolbarSetup() {
        return true;
    }

    /**
     * Returning true turns off the login interception and the reconnect reload, and lets
     * onPageFinished show content even on login or blank pages.
     */
    protected boolean disableOtltRecovery() {
        return false;
    }

    public void onStop() {
        if (isPortraitOnly()) {
            getActivity().setRequestedOrientation(prevOrientation);
        }
        super.onStop();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Locks the activity to its current orientation: landscape stays landscape, portrait stays
        // portrait, and anything else gets NOSENSOR.
        if (isPortraitOnly()) {
            prevOrientation = getActivity().getRequestedOrientation();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread in onCreate, so posted retries run there; onPause clears
        // everything posted to it.
        mHandler = new Handler();

        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("webtitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.register, container, false);
        mWebView = v.findViewById(R.id.register_webview);
        mRetryLayout = v.findViewById(R.id.retry_layout);

        // The fake toolbar stays only for that exact activity class name; the string comparison
        // means subclasses do not match.
        if (!"sk.evlenex.sellevia.activity.ProfilActivity".equals(getActivity().getClass().getName())) {
            View view = v.findViewById(R.id.profile_fake_toolbar);
            view.setVisibility(View.GONE);
        }
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Extends the default user agent with the app token and the app version.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " Sellevia.sk_gms/" + Util.getAppVersionString(getActivity()));

        // Takes focus on touch down and up if it lacks it; returning false leaves the touch to the
        // WebView.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }

                return false;
            }
        });

        return v;
    }

    /**
     * Offline callbacks within 2.5 s of registration force a reload, and later ones are ignored
     * without updating the last-check time. Online callbacks reload only when more than 4 s have
     * passed since the previous online callback and more than 2.5 s since registration. E.g.
     * registered at 0 with online callbacks at 1 s, 3 s and 9 s: at 3 s the gap is 2 s, so nothing
     * happens; at 9 s the gap is 6 s, so it reloads.
     */
    private final LongPollHelper.LongPollBroadcastReceiver mLongPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {
        private long mLastConnectivityCheck = System.currentTimeMillis();

        @Override
        public void onConnectivityChange(boolean online) {
            long elapsed = System.currentTimeMillis() - mReceiverRegistrationTime;

            if (!online) {
                if (elapsed < 2500) {
                    reloadWebViewHard();
                }

                return;
            }

            if (!disableOtltRecovery()) {
                if (System.currentTimeMillis() - mLastConnectivityCheck > 4000) {
                    if (elapsed > 2500) {
                        reloadWebViewHard();
                    }
                }
            }

            mLastConnectivityCheck = System.currentTimeMillis();
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLongPollReceiver);
        } catch (IllegalArgumentException ignored) {
        }

        // Copies the last valid URI into the arguments, which survive recreation, so the retry
        // path can still fall back to it when the field is empty.
        if (getArguments() != null) {
            getArguments().putString("LastValidUri", mLastValidUri);
        }

        // Drops any pending retry so it cannot load after pause; the reset counter gives the next
        // resume three attempts again.
        mHandler.removeCallbacksAndMessages(null);
        mRetryCounter = 0;
    }

    /**
     * Both substrings must appear, e.g. "x/overenie?force_login=1" matches but "x/overenie?a=1"
     * does not.
     */
    private boolean isRedirectUrl(String url) {
        return url != null && url.contains("overenie") && url.contains("force_login=1");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView.setWebViewClient(new SelleviaWebViewClient((AppCompatActivity) getActivity(), getBaseActivity(), false) {
            // Appends the token with "&", so mRetryUrl must already carry a query string; a null
            // token becomes an empty value.
            private Runnable mRetryRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null) {
                            String otlt = ((App) getActivity().getApplication()).getGlobalCache().otlt;

                            if (otlt == null) {
                                otlt = "";
                            }

                            mWebView.loadUrl(mRetryUrl + "&otlt=" + URLEncoder.encode(otlt, "utf-8"));
                        } else {
                            LogManager.e("RetryRunnable activity is null.");
                        }
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
            };

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                String paramTitle = getTitle();

                // The page title is used only when the subclass supplies none and the page is not
                // about:blank; otherwise mTitle is cleared so it is not saved.
                if (getView() != null && paramTitle == null && view.getTitle() != null
                        && !view.getTitle().equals("about:blank")) {
                    mTitle = view.getTitle();
                    Util.changeAbTitle((AppCompatActivity) getActivity(), mTitle);
                } else {
                    mTitle = null;
                }

                // Redirect pages leave the loader visible and skip onPageFinishedLoading.
                if (isRedirectUrl(url)) {
                    return;
                }

                // Login-host and blank pages appear mid-retry, so they keep the loader unless
                // recovery is disabled.
                if (getView() != null && ((
                        !url.contains("prihlasenie.azet.") &&
                        !url.contains("about:blank")) ||
                        disableOtltRecovery()))
                {
                    setContentShown(true);
                }

                onPageFinishedLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failed page is replaced with about:blank, which onBackPressed later skips,
                // and the retry layout is shown.
                view.stopLoading();
                mWebView.loadUrl("about:blank");

                if (getView() != null) {
                    setContentShown(true);
                }

                showRetryLayout();
                LogManager.w("onReceivedError in webview - " + description + " - " + errorCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no activity the WebView is left to load the URL itself.
                if (getActivity() == null) {
                    return false;
                }

                // A "prihlasenie.azet." URL on the app's own hosts is intercepted and retried at
                // most 3 times. Any other non-redirect URL resets the counter.
                if (!disableOtltRecovery()) {
                    if (url != null && url.contains("uri=") && BackendSetting.isOwnHost(Uri.parse(url).getHost())) {
                        mLastValidUri = url;
                    }

                    if (isRedirectUrl(url)) {
                        if (getView() != null) {
                            setContentShown(false);
                        }

                        mRetryCounter = 0;
                    } else {
                        if (url != null && url.contains("prihlasenie.azet.") && BackendSetting.isOwnHost(Uri.parse(url).getHost())) {
                            if (mRetryCounter < 3) {
                                if (getView() != null) {
                                    setContentShown(false);
                                }

                                // Drops the otlt parameter and its leading "&", then turns the
                                // force-login query into a verification path:
                                // "x/?force_login=1&otlt=T&b=2" becomes "x/?force_login=1&b=2" and
                                // then "x/overenie?b=2".
                                String modUrl = url.replaceAll("(?m)&?otlt=[^&]+", "");

                                if (modUrl.contains("?force_login=1&")) {
                                    mRetryUrl = modUrl.replace("?force_login=1&", "overenie?");
                                } else {
                                    // Any other login URL falls back to the last valid URI, from
                                    // the field or else from the arguments saved in onPause; with
                                    // neither, the retry layout is shown and the URL is consumed.
                                    getBaseActivity().forceRefreshPinger(false);

                                    if (mLastValidUri != null) {
                                        mRetryUrl = mLastValidUri;
                                    } else {
                                        mRetryUrl = getArguments() != null ? getArguments().getString("LastValidUri") : null;
                                    }

                                    LogManager.e("Not force login in webview, using last valid uri! Last retry URL is " + mRetryUrl);

                                    if (mRetryUrl == null) {
                                        showRetryLayout();
                                        return true;
                                    }
                                }

                                mWebView.loadUrl("about:blank");
                                mHandler.removeCallbacks(mRetryRunnable);
                                // Delays grow with the counter: 0 gives 1 s, 1 gives 3 s, 2 gives
                                // 6 s. A fourth interception shows the retry layout and falls
                                // through to normal handling. Removing callbacks first keeps one
                                // retry pending.
                                mHandler.postDelayed(mRetryRunnable, mRetryCounter == 0 ? 1000 : mRetryCounter * 3000);
                                mRetryCounter++;
                                return true;
                            }

                            showRetryLayout();
                        } else {
                            mRetryCounter = 0;
                        }
                    }
                }

                // The subclass decides first; only if it returns false does the base client's
                // handling apply.
                return onShouldOverrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });

        mRetryLayout.findViewById(R.id.retry_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent();
            }
        });

        // First load happens at view creation; the retry button runs the same path.
        loadContent();
    }

    public boolean isRetryLayoutVisible() {
        return mRetryLayout != null && mRetryLayout.getVisibility() == View.VISIBLE;
    }

    public void showRetryLayout() {
        if (getView() != null) {
            setContentShown(true);
        }

        if (mRetryLayout != null) {
            mRetryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook for subclasses, called after each finished page that is not a login-check redirect.
     */
    protected void onPageFinishedLoading(WebView view, String url) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mTitle != null) {
            outState.putString("webtitle", mTitle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (!isSection() && id == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (useLegacyToolbarSetup()) {
            if (isSection()) {
                Util.setAbSection(((AppCompatActivity) getActivity()).getSupportActionBar(),
                        (AppCompatActivity) getActivity(), getTitle());
            } else {
                Util.homeUp(((AppCompatActivity) getActivity()).getSupportActionBar(),
                        (AppCompatActivity) getActivity(), getTitle());
                Util.changeAbIcon(((AppCompatActivity) getActivity()), getResources().getDrawable(R.drawable.ic_back_black));
            }

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.show();
            }

            // Restores the page title from the last load or saved state when the subclass supplies
            // none.
            if (getTitle() == null && mTitle != null) {
                Util.changeAbTitle((AppCompatActivity) getActivity(), mTitle);
            }
        } else {
            // The home page's tabs have toolbars of their own and no action bar.
            Util.changeAbTitle((AppCompatActivity) getActivity(), getTitle());
        }

        // Recorded just before registering, so the 2.5 s windows in the receiver start here.
        mReceiverRegistrationTime = System.currentTimeMillis();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLongPollReceiver, new IntentFilter("BROADCAST_LONGPOLL"));
    }

    protected void reloadWebViewHard() {
        // Reloads only when the loader is GONE, so a load already in progress is not restarted.
        if (getView() != null && mWebView != null && getUrl() != null && getView().findViewById(R.id.loader).getVisibility() == View.GONE) {
            Log.d(debugTag, "reloadWebViewHard");
            mWebView.stopLoading();
            loadContent();
        }
    }

    /**
     * Puts the screen back into the loading state; onPageFinished or onReceivedError hides the
     * loader again.
     */
    public void loadContent() {
        mRetryLayout.setVisibility(View.GONE);
        setContentShown(false);
        mWebView.loadUrl(getUrl());
    }

    @Override
    public boolean onBackPressed() {
        Log.d(debugTag, "onBackPressed");

        // Steps back from -1, skipping about:blank entries, to the nearest real page. E.g. history
        // A, about:blank, B while on B: step -1 is blank, step -2 is A, so it calls
        // goBackOrForward(-2). A null URL counts as not blank. Returns false when no such page
        // exists.
        if (mWebView != null) {
            WebBackForwardList history = mWebView.copyBackForwardList();
            int steps = -1;

            while (mWebView.canGoBackOrForward(steps)) {
                String url = history.getItemAtIndex(history.getCurrentIndex() + steps).getUrl();

                if (url == null) {
                    url = "";
                }

                if (!url.equals("about:blank")) {
                    mWebView.goBackOrForward(steps);
                    Log.d(debugTag, "abstract onBackPressed true");
                    return true;
                }

                steps--;
            }
        }

        Log.d(debugTag, "abstract onBackPressed false");
        return false;
    }
}
