/*
 * Shows a chat message whose URL spans are replaced by click handlers that open the link with an
 * ACTION_VIEW intent. It also keeps the bubble's own click listener from firing for the tap that
 * opened a link. setMessage rewrites the spans before setText, the wrapped click listener reads
 * and resets the mClickedSpan flag, and one shared LinkMovementMethod subclass lets callers drop
 * the next finger-up.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.common.LogManager;
import sk.sellevia.R;

/**
 * Custom view for handling link clicks inside chat messages.
 * <p/>
 * Each URL is replaced with a custom ClickableSpan which marks the click, so the onClick
 * callback of the TextView can ignore the click that opened a link.
 */

public class ChatBubbleView extends TextView {

    /**
     * Set by a link's onClick and cleared by the wrapped click listener, so it lasts only until
     * the next click reaches that listener.
     */
    private boolean mClickedSpan;
    private final MovementMethod linkMovementMethod;

    public ChatBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Disable auto-linking; links are made clickable in setMessage
        setAutoLinkMask(0);
        // Every ChatBubbleView gets the same movement method instance, so its skip flag is shared
        // by all bubbles.
        linkMovementMethod = BubbleMovementMethod.getInstance();
        setMovementMethod(linkMovementMethod);
    }

    /**
     * Replaces the passed span with ClickableSpan
     *
     * @param strBuilder The spannable string
     * @param span       The url span to replace
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Start, end and flags are read before the URL span is removed, so the clickable span
        // covers exactly the same range.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(span.getURL());
                    Context context = getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                    context.startActivity(intent);
                    // The flag is set only after startActivity returns; on failure a toast is
                    // shown and the bubble's click listener may still fire.
                    mClickedSpan = true;
                    AnalyticsTracker.trackAction(R.string.analytics_rp_conversation, "chat-url", "click");
                } catch (Exception e) {
                    LogManager.e("Failed to open link", e);
                    Toast.makeText(getContext(), "Nepodarilo sa otvoriť odkaz", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The new span is added before the old one is removed, and the URL is later read from the
        // captured URLSpan object.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Replaces all spans with clickable spans and sets them as text view text
     *
     * @param text string containing links
     */
    public void setMessage(CharSequence text) {
        // Only a SpannableStringBuilder has its links rewritten, in place, so the caller's builder
        // is changed; any other CharSequence goes to setText with no span rewriting.
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder strBuilder = (SpannableStringBuilder) text;
            URLSpan[] urls = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);

            if (urls != null) {
                for (URLSpan span : urls) {
                    makeLinkClickable(strBuilder, span);
                }
            } else {
                LogManager.e("getSpans in setMessage failed");
            }
        }
        setText(text);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Wraps the listener so a tap that just opened a link is not passed on; the flag is reset
        // after every click, so only one click is swallowed.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mClickedSpan) {
                    l.onClick(v);
                }
                mClickedSpan = false;
            }
        });
    }

    /**
     * Makes the shared movement method drop the next ACTION_UP, so that touch neither opens a link
     * nor reaches LinkMovementMethod; it affects whichever bubble gets the next release.
     */
    public void ignoreLinkClick() {
        ((BubbleMovementMethod) linkMovementMethod).skipMovement = true;
    }

    private static class BubbleMovementMethod extends LinkMovementMethod {
        private static BubbleMovementMethod sInstance;
        private boolean skipMovement = false;

        public static MovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new BubbleMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only ACTION_UP is dropped, and the flag is cleared at once, so one call skips
            // exactly one release.
            if (event.getAction() == MotionEvent.ACTION_UP && skipMovement) {
                skipMovement = false;
                return true;
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
