/*
 * Routes taps on URL spans in a TextView to a LinkClickable through one shared movement method
 * instance.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.views;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import sk.evlenex.sellevia.roomcore.adapter.LinkClickable;

/**
 * Handles clicks on links in a TextView by passing the URL to a LinkClickable.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static Context movementContext;

    private static CustomLinkMovementMethod linkMovementMethod = new CustomLinkMovementMethod();
    private LinkClickable linkClickable;

    /**
     * Every call stores the given listener on the one static instance, so all TextViews using it
     * report to the LinkClickable passed most recently.
     */
    public static MovementMethod getInstance(Context context, LinkClickable Clickable) {
        CustomLinkMovementMethod.movementContext = context.getApplicationContext();
        linkMovementMethod.linkClickable = Clickable;
        return linkMovementMethod;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            // The first URLSpan at that offset wins; with none, for example on a plain
            // ClickableSpan, the event falls through to LinkMovementMethod.
            if (link.length != 0) {
                String url = link[0].getURL();
                linkClickable.clickOnUrl(url);

                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
