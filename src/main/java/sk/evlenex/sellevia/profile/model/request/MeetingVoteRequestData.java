/*
 * Builds an authenticated meeting vote request for one opponent, nesting the opponent id and the
 * vote under a meeting block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class MeetingVoteRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public static final int NO = 0;
	public static final int YES = 1;

	public MeetingVoteRequestData(AuthData auth, long idOponent) {
		super(auth);
		// The public constructor always sends YES (1), so callers cannot pick the vote.
		modules = new RequestData(idOponent, YES);
	}

	class RequestData {

		public Data meeting;

		RequestData(long idOponent, int vote) {
			meeting = new Data();
			meeting.idOponent = idOponent;
			meeting.vote = vote;
		}

		class Data {
			public long idOponent;
			public int vote;
		}
	}

}
