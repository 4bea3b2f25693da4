/*
 * Shows a banner row in a WebView as a single page-filling link. The link's background is the
 * banner image scaled to cover, and its target is the campaign URL. Binding hides the row when the
 * item's payload is null. Otherwise it writes the HTML with both URLs escaped and, once the
 * WebView has a width, sets the row height from the banner's own height-to-width ratio.
 * Touch-downs are reported to GATracker, and the WebViewClient passed in is installed on the
 * WebView.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.BannerRow;
import sk.evlenex.sellevia.users.presentation.R;

public class BannerHolder extends UsersItemViewHolder {
    private final ViewGroup root;
    private View baseView;
    private WebView webView;
    private BannerRow bannerRow;
    private WebViewClient client;
    private GATracker gaTracker;
    private String gaAction = "click-banner-kampan";
    private String gaCategory;

    public BannerHolder(View view, WebViewClient client, GATracker gaTracker, String gaCategory) {
        super(view);
        root = (ViewGroup) view;
        this.client = client;
        this.gaTracker = gaTracker;
        initViews(view);
        // Assigned after initViews; the touch listener reads the field only when a touch arrives,
        // so it sees this value.
        this.gaCategory = gaCategory;
    }

    private void initViews(View view) {
        baseView = view;
        webView = (WebView) view.findViewById(R.id.banner_browser);
        webView.setWebViewClient(client);
        // Hidden until a bind finds a BannerRow.
        baseView.setVisibility(View.GONE);
        // Returning false leaves the touch to the WebView, so taps still reach the link.
        webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                gaTracker.trackAction(gaCategory, gaCategory, gaAction, null);
            }
            return false;
        });
    }

    @Override
    public void bindData(final UserHomeItem data, int scrollState) {
        bannerRow = (BannerRow) data.item;
        if (bannerRow == null) {
            baseView.setVisibility(View.GONE);
            return;
        }
        baseView.setVisibility(View.VISIBLE);

        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        webView.setOnLongClickListener(v -> {
            return true;
        });

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The banner URL goes inside a CSS string and is escaped for that context. The campaign
        // URL goes into an href attribute and is HTML-encoded. String.valueOf turns a null URL
        // into the text null.
        String html = "<head><style type='text/css'>body,html{padding:0;margin:0} #bnr{ display:block; width:100%; height: 100%; background: url(\"" +
                escapeCssString(String.valueOf(bannerRow.getBannerData().getBanner_url())) + "\") center center no-repeat; background-size:cover; } </style> </head> <body> <a id=\"bnr\" href=\"" +
                TextUtils.htmlEncode(String.valueOf(bannerRow.getBannerData().getCampaign_url())) + "\"></a> </body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // wait until the WebView has been laid out with a real width
                if (webView.getWidth() != 0) {
                    int width = webView.getWidth();
                    // Example: a 600 x 300 banner gives a ratio of 0.5, so a WebView 1080 px wide
                    // gets a row 540 px tall. While the height comes out as 0, the listener stays
                    // registered and retries on the next layout.
                    float ratio = (float) bannerRow.getBannerData().getHeight() / (float) bannerRow.getBannerData().getWidth();
                    ViewGroup.LayoutParams params = baseView.getLayoutParams();
                    int heightInPixel = (int) (width * ratio);
                    if (heightInPixel > 0) {
                        params.height = heightInPixel;
                        baseView.setLayoutParams(params);
                        baseView.requestLayout();
                        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * Replaces quotes, backslash, angle brackets, ampersand, control characters and DEL with a CSS
     * hex escape: a backslash, the hex code, then a space. The space ends the escape so a
     * following hex digit is not absorbed. Example: a double quote becomes \22 followed by a
     * space.
     */
    private static String escapeCssString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == 0x7f) {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
