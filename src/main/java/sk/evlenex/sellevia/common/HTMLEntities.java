package sk.evlenex.sellevia.common;

import android.text.Html;

/**
 * Turns the HTML entities the API puts in its texts (&amp;amp;, &amp;quot;, &amp;#225;...) back into characters.
 */
public final class HTMLEntities {

    private HTMLEntities() {
    }

    public static String unhtmlentities(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        // The text is escaped first, so that only entities change and any markup stays as written.
        return Html.fromHtml(text.replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>")).toString();
    }
}
