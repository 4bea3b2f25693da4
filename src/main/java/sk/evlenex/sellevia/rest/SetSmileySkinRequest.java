/*
 * Saves the user's smiley skin with a PUT, sending the JSON as the request body through toJson
 * instead of URL-encoding it into the query. The constructor turns the boolean into a skin id
 * once. execute wraps that id as modules.smileySkin and returns SimpleResult.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class SetSmileySkinRequest extends SelleviaExecutable<SimpleResult> {

	private final int mSmileySkin;

	public SetSmileySkinRequest(final WrappedSubcription subscription, final Context ctx, final boolean colorSmilies) {
		super(subscription, ctx);

		// skin 2 selects color smileys, skin 1 plain ones
		mSmileySkin = colorSmilies ? 2 : 1;
	}

	@Override
	public SimpleResult execute() throws RequestException {
		final Request request = new Request(getContext());
		request.modules = new RequestData();
		request.modules.smileySkin = new SmileySkinData(mSmileySkin);

		// toJson checks the login fields first, so empty credentials fail here before anything is
		// sent.
		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/rp/", "PUT", toJson(request), SimpleResult.class, this);
	}

	@Override
	public String toString() {
		// Shows only the skin id, e.g. SetSmileySkinRequest{mSmileySkin=2} when color smileys were
		// chosen.
		return "SetSmileySkinRequest{" +
				"mSmileySkin=" + mSmileySkin +
				'}';
	}

	public static class Request extends ModulesRequest<RequestData> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class RequestData {
		public SmileySkinData smileySkin;
	}

	public static class SmileySkinData {

		public int id;

		public SmileySkinData(final int id) {
			this.id = id;
		}

		@Override
		public String toString() {
			return "SmileySkinData{" +
					"id=" + id +
					'}';
		}
	}
}
