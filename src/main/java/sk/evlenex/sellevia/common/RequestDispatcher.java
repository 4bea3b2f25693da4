/*
 * Collects failed requests so they can be re-run together from one retry bar shown over the
 * activity content. networkError queues the failing RequestRunnable, replacing any queued one with
 * the same id, and shows a Crouton with a refresh button; tapping it calls dispatchAllRunnables,
 * which runs and clears the queue and hides the bar. requestSuccess removes a request and hides
 * the bar once nothing remains, while clearAll and onStop drop everything. importantRequestStarted
 * makes errors from unimportant requests create no bar while it is set.
 */
package sk.evlenex.sellevia.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import eu.inloop.azetlogin.retrofit.exception.NetworkException;
import eu.inloop.azetlogin.retrofit.exception.NoNetworkException;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.sellevia.R;

public class RequestDispatcher {
	private final ArrayList<RequestRunnable> mRunnables = new ArrayList<RequestRunnable>();
	private final Activity mActivity;
	private final ViewGroup mContentRoot;
	/**
	 * Written by unsynchronized importantRequestStarted and read inside synchronized networkError;
	 * volatile makes the write visible across threads.
	 */
	private volatile boolean mWaitingForImportant;
	private final View.OnClickListener retryClickedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dispatchAllRunnables();
		}
	};

	private Crouton displayedCrouton;
	private TextView mCroutonText;
	/**
	 * Raised to 1 after the first error that is not a connectivity error and never lowered in this
	 * class.
	 */
	private int currentTextPriority = 0;

	public RequestDispatcher(Activity activity, ViewGroup contentRoot) {
		super();
		this.mActivity = activity;
		this.mContentRoot = contentRoot;
	}

	public void importantRequestStarted(boolean started){
		this.mWaitingForImportant = started;
	}

	public void clearAll(){
		mRunnables.clear();
		if (displayedCrouton != null) {
			displayedCrouton.cancel();
			displayedCrouton = null;
		}
		
	}
	
	/**
	 * OutOfMemoryError restarts the activity without animation and queues nothing; any other error
	 * that is not a RequestException is only logged.
	 */
	public synchronized void networkError(AppCompatActivity activity, Throwable error, RequestRunnable runnable, boolean mIsImportant){
		if(activity != null){
			Util.logCrouton(activity, error);
		}
		
		if(error instanceof OutOfMemoryError){
			LogManager.e("Insuffiecient memory, ignoring exception",error);
			if(activity != null){
				activity.finish();
				activity.startActivity(activity.getIntent());
				activity.overridePendingTransition(0, 0);
			}
			return;
		}
		
		if(!(error instanceof RequestException)){
			LogManager.e("Exception not instance of RequestException ",error);
			return;
		}
		
		// Example: while an important request is pending, a failing unimportant request still gets
		// queued below but creates no bar.
		if(displayedCrouton == null && (mIsImportant || !mWaitingForImportant)){
			displayedCrouton = showNetworkError(error, retryClickedListener);
		}

		if(displayedCrouton != null) {
			displayedCrouton.show();
		}
		
		if(runnable == null){
			return;
		}
		
		// Matching by id means a request that fails again replaces its earlier copy instead of
		// being run twice on retry.
		for(int i = 0; i < mRunnables.size(); i++){
			final RequestRunnable current = mRunnables.get(i);
			if(current != null && current.getId().equals(runnable.getId())){
				mRunnables.set(i, runnable);
				return;
			}
		}
		
		mRunnables.add(runnable);
	}
	
	/**
	 * Queued runnables run in insertion order on the calling thread, then the queue is emptied and
	 * the bar cancelled.
	 */
	public synchronized void dispatchAllRunnables(){
		for(final RequestRunnable runnable : mRunnables){
			runnable.run();
		}
		mRunnables.clear();
		if (displayedCrouton != null) {
			displayedCrouton.cancel();
			displayedCrouton = null;
		}
	}
	
	private Crouton showNetworkError(Throwable error, final View.OnClickListener onClickListener){
		if(mActivity != null){
			// Other Croutons are cancelled first, so only this retry bar remains.
			Crouton.cancelAllCroutons();
			
			String msg = Util.getNetworkErrorString(mActivity, error);
			
			if(displayedCrouton == null){
				LayoutInflater layoutInflater = mActivity.getLayoutInflater();
				View view = layoutInflater.inflate(R.layout.crouton_retry, null, false);

				mCroutonText = (TextView) view.findViewById(R.id.crouton_retry_text);
				mCroutonText.setText(msg);
			
				Configuration.Builder builder = new Configuration.Builder();
				// A duration of -1 keeps the Crouton on screen until it is cancelled.
				builder.setDuration(-1);

			
				displayedCrouton = Crouton.make(mActivity, view, mContentRoot);
				displayedCrouton.setConfiguration(builder.build());

				view.findViewById(R.id.crouton_refresh).setOnClickListener(onClickListener);
			}
			
			if(error == null || error instanceof NetworkException || error instanceof NoNetworkException){
				if(currentTextPriority <= 0){
					mCroutonText.setText(msg);
				}
			} else {
				if(currentTextPriority <= 1){
					mCroutonText.setText(msg);
				}
				currentTextPriority = 1;
			}
			
			displayedCrouton.show();
			
			return displayedCrouton;
		} else {
			LogManager.e("ERROR - %s", error);
			return null;
		}

	}

	public void requestSuccess(RequestRunnable request){
		for(int i = 0; i < mRunnables.size(); i++){
			final RequestRunnable current = mRunnables.get(i);
			if(current.getId().equals(request.getId())){
				mRunnables.remove(i);
			}
		}
			
		// The bar is hidden only when no failed request remains queued.
		if(mRunnables.size()==0 && displayedCrouton != null){
			displayedCrouton.cancel();
			displayedCrouton = null;
		}
	}
	
	public void onStop() {
		mRunnables.clear();
		// Unlike clearAll, this also cancels Croutons that did not come from this dispatcher.
		Crouton.cancelAllCroutons();
		if(displayedCrouton != null){
			displayedCrouton.cancel();
			displayedCrouton = null;
		}
	}
	
	/**
	 * Subclasses supply run; the id is what networkError and requestSuccess match on, so two
	 * requests sharing an id count as one.
	 */
	public static abstract class RequestRunnable implements Runnable{
		
		private String id;
		boolean isRetried;
		
		public RequestRunnable(){
		
		}
		public RequestRunnable(String id){
			setId(id);
		}
		
		public boolean isRetried() {
			return isRetried;
		}
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}


	}
}
