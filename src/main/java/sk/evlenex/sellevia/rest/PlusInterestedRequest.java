/*
 * Loads the interested list of the plus section with a GET to the plus endpoint. The caller's
 * PagerData is applied to the outgoing InterestedData through setPagerData, so one type carries
 * paging both ways. The reply comes back as InterestedData too, holding a count, texts and users
 * grouped with their visits.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PagerData;

public class PlusInterestedRequest extends SelleviaExecutable<PlusInterestedRequest.Result> {
	private final PagerData mPagerData;

	public PlusInterestedRequest(final WrappedSubcription subscription, final Context ctx, PagerData data) {
		super(subscription, ctx);
		mPagerData = data;
	}

	@Override
	public Result execute() throws RequestException {
		final Request request = new Request(getContext());
		request.modules = new Modules();
		request.modules.interested = new InterestedData();
		// Each execute passes the PagerData given to the constructor; the request keeps no paging
		// state of its own.
		request.modules.interested.setPagerData(mPagerData);

		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/plus/?data=" + encodeToJson(request), "GET", Result.class,
				this);
	}

	public static class Request extends ModulesRequest<Modules> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class Result extends ModulesResult<ResultData> implements Serializable {
	}

	public static class ResultData {
		public InterestedData interested;
	}

	public static class Modules {
		public InterestedData interested;
	}

	public static class InterestedData extends PagerData {
		public int count;
		public String emptyText;
		public String noPlusText;
		public ArrayList<UsersGroup> users;

		/**
		 * Plus status is derived, not sent: the user counts as plus when Util.isEmpty(noPlusText)
		 * holds, so a reply carrying noPlusText marks a non-plus user.
		 */
		public boolean getIsPlusUser() {
			return Util.isEmpty(noPlusText);
		}
	}

	public static class UsersGroup implements Serializable {
		public String groupText;
		public UserFull user;
		public int visitsCount;
		public ArrayList<Visit> visits;
	}

	public static class Visit implements Serializable {
		public int type;
		public long id, lastVisit;
		public String title;
		public int count;

		/**
		 * Lets a Visit be built empty beside the four-argument constructor, which leaves lastVisit
		 * at 0.
		 */
		public Visit() {
		}

		public Visit(int type, long id, String title, int count) {
			this.type = type;
			this.id = id;
			this.title = title;
			this.count = count;
		}
	}
}
