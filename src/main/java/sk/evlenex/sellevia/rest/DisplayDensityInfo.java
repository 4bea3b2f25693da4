/*
 * Reports the screen density and the screen size in dp to the backend with a PUT. The constructor
 * packs the three numbers into a DisplayDensity once. execute places it under
 * modules.displayDensity in a ModulesRequest, sends it as JSON and parses the reply into
 * SimpleResult.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class DisplayDensityInfo extends SelleviaExecutable<SimpleResult> {
	private final DisplayDensity mRequestData;

	public DisplayDensityInfo(WrappedSubcription subscriber, Context context, int density, int widthDP, int heightDP) {
		super(subscriber, context);
		// Built once here, so every execute on this instance sends the same values.
		mRequestData = new DisplayDensity(density, widthDP, heightDP);
	}

	@Override
	public SimpleResult execute() throws RequestException {
		Request request = new Request(getContext());
		request.modules = new RequestData();
		request.modules.displayDensity = mRequestData;
		return getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/general", "PUT", toJson(request), SimpleResult.class, this);
	}

	public static class Request extends ModulesRequest<RequestData> {
		public Request(Context ctx) {
			super(ctx);
		}

	}

	public static class RequestData {
		public DisplayDensity displayDensity;
	}

	@Override
	public String toString() {
		return "DisplayDensityInfo{" +
				"mRequestData=" + mRequestData +
				'}';
	}

	public static class DisplayDensity {
		public int density;
		public int widthDP;
		public int heightDP;
		public DisplayDensity(int density, int widthDP, int heightDP) {
			this.density = density;
			this.widthDP = widthDP;
			this.heightDP = heightDP;
		}

		@Override
		public String toString() {
			// Example output for 480, 360 and 640: DisplayDensity{density='480', widthDP=360',
			// heightDP=640'}.
			return "DisplayDensity{" +
					"density='" + density + '\'' +
					", widthDP=" + widthDP + '\'' +
					", heightDP=" + heightDP + '\'' +
					'}';
		}
	}
}
