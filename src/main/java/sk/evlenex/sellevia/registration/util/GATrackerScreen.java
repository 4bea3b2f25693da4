/*
 * Groups public static string labels for the registration screens, one per constant; every label
 * shares the same leading registration text, followed by the step it names.
 */
package sk.evlenex.sellevia.registration.util;

public class GATrackerScreen {

	// Registration
	public static final String registration_telefon = "Registracia - mobilne cislo";
	public static final String registration_heslo = "Registracia - heslo";
	public static final String registration_nick = "Registracia - nick";
	public static final String registration_asl = "Registracia - ASL";
	public static final String registration_ok = "Registracia - ucet vytvoreny";
}
