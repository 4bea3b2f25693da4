/*
 * Turns color strings of the form "#hex" or "rgba(r,g,b,a)" into packed ARGB ints. Null, empty,
 * unmatched or unrecognized input gives 0. Hex strings must first match the precompiled pattern
 * before they reach Color.parseColor.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.graphics.Color;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorUtil {
    private static Pattern hexapattern;
    private static final String HEX_PATTERN = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";

    public static int getColorFromString(String code) {
        // 0 is the result for anything not parsed, and it equals fully transparent black.
        int color=0;
        if (code != null && !code.isEmpty()) {

            if(code !=null &&code.startsWith("#")){
                Log.d("color",code);
                if(ColorUtil.validate(code)) {
                    color = Color.parseColor(code);
                }
            }
            if (code.startsWith("rgba(")) {
                // The prefix and closing parenthesis are removed, leaving four comma-separated
                // parts in r,g,b,a order.
                code=code.replace("rgba(","").replace(")","");
                String []rgba=code.split(",");
                if(rgba.length==4){
                    // Alpha is a 0 to 1 fraction scaled to 0 to 255. "rgba(255,0,0,0.5)" gives
                    // alpha round(127.5) = 128 with red 255. A part that is not a number throws
                    // NumberFormatException to the caller.
                    color= Color.argb(Math.round(Float.valueOf(rgba[3].trim()) * 255),Integer.valueOf(rgba[0].trim()),Integer.valueOf(rgba[1].trim()),Integer.valueOf(rgba[2].trim()));
                }
            }

        }
        return color;
    }



    static {
        // The pattern is compiled once when the class loads, before validate can use it.
        hexapattern=Pattern.compile(HEX_PATTERN);

    };
    public static boolean validate(final String hex){
        Matcher matcher = hexapattern.matcher(hex);
        return matcher.matches();

    }
}
