package eu.inloop.android.util;

import android.app.Application;

/**
 * Base application of the inloop utilities: keeps the running application for code that has no
 * context at hand. The services in {@link SL} are created lazily, so nothing else is set up here.
 */
public class App extends Application {

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
