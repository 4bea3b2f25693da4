/*
 * Fetches the plus pricing module with a GET whose request is URL-encoded into the data parameter.
 * The same Pricing type names the module on the way out and holds the answer on the way back. The
 * answer has a title, pricing options that each carry an SMS code and number, and conditions made
 * of text lines and a button.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class PlusPricingRequest extends SelleviaExecutable<PlusPricingRequest.Result> {

	public PlusPricingRequest(final WrappedSubcription subscription, final Context ctx) {
		super(subscription, ctx);
	}

	@Override
	public Result execute() throws RequestException {
		final Request request = new Request(getContext());
		request.modules = new Modules();
		// The shared Gson serializes nulls, so the pricing key is still written, with value null.
		request.modules.pricing = null;

		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/plus/?data=" + encodeToJson(request), "GET", Result.class, this);
	}

	public static class Request extends ModulesRequest<Modules> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class Result extends ModulesResult<ResultData> implements Serializable {
	}

	public static class ResultData implements Serializable {
		public Pricing pricing;
	}

	public static class Modules implements Serializable {
		public Pricing pricing;
	}

	public static class Pricing implements Serializable {
		public String title;
		public PricingData[] pricings;
		public PricingConditions conditions;
	}

	/**
	 * Each option pairs display text and a color string with an SMS code and number.
	 */
	public static class PricingData implements Serializable {
		public String text, color;
		public PricingSms sms;
	}

	public static class PricingSms implements Serializable {
		public String code, number;
	}

	public static class PricingConditions implements Serializable {
		public String title;
		public String[] text;
		public ConditionsButton button;
	}

	public static class ConditionsButton implements Serializable {
		public String text, link;
	}
}
