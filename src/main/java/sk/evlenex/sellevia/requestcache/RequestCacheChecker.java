/*
 * Two ways to replay stored requests: checkRequests sends them and then cancels the scheduled job,
 * while RequestTask only sends them from an AsyncTask.
 */
package sk.evlenex.sellevia.requestcache;

import android.content.Context;
import android.os.AsyncTask;

import sk.evlenex.sellevia.requestcache.scheduler.CachedRequestScheduler;

public class RequestCacheChecker {
	public static void checkRequests(Context context) {
		CachedRequestsExecutor.loopStoredRequests();
		CachedRequestScheduler.switchRequestScheduling( context, false );
	}

	public static class RequestTask extends AsyncTask<Context, Void, Void> {
		@Override
		protected Void doInBackground(Context... contexts) {
			CachedRequestsExecutor.loopStoredRequests();
			return null;
		}
	}
}
