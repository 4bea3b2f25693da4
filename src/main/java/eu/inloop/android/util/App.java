package eu.inloop.android.util;

import android.app.Application;

/**
 * Base application of the inloop utilities. The services in {@link SL} are created lazily, so
 * there is nothing to set up here.
 */
public class App extends Application {
}
