/*
 * Web view screen that opens a fixed news page, titles it from a string resource and reports the
 * screen view to analytics. It is not a section, allows every orientation and always returns false
 * when asked to override loading a URL.
 */
package sk.evlenex.sellevia.fragments;

import android.webkit.WebView;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.sellevia.R;

/**
 * Fragment for Novinky (News)
 *
 */
public class NewsFragment extends AbstractWebViewFragment {

	/**
	 * Creates instance of fragment.
	 *
	 * @return instance of fragment.
	 */
	public static NewsFragment newInstance() {
		return new NewsFragment();
	}

	@Override
	protected String getUrl() {
		return "http://chat.portal.example/novinky/chat-aplikacia/pripravujeme";
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.ab_title_news);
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
	public void onStart() {
		super.onStart();
		// Tracked in onStart, so the screen is reported each time the fragment starts again, for
		// example on return from the background.
		AnalyticsTracker.trackScreen(R.string.analytics_news);
	}

	@Override
	protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
