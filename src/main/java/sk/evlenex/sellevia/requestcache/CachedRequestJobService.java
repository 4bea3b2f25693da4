/*
 * Entry point for the scheduled job. On start it hands the application context to
 * RequestCacheChecker, which replays stored requests and cancels the job; both callbacks return
 * true.
 */
package sk.evlenex.sellevia.requestcache;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class CachedRequestJobService extends JobService {
	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		Log.d( "serv_exec", "on job started" );
		RequestCacheChecker.checkRequests( getApplicationContext() );
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		Log.d( "serv_exec", "on job started" );
		return true;
	}
}
