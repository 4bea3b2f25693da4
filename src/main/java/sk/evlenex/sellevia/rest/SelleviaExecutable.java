/*
 * Base for the app's REST calls: subclasses build a request object, serialize it through this
 * class and send it with the shared OkHttpService. Every serializer first checks the login fields
 * and throws RequestException if any is empty. One static Gson, which keeps nulls and skips HTML
 * escaping, serves the common path.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.inloop.azetlogin.AuthUtil;
import eu.inloop.azetlogin.Request;
import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.OkHttpService;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import sk.evlenex.sellevia.rest.model.SignedData;

public abstract class SelleviaExecutable<T> extends Request<T> {

	private static final String TAG = "GSON";

	/**
	 * serializeNulls keeps fields that subclasses leave null in the JSON as explicit nulls.
	 */
	private static Gson mGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	private WrappedSubcription wrappedSubscription;
	private Context context;

	/**
	 * Leaves context null, so getContext returns null for requests built this way.
	 */
	public SelleviaExecutable(final WrappedSubcription subscription) {
		super();
		this.wrappedSubscription = subscription;
	}

	public SelleviaExecutable(final WrappedSubcription wrappedSubscription, Context ctx) {
		super();
		this.wrappedSubscription = wrappedSubscription;
		this.context = ctx;
	}

	protected String encodeToJson(SignedData request) throws RequestException {
		checkLogin(request);
		try {
			// Every Java platform must support UTF-8, so the checked exception cannot arise in
			// practice.
			return URLEncoder.encode(mGson.toJson(request), "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			// should not happen
			throw new RuntimeException(e);
		}
	}

	protected String toJson(SignedData request) throws RequestException {
		checkLogin(request);
		return mGson.toJson(request);
	}

	/**
	 * Builds a fresh Gson on each call and registers serializer for every listed class; Gson
	 * rejects an object that is not one of its adapter types.
	 */
	protected String toJson(SignedData request, Object serializer, Class... classTypes) throws RequestException {
		checkLogin(request);

		GsonBuilder builder = new GsonBuilder().disableHtmlEscaping().serializeNulls();
		for (Class classType : classTypes) {
			builder.registerTypeAdapter(classType, serializer);
		}

		return builder.create().toJson(request);
	}

	private void checkLogin(SignedData r) throws RequestException {
		// TextUtils.isEmpty is true for both null and "", so login, access_token and dev_id must
		// each be non-empty.
		if (TextUtils.isEmpty(r.login) || TextUtils.isEmpty(r.access_token) || TextUtils.isEmpty(r.dev_id)) {
			throw new RequestException("Login data empty - cancelling request");
		}
	}

	@Override
	public void onConnectionOpenned(final HttpURLConnection connection) {
		// propagate connection back to subscription
		if (wrappedSubscription != null)
			wrappedSubscription.setHttpURLConnection(connection);
	}

	/**
	 * Looked up from the AuthUtil singleton on each call, not cached.
	 */
	public OkHttpService getOkHttpService() {
		return AuthUtil.getInstance().getOkHttpService();
	}

	public Context getContext() {
		return context;
	}
}
