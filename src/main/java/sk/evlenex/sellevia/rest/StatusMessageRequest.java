/*
 * Posts a new status message to the general endpoint, sending the JSON as the request body.
 * execute wraps the caller's text as modules.statusMessage.message. The reply under statusMessage
 * can carry an errors message and a placeholders message, each a single string.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class StatusMessageRequest extends SelleviaExecutable<StatusMessageRequest.Result> {

	private final String mStatus;

	public StatusMessageRequest(final WrappedSubcription subscription, final Context ctx, final String status) {
		super(subscription, ctx);
		// May be null; the shared Gson then sends message as an explicit null.
		mStatus = status;
	}

	@Override
	public Result execute() throws RequestException {
		final Request request = new Request(getContext());
		request.modules = new Modules();
		request.modules.statusMessage = new Message(mStatus);

		// toJson checks the login fields first, so empty credentials raise RequestException before
		// the POST goes out.
		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/general", "POST", toJson(request), Result.class, this);
	}

	public static class Request extends ModulesRequest<Modules> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class Result extends ModulesResult<ResultData> {
	}

	public static class ResultData {
		public ResultDataSub statusMessage;
	}

	public static class ResultDataSub {
		public ResultDataMessage errors;
		public ResultDataMessage placeholders;
	}

	public static class ResultDataMessage {
		public String message;
	}

	public static class Modules {
		public Message statusMessage;
	}

	public static class Message {
		public String message;

		public Message(final String msg) {
			message = msg;
		}
	}
}
