/*
 * Fetches the home page module with a GET whose whole request travels URL-encoded in the data
 * query parameter. execute builds a Request, attaches RequestData with an empty Lists as homePage,
 * and hands the encoded JSON to the shared OkHttpService, which parses the reply into Result. The
 * reply mirrors the request: ResultData carries homePage as Lists, and each Lists holds its
 * ListData boxes.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class HomePageRequest extends SelleviaExecutable<HomePageRequest.Result> {

	public HomePageRequest(final WrappedSubcription subscription, final Context ctx) {
		super(subscription, ctx);
	}

	@Override
	public Result execute() throws RequestException {
		final Request request = new Request(getContext());
		// userSimple stays null, but the shared Gson serializes nulls, so the key is still written
		// with a null value.
		request.modules = new RequestData();
		// An empty Lists is non-null, so homePage is written as an object whose boxes is null.
		request.modules.homePage = new Lists();

		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/general?data=" + encodeToJson(request), "GET", Result.class, this);
	}

	public static class Request extends ModulesRequest<RequestData> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class RequestData {
		public Object userSimple;
		public Lists homePage;
	}

	public static class Result extends ModulesResult<ResultData> implements Serializable {
	}

	public static class ResultData implements Serializable {
		public UserSimple userSimple;
		public Lists homePage;
	}

	public static class Lists {
		public ArrayList<ListData> boxes;
	}

	public static class ListData {

		/**
		 * type tells the box kind (1 interested, 2 now online) and objectType what it shows (1
		 * users, 2 banner).
		 */
		public static final int TYPE_INTERESTED = 1, TYPE_NOW_ONLINE = 2;
		public static final int OBJECTTYPE_USERS = 1, OBJECTTYPE_BANNER = 2;

		public UsersInfo info;

		public String title, content, emptyText, noPlusText;
		public int type, objectType;
		public ArrayList<UserFull> users;
		public float widthToHeightRatio;
	}

	public static class UsersInfo {
		public String users;
	}

}
