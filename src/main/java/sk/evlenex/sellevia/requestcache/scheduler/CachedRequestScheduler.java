/*
 * Turns the job that replays stored requests on or off. Turning it on schedules
 * CachedRequestJobService under a fixed ID, to run on any network connection, unless a job with
 * that ID is already pending. Turning it off cancels that ID. A separate method instead enables or
 * disables ConnectivityChangeReceiver through the package manager.
 */
package sk.evlenex.sellevia.requestcache.scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

import sk.evlenex.sellevia.requestcache.CachedRequestJobService;
import sk.evlenex.sellevia.requestcache.ConnectivityChangeReceiver;

public class CachedRequestScheduler {
	public static final            int CACHED_JOB_SERVICE_ID;

	static {
		CACHED_JOB_SERVICE_ID = 1453474472;
	}

	public static void switchRequestScheduling(Context context, boolean on) {
		// This entry point always goes through JobScheduler and never through the receiver-based
		// method.
		schedulePostLollipop( context.getApplicationContext(), on );
	}


	static void schedulePostLollipop(Context context, boolean scheduleJob) {
		JobScheduler mScheduler = (JobScheduler) context.getApplicationContext().getSystemService( Context.JOB_SCHEDULER_SERVICE );

		if ( !scheduleJob ) {
			// Cancelling an ID with no pending job does nothing, so switching off twice is
			// harmless.
			mScheduler.cancel( CACHED_JOB_SERVICE_ID );
			return;
		}

		// A pending job is kept rather than scheduled again, because schedule() with the same ID
		// would replace it.
		List<JobInfo> pendingJobs = mScheduler.getAllPendingJobs();

		// an identical job is already waiting
		for ( JobInfo jobInfo : pendingJobs ) {
			if ( jobInfo.getId() == CACHED_JOB_SERVICE_ID ) {
				return;
			}
		}

		ComponentName serviceComponent = new ComponentName( context, CachedRequestJobService.class );
		JobInfo.Builder builder = new JobInfo.Builder( CACHED_JOB_SERVICE_ID, serviceComponent );

		builder.setRequiresCharging( false )
		       .setRequiredNetworkType( JobInfo.NETWORK_TYPE_ANY );

		mScheduler.schedule( builder.build() );

		Log.d( "req_exec", "scheduling new job" );
	}


	static void schedulePreLollipopBroadcastReceiver(Context context, boolean scheduleAlarm) {

		// DONT_KILL_APP keeps the app's process running while the receiver's enabled state
		// changes.
		int onOrOff = scheduleAlarm ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

		ComponentName componentName = new ComponentName( context, ConnectivityChangeReceiver.class );
		context.getPackageManager().setComponentEnabledSetting(
			componentName,
			onOrOff,
			PackageManager.DONT_KILL_APP );
	}

}
