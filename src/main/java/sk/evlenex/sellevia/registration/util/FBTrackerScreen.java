/*
 * Holds a single public string constant used as a screen name for registration.
 */
package sk.evlenex.sellevia.registration.util;

public class FBTrackerScreen {
	// Registration
	public static final String registration_ok = "Dokoncenie registracie";
}
