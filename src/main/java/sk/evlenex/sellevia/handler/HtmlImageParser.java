/*
 * An Html image getter that logs each image source under the tag html_p and returns null, so it
 * supplies no drawable.
 */
package sk.evlenex.sellevia.handler;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

public class HtmlImageParser implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String source) {

        Log.d("html_p",""+"img: "+source);
        return null;
    }
}
