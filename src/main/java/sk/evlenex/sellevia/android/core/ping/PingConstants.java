/*
 * Holds the section-name strings used as ping parameters; OTHER is what
 * PingParamControllerImpl.getSection returns when no section supplier is registered.
 */
package sk.evlenex.sellevia.android.core.ping;

public class PingConstants {
	
	public static final class Sections {
		public static final String PROFILE = "profil";
		public static final String FRIENDS = "priatelia";
		public static final String PHOTOS = "fotky";
		public static final String RP = "rp";

		//specialna sekcia pre ina pouzitie
		public static final String OTHER = "ine";

	}

}
