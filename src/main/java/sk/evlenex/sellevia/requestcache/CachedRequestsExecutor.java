/*
 * Replays stored requests from Realm. For each configuration type it loads all saved objects and
 * posts one delayed runnable per object on a shared Handler; each runnable makes that type's vote
 * call with a CommonObserver. The observer deletes the stored object only after an accepted
 * response code, so anything that fails or is rejected stays stored for the next pass.
 */
package sk.evlenex.sellevia.requestcache;

import android.os.Handler;
import android.util.Log;

import eu.inloop.azetlogin.AuthConstants;
import eu.inloop.azetlogin.BaseResult;
import eu.inloop.azetlogin.retrofit.RestObserver;

import io.realm.RealmModel;
import io.realm.RealmResults;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.requestcache.realm.SelleviaRealmHelper;
import sk.evlenex.sellevia.requestcache.realm.config.SelleviaRealmConfiguration;
import sk.evlenex.sellevia.requestcache.realm.model.CachedMeetingVote;

class CachedRequestsExecutor {

	/**
	 * Milliseconds between consecutive posts within one type; with 250, the third item of a type
	 * is posted at 500 ms.
	 */
	static long REQUEST_TIME_GAP = 250;
	/**
	 * Bound to the Looper of the thread that first loads this class, so that thread needs a Looper
	 * and every posted runnable runs there.
	 */
	private static Handler handler = new Handler();

	static void loopStoredRequests() {
		// Types are handled one after another; an exception while reading or posting one type is
		// logged, and the loop moves on to the next type.
		for ( SelleviaRealmConfiguration.Type type : SelleviaRealmConfiguration.Type.values() ) {
			try {
				RealmResults realmResults = SelleviaRealmHelper.getStoredObjects( type );
				if ( realmResults.size() > 0 ) {
					// executeRequest starts its delay at zero on each call, so items of different
					// types are posted at the same offsets.
					executeRequest( realmResults, type );
				}

			} catch ( Exception ex ) {
				Log.e( App.class.getName(), "Error Create Realm" + ex );
			}
		}
	}

	/**
	 * Posts one runnable per stored item of this type, each delayed so the items are sent in order, one after another.
	 */
	private static void executeRequest(RealmResults<RealmModel> realmResults, SelleviaRealmConfiguration.Type type) {
		long delay = 0;
		for ( RealmModel realmModel : realmResults ) {
			RequestDispatcher.RequestRunnable each = new RequestDispatcher.RequestRunnable() {
				@Override
				public void run() {
					// The type is checked when the runnable fires, not when it is posted; the two
					// cases differ only in which service call they make.
					switch ( type ) {
						case MEETING_VOTE :
							CachedMeetingVote item = (CachedMeetingVote) realmModel;
							// The observer later deletes by getUserID(), which returns the stored
							// item's primary key itemID.
							App.getSelleviaService( App.getsInstance() ).voteMeeting( item.getUserID(), item.getVoteType(), new CommonObserver<>( item.getUserID(), type, CachedMeetingVote.class ) );
							break;
						case MEETING_VOTE_INTERESTED :
							CachedMeetingVote interestedItem = (CachedMeetingVote) realmModel;
							App.getSelleviaService( App.getsInstance() ).voteMeetingInterested( interestedItem.getUserID(), interestedItem.getVoteType(), new CommonObserver<>( interestedItem.getUserID(), type, CachedMeetingVote.class ) );
							break;
					}

				}
			};

			// Each item is posted REQUEST_TIME_GAP after the previous one instead of blocking the
			// handler's thread.
			handler.postDelayed( each, delay );
			// Example: three stored items get delays of 0, 250 and 500 ms.
			delay += REQUEST_TIME_GAP;
		}
	}

	/**
	 * Receives the replayed call's response and keeps the type, class and key it needs to delete
	 * the stored object once the server accepts the request.
	 */
	private static class CommonObserver<T extends BaseResult> extends RestObserver<T> {

		SelleviaRealmConfiguration.Type type;
		Class                         classOfStoredObject;
		long storedObjectID;

		CommonObserver( long userID, SelleviaRealmConfiguration.Type type, Class classOfStoredObject ) {
			this.storedObjectID = userID;
			this.type = type;
			this.classOfStoredObject = classOfStoredObject;
		}

		@Override
		public void onError(Throwable e) {
			// Errors leave the stored object in place, so it is sent again on a later pass.
			Log.d( "rest", "is err" );
		}

		@Override
		public void onNext(T result) {
			if ( isResultOK( result ) ) {
				Log.d( "rest", "is ok" );
				try {
					// The delete runs as an asynchronous Realm transaction; an exception here is
					// only logged, and the object stays stored.
					SelleviaRealmHelper.deleteObject( type, classOfStoredObject, storedObjectID );
				} catch ( Exception ex ) {
					Log.e( App.class.getName(), "Error Create Realm" + ex );
				}
			}
		}


		/**
		 * A null result, a deprecated-API code or an expired pass code keeps the object; only code
		 * 0 or STATUS_INVALID_NONCE lets it be deleted.
		 */
		private boolean isResultOK(T result) {
			if ( result == null ) {
				return false;
			}
			if ( result .code == AppConstants.StatusCodes.STATUS_API_DEPRECATED ) {
				return false;
			}
			if ( result .code == AuthConstants.STATUS_CODE_EXPIRED_PASS_CODE ) {
				return false;
			}

			return result.code == 0 || result .code == AppConstants.StatusCodes.STATUS_INVALID_NONCE;
		}
	}


}
