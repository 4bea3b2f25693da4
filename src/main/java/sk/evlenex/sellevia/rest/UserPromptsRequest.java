/*
 * Fetches the user prompts module from the general endpoint with a GET carrying the URL-encoded
 * request. The request data has one field, and execute leaves it null. The reply's ResultData
 * returns the parsed UserPrompts through a plain getter and setter.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;

import sk.evlenex.sellevia.common.module.model.UserPrompts;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * This request retrieves the user prompts module.
 */
public class UserPromptsRequest extends SelleviaExecutable<UserPromptsRequest.Result> {

	public UserPromptsRequest(final WrappedSubcription subscription, final Context ctx) {
		super(subscription, ctx);
	}

	@Override
	public Result execute() throws RequestException {
		final Request request = new Request(getContext());
		// userPrompts stays null, but serializeNulls in the shared Gson still writes the key, so
		// the module is named with a null value.
		request.modules = new RequestData();

		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/general?data=" + encodeToJson(request), "GET", Result.class,
				this);
	}

	public static class Request extends ModulesRequest<RequestData> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class RequestData {
		public Object userPrompts;
	}

	public static class Result extends ModulesResult<ResultData> implements Serializable {
	}

	public static class ResultData implements Serializable {
		public UserPrompts userPrompts;

		public UserPrompts getUserPrompts() {
			return userPrompts;
		}

		public void setUserPrompts(UserPrompts userPrompts) {
			this.userPrompts = userPrompts;
		}
	}
}
