/*
 * Sends a ping for a named section to the general endpoint and can ask for extra modules in the
 * same GET. The constructor only stores its arguments; execute picks one of three module shapes,
 * and each shape carries ping and versions. ResultData holds every module that any shape can
 * return, so a caller should read only the modules its own shape requested.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import com.google.gson.annotations.Expose;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PingData;

public class PingRequest extends SelleviaExecutable<PingRequest.Result> {

	private final String mSectionName;
	private final boolean mAddUserSimpleRequest;
	/**
	 * Nullable; null means no full-user module is requested.
	 */
	private final Integer mUserFullId;

	public PingRequest(final WrappedSubcription subscription, final Context ctx, String sectionName, boolean addUserSimpleRequest, Integer userFullId) {
		super(subscription, ctx);
		mSectionName = sectionName;
		mAddUserSimpleRequest = addUserSimpleRequest;
		mUserFullId = userFullId;
	}

	@Override
	public Result execute() throws RequestException {
		final PingSection section = new PingSection(mSectionName);
		// Declared with the raw Request type, so modules is typed as Object and each branch casts
		// it before filling fields.
		final Request request;

		// The flag outranks the id: with addUserSimpleRequest true and userFullId 42,
		// ModulesExtended1 is built and the id is ignored.
		if (mAddUserSimpleRequest) {
			request = new Request(getContext());
			request.modules = new ModulesExtended1();
			((ModulesExtended1) request.modules).ping = section;
			((ModulesExtended1) request.modules).userSimple = JSONObject.NULL;
			((ModulesExtended1) request.modules).versions = JSONObject.NULL;
		} else if(mUserFullId != null) {
			// Reached only with a non-null id, so unboxing it into UserFullPing's int cannot
			// throw.
			request = new Request(getContext());
			request.modules = new ModulesExtended3();
			((ModulesExtended3) request.modules).ping = section;
			((ModulesExtended3) request.modules).userFull = new UserFullPing(mUserFullId);
			((ModulesExtended3) request.modules).versions = JSONObject.NULL;
		} else {
			// Neither extra is requested, so only ping and versions are sent.
			request = new Request(getContext());
			request.modules = new ModulesExtended2();
			((ModulesExtended2) request.modules).ping = section;
			((ModulesExtended2) request.modules).versions = JSONObject.NULL;
		}

		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/general?data=" + encodeToJson(request), "GET", Result.class, this);
	}

	public static class Request<T> extends ModulesRequest<T> {

		public Request(Context ctx) {
			super(ctx);
		}
	}

	public static class Result extends ModulesResult<ResultData> {
	}

	public static class PingSection {
		public String section;

		public PingSection(final String section) {
			this.section = section;
		}
	}

	public static class ModulesExtended1 {
		public PingSection ping;
		public Object userSimple;
		public Object versions;
	}

	public static class ModulesExtended2 {
		public PingSection ping;
		public Object versions;
	}

	public static class ModulesExtended3 {
		public PingSection ping;
		public UserFullPing userFull;
		public Object versions;
	}

	/**
	 * Names, by id, the user whose full profile is requested.
	 */
	public static class UserFullPing {
		public final int idUser;

		public UserFullPing(int idUser) {
			this.idUser = idUser;
		}
	}
	public static class ResultData {
		public UserSimple userSimple;
		public ResultDataSub ping;
		public Versions versions;
		public UserFull userFull;
	}

	/**
	 * Each entry pairs a version string with a long timestamp, for locations, gallery categories
	 * and the Android app.
	 */
	public static class Versions {
		public VersionData locations;
		public VersionData galleryCategories;
		public VersionData androidApp;
	}

	public static class ResultDataSub {
		public PingData notifications;
		public GetLongPollUrlRequest.SecureChannelData secureChannel;

		@Expose
		private String webmailLink, otlt;
		@Expose
		private boolean hasPlus;
		@Expose
		private int gdpr;

		public String getWebmailLink() {return webmailLink;}
		public String getOtlt() {return otlt;}
		public boolean hasPlus() {return hasPlus;}
		public int getGdpr() {return gdpr;}

		@Override
		public String toString() {
			return "ResultDataSub{" +
					"notifications=" + notifications +
					", secureChannel=" + secureChannel +
					", webmailLink='" + webmailLink + '\'' +
					'}';
		}
	}

	public static class VersionData {
		public String version;
		public long timestamp;
	}

}
