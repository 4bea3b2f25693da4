/*
 * Debug hooks that do nothing here, except initLog, which writes one fixed info-level log line.
 */
package sk.evlenex.sellevia;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class DebugUtils {

    public void initLog(Application app){
        Log.i("release app","release app");
    }

    public static void debug( String url, Context context) {
    }

}
