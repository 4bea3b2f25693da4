package sk.evlenex.sellevia.newpokec.push.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;

import java.util.List;

import sk.evlenex.sellevia.newpokec.push.api.model.PushData;

/**
 * The texts of a notification: its inbox lines and the one-line text of a collapsed summary.
 */
public final class PushTextBuilder {

    public interface LineBuilder {
        CharSequence buildLine(PushData item);
    }

    private PushTextBuilder() {
    }

    /**
     * One inbox line for each push, in list order.
     */
    public static NotificationCompat.InboxStyle buildInboxContent(List<PushData> pushes, LineBuilder lineBuilder) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (PushData item : pushes) {
            style.addLine(lineBuilder.buildLine(item));
        }
        return style;
    }

    /**
     * The senders' titles, comma separated, e.g. "Jana, Peter".
     */
    public static CharSequence buildCollapsedContent(List<PushData> pushes) {
        StringBuilder builder = new StringBuilder();
        for (PushData item : pushes) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(item.getTitle());
        }
        return builder.toString();
    }

    /**
     * The title in bold, then the body: "Jana Ahoj".
     */
    public static CharSequence buildInboxLine(PushData item) {
        SpannableStringBuilder line = new SpannableStringBuilder();
        line.append(item.getTitle() == null ? "" : item.getTitle());
        line.setSpan(new StyleSpan(Typeface.BOLD), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (item.getBody() != null) {
            line.append(' ').append(item.getBody());
        }
        return line;
    }
}
