/*
 * Cancels a request by combining an Rx subscription with the HttpURLConnection carrying it.
 * unsubscribe marks the wrapper as interrupted and unsubscribed and unsubscribes the inner
 * subscription. It disconnects the connection only for GET requests or when alwaysCancel is set.
 * Either part may be null or attached later through the setters.
 */
package eu.inloop.azetlogin;

import android.os.NetworkOnMainThreadException;

import eu.inloop.azetlogin.common.LogManager;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

public class WrappedSubcription implements Subscription {

	private volatile AtomicBoolean interrerupted = new AtomicBoolean(false);
	private volatile HttpURLConnection httpURLConnection;
	private volatile Subscription subscription;
	private volatile boolean alwaysCancel, isUnsubscribe = false;

	@Override
	public synchronized void unsubscribe() {
		// Flags are set before any disconnect, so code polling isInterrerupted sees the
		// cancellation even if disconnecting throws.
		setInterrerupted(true);
		isUnsubscribe = true;
		if (getSubscription() != null) {
			getSubscription().unsubscribe();
		}
		if (getHttpURLConnection() == null) {
			return;
		}

		// Other methods, such as POST, keep their connection open unless alwaysCancel was set.
		if (getHttpURLConnection().getRequestMethod().equals("GET") || alwaysCancel) {
			// Every exception from disconnecting or logging is caught here, so unsubscribe does
			// not throw from this step.
			try {
				getHttpURLConnection().disconnect();
				LogManager.d("Cancelling request - " + URLDecoder.decode(getHttpURLConnection().getURL().toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {

			} catch (Exception e) {
				// NetworkOnMainThreadException is not logged
				if (!(e instanceof NetworkOnMainThreadException))
					LogManager.d("Failed to cancel request", e);
			}

		}
	}

	@Override
	public boolean isUnsubscribed() {
		return isUnsubscribe;
	}

	public void setAlwaysCancel(boolean pAlwaysCancel) {
		alwaysCancel = pAlwaysCancel;
	}

	public HttpURLConnection getHttpURLConnection() {
		return httpURLConnection;
	}

	public void setHttpURLConnection(HttpURLConnection pHttpURLConnection) {
		httpURLConnection = pHttpURLConnection;
	}

	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription pSubscription) {
		subscription = pSubscription;
	}

	public boolean isInterrerupted() {
		return interrerupted.get();
	}

	/**
	 * Independent of isUnsubscribed, which stays true once unsubscribe has run even if this flag
	 * is reset.
	 */
	public void setInterrerupted(boolean interrerupted) {
		this.interrerupted.set(interrerupted);
	}
}
