/*
 * Replaces legacy smile tags in chat text with emoji characters. The constructor loads an XML
 * properties asset that maps smile ids to hexadecimal code points and turns each value into a
 * String. scanMessage collects every tag in the text, keyed by its id, and replaces each one with
 * the mapped emoji. Tags with an unknown id are removed. If the asset fails to load, the map stays
 * empty, so every tag is stripped.
 */
package sk.evlenex.sellevia.roomcore.handler;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HandlerEmotions {

    private static final String debugTag = HandlerEmotions.class.getName();
    /**
     * Matches a tag of the form <#smile id="N"/>, and group 1 captures the digits of N.
     */
    private static final String smileTag = "\\<\\#smile id=\\\"(\\d+)\\\"\\/>";

    private Pattern smilePattern = Pattern.compile(smileTag);
    private Map<String, String> emojiMap;

    private static final String url_path_emoji_xml = "emotions_map.xml";

    public HandlerEmotions(Context context) {
        emojiMap = new HashMap<String, String>();

        initEmotions(context);
    }

    /**
     * loading emojis map from assets
     */
    private void initEmotions(Context context) {
        Properties prop = new Properties();

        try {

            prop.loadFromXML(context.getAssets().open(url_path_emoji_xml));
            Set<String> emotionsSet = prop.stringPropertyNames();

            for (String key : emotionsSet) {
                String result = prop.getProperty(key);
                // Values that contain an x drop their first two characters before parsing. A value
                // such as 0x1F600 is read as hex 1F600, and toChars gives the surrogate pair for
                // it.
                if(result.contains("x")) {
                    int retInt = Integer.parseInt(result.substring(2), 16);
                    String s =  new String(Character.toChars(retInt));
                    emojiMap.put(key, s);
                }
                else {
                    // Values without a prefix are parsed as plain hex. A non-hex value throws
                    // NumberFormatException, which the IOException handler does not catch.
                    int retInt = Integer.parseInt(result, 16);
                    emojiMap.put(key, newString(retInt));
                }

            }


        } catch (IOException e) {
            Log.e(debugTag, "load emoji file", e);
        }
    }

    /**
     * test for old emotions and scan to new
     */
    public String scanMessage(String txt) {
        Map<String, String> oldEmotionsInTxt = getOldTagsInMessage(txt);

        for (String emotionNumber : oldEmotionsInTxt.keySet()) {
            String tagWithOldEmotion = oldEmotionsInTxt.get(emotionNumber);
            String newEmotion = getEmotionForOldTag(emotionNumber);
            // An id missing from the map turns into an empty string, so the tag is deleted instead
            // of being left in the text.
            if(newEmotion == null){
                newEmotion = "";
            }
            // String.replace swaps every occurrence of the literal tag. Repeated tags with the
            // same id therefore need only one map entry.
            txt = txt.replace(tagWithOldEmotion, newEmotion);
        }
        return txt;
    }

    /**
     * scan for old emotions in old tag
     */
    private Map<String, String> getOldTagsInMessage(String message) {
        Map<String, String> oldTagsMap = new HashMap<>();
        Matcher pattern = smilePattern.matcher(message);
        while (pattern.find()) {
            String tagWithOldEmotion = pattern.group();
            // The map is keyed by id, so a repeated tag overwrites an identical entry and is
            // replaced once for all its occurrences.
            oldTagsMap.put(pattern.group(1), tagWithOldEmotion);
        }
        return oldTagsMap;

    }

    /**
     * from old tag emotions number find new emotion
     */
    private String getEmotionForOldTag(String oldTagNumber) {
        return emojiMap.get(oldTagNumber);
    }

    /**
     * return string from code point, can be one character length
     */
    public static String newString(int codePoint) {
        // A code point in the Basic Multilingual Plane fits in one char. Higher code points, such
        // as 0x1F600, need the two-char surrogate form from toChars.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

}
