/*
 * Background task base whose start() runs it on AsyncTask's shared thread pool.
 */
package eu.inloop.android.util.helper;

import android.os.AsyncTask;

public abstract class BaseAsyncTask< T > extends AsyncTask< Void, Integer, T > {
    public void start() {
        executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
    }
}
