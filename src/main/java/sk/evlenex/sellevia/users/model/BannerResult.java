/*
 * Pairs a banner with a boolean result flag, both as public fields.
 */
package sk.evlenex.sellevia.users.model;

public class BannerResult {
	public BannerModel banner;
	public boolean result;
}
