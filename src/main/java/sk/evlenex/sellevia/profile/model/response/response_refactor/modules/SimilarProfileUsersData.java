/*
 * Response wrapper whose modules field is directly the SimilarProfileUsers payload, without an
 * inner holder.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.SimilarProfileUsers;

public class SimilarProfileUsersData {
    public SimilarProfileUsers modules;
}
