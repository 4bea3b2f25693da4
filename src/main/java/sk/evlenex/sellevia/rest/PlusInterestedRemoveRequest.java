/*
 * Removes one user from the interested list with a DELETE to the plus endpoint. The target id
 * travels inside the URL-encoded data parameter, not in a body. execute nests the id as
 * modules.interested.idUser and returns the server's SimpleResult.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class PlusInterestedRemoveRequest extends SelleviaExecutable<SimpleResult> {

	/**
	 * Set once in the constructor from idUser.
	 */
	private int mRemoveId;

	public PlusInterestedRemoveRequest(WrappedSubcription wrappedSubscription, Context context, int idUser) {
		super(wrappedSubscription, context);
		mRemoveId = idUser;
	}

	@Override
	public SimpleResult execute() throws RequestException {
		final RequestDelete request = new RequestDelete(getContext());
		request.modules = new ModulesDelete();
		request.modules.interested = new InterestedDataDelete();
		request.modules.interested.idUser = mRemoveId;

		// The listing request in PlusInterestedRequest uses the same endpoint and query-string
		// form; only the method differs.
		return getOkHttpService().makeJSONRequest("https://api.social.example/app/v2.4.2/plus/?data=" + encodeToJson(request), "DELETE", SimpleResult.class,
				this);
	}

	public static class RequestDelete extends ModulesRequest<ModulesDelete> {
		public RequestDelete(Context context) {
			super(context);
		}
	}

	public static class ModulesDelete {
		public InterestedDataDelete interested;
	}

	public static class InterestedDataDelete {
		public int idUser;
	}
}
