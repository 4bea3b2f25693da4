/*
 * Asks the general endpoint for the myInfo module with a GET carrying the URL-encoded request.
 * execute attaches a MyInfoModule whose only field is already set. The reply is parsed into
 * Result, and its myInfo data exposes plus status and plus expiration through accessors.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class MyInfoRequest extends SelleviaExecutable<MyInfoRequest.Result> {

	public MyInfoRequest(final WrappedSubcription subscription, final Context ctx) {
		super(subscription, ctx);
	}

	@Override
	public Result execute() throws RequestException {
		final Request request = new Request(getContext());
		request.modules = new MyInfoModule();

		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/general?data=" + encodeToJson(request), "GET", Result.class, this);
	}

	public static class Request extends ModulesRequest<MyInfoModule> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class MyInfoModule{
		/**
		 * Gson writes a bare Object as an empty JSON object, so myInfo is sent as {}.
		 */
		public Object myInfo = new Object();
	}

	public static class Result extends ModulesResult<ResultData> implements Serializable {
	}

	public static class ResultData {
		public MyInfoData myInfo;
	}

	public static class MyInfoData {
		private boolean isPlus;
		/**
		 * Kept as the string received; nothing here parses it as a date.
		 */
		private String plusExpiration;

		public boolean isPlus() {return isPlus;}
		public void setPlus(boolean plus) {isPlus = plus; }
		public String getPlusExpiration() {return plusExpiration;}
		public void setPlusExpiration(String plusExpiration) {this.plusExpiration = plusExpiration;}
	}
}
