/*
 * Wraps one SimilarProfiles value and exposes it through a getter.
 */
package sk.evlenex.sellevia.profile.model.profile;

public class SimilarProfileUsers {
	private SimilarProfiles similarProfiles;

	public SimilarProfiles getSimilarProfiles() {
		return similarProfiles;
	}
}
