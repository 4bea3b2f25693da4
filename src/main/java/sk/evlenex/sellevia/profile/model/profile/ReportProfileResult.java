/*
 * Carries no fields; only an empty constructor.
 */
package sk.evlenex.sellevia.profile.model.profile;

public class ReportProfileResult {

	public ReportProfileResult() {
	}
}
