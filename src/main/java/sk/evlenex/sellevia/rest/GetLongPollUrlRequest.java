/*
 * Asks the backend for a secure channel's URL and server time with a GET. The request names the
 * secureChannel module with a JSON null value and is encoded into the data query parameter. The
 * reply is parsed into Result, whose secureChannel field holds the channel data.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class GetLongPollUrlRequest extends SelleviaExecutable<GetLongPollUrlRequest.Result> {

	public GetLongPollUrlRequest(WrappedSubcription subscriber, Context context) {
		super( subscriber, context );
	}

	@Override
	public GetLongPollUrlRequest.Result execute() throws RequestException {
		Request request = new Request( getContext() );
		request.modules = new RequestData();
		// secureChannel is set to the JSONObject.NULL placeholder rather than left as a Java null.
		request.modules.secureChannel = JSONObject.NULL;
		// The encoded request travels in the URL as the data parameter, so the GET carries no
		// body.
		return getOkHttpService().makeJSONRequest( "https://api.service.example/sellevia/v2.4.2/rp/?data=" + encodeToJson( request ), "GET", GetLongPollUrlRequest.Result.class, this );
	}

	public static class Request extends ModulesRequest<RequestData> {
		public Request(Context context) {
			super( context );
		}
	}

	public static class RequestData {
		public Object secureChannel;
	}

	public static class Result extends ModulesResult<ResultData> {

	}

	public static class ResultData {
		public SecureChannelData secureChannel;
	}

	/**
	 * Payload of the secureChannel module in the reply.
	 */
	public static class SecureChannelData {
		public String channelUrl;
		public long   serverTime;

		@Override
		public String toString() {
			return "SecureChannelData{" +
				"channelUrl='" + channelUrl + '\'' +
				", serverTime=" + serverTime +
				'}';
		}
	}
}
