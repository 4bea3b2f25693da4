/*
 * Performs a single long-poll GET against a URL supplied by the caller and returns the raw
 * Response, not a parsed body. The constructor tunes the request for waiting: no cache, a
 * 55-second read timeout, retries allowed and the rate limiter off. The HTTP_RESULT constants name
 * the status codes a caller tells apart. The nested classes are Serializable holders for event
 * payloads whose fields are set once in their constructors.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;
import android.net.TrafficStats;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.Response;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.ArrayList;

public class LongPollRequest extends SelleviaExecutable<Response>  {

	public static final int HTTP_RESULT_EXPIRED = 204, HTTP_RESULT_NEW_MESSAGE = 200, HTTP_RESULT_NO_MESSAGE = 304;

	private final String mLpUrl;
	private final long mIms;

	public LongPollRequest(final WrappedSubcription subscription, final Context ctx, final String lpUrl, final long ims) {
		super(subscription, ctx);
		mLpUrl = lpUrl;
		mIms = ims;
		setCacheMaxAgeInMillis(0);
		setReadTimeout(55000);
		setAllowRetries(true);
		setUseRateLimiter(false);

	}

	@Override
	public Response execute() throws RequestException {
		// Tags socket traffic on the current thread for Android's network statistics; the tag
		// stays on the thread until it is changed.
		TrafficStats.setThreadStatsTag(52);

		// lpUrl must carry no query string of its own, because "?" is appended; e.g. lpUrl ending
		// in /lp with ims 1500 gives /lp?callback=none&ims=1500.
		Response response = getOkHttpService().makeRequest(mLpUrl + "?callback=none&ims=" + mIms, "GET", null, null, this);
		return response;
	}

	public static final class LongpollResponse {
		public int statusCode;
		public String statusMessage;
		public Object data;
	}

	public static class NewRpData implements Serializable {
		public final long idSender;
		public final long idMessage;
		public final long time;
		public final String text;

		public NewRpData(long idSender, long idMessage, long time, String text) {
			this.idSender = idSender;
			this.idMessage = idMessage;
			this.time = time;
			this.text = text;
		}
	}

	public static class NotifyReadData implements Serializable {
		public final long idSender;
		/**
		 * The caller's list is stored as given, not copied.
		 */
		public final ArrayList<Long> readMessages;

		public NotifyReadData(long idSender, ArrayList<Long> readMessages) {
			this.idSender = idSender;
			this.readMessages = readMessages;
		}
	}

	public static class FriendsCountData implements Serializable {
		public final int newOnlineFriends, onlineFriends;

		public FriendsCountData(int newOnlineFriends, int onlineFriends) {
			this.newOnlineFriends = newOnlineFriends;
			this.onlineFriends = onlineFriends;
		}
	}

	public static class MeetingCountData implements Serializable {
		public final int matches, interests;

		public MeetingCountData(int matches, int interests) {
			this.matches = matches;
			this.interests = interests;
		}
	}
}
