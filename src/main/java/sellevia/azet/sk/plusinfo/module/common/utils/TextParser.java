package sellevia.azet.sk.plusinfo.module.common.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextParser {

    private static Matcher parseRegex(String textParse, String regexp) {
        Pattern pattern = Pattern.compile(regexp);
        return pattern.matcher(textParse);
    }

    /**
     * Applies replaceRegexp/replace inside each match, then wraps the match in bold, and in a font
     * tag too when color is given.
     */
    public static String modifyMatchedText(String text, String regexp, String replaceRegexp, String replace, String color) {

        Matcher m = parseRegex(text, regexp);
        StringBuffer parsed = new StringBuffer();
        String tempText;
        // Each match is put back in its own place, so the wrapped text is never matched again.
        while (m.find()) {
            // save the matched string
            tempText = m.group();
            // format matched string
            tempText = tempText.replaceAll(replaceRegexp, replace);
            // place back formatted string
            m.appendReplacement(parsed, Matcher.quoteReplacement(
                    color == null ? "<b>" + tempText + "</b>" : ("<font color='" + color + "'><b>")
                            + tempText + "</b></font>"));
        }
        m.appendTail(parsed);
        return parsed.toString();
    }

    // Appends the clickable conditions text to whatever the builder already holds; the span covers only the appended part.
    public static SpannableString parseConditionsText(ConditionsClickable.ClickListener conditionsClickListener, StringBuilder sb,
                                                      String conditionsText, String conditionsUrl, String color) {
        String textToClick = conditionsText;
        sb.append("<font color=\"" + color + "\">");
        sb.append(textToClick);
        sb.append("</font>");
        Spanned htmlSpannedText = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY);
        SpannableString spannableString = new SpannableString(htmlSpannedText);
        ConditionsClickable clickable = new ConditionsClickable(conditionsUrl, color);
        clickable.setConditionsClickListener(conditionsClickListener);
        // The span start assumes conditionsText keeps its length through fromHtml. A 20-character
        // parsed result with 8-character conditions text gives a span of 12 to 20.
        int startIndexOfLink = htmlSpannedText.length() - conditionsText.length();
        spannableString.setSpan(clickable, startIndexOfLink, htmlSpannedText.length(), Spanned.SPAN_COMPOSING);

        return spannableString;
    }
}
