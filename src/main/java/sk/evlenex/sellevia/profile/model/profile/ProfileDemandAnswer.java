/*
 * Carries only the boolean result of a profile demand answer.
 */
package sk.evlenex.sellevia.profile.model.profile;

public class ProfileDemandAnswer {
	public boolean result;
}
