/*
 * Response wrapper nesting the VoteResult under modules.meeting, unwrapped after a vote request.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.VoteResult;

public class MeetingVoteData {
    public VoteModules modules;

    public static class VoteModules {
        public VoteResult meeting;
    }
}
