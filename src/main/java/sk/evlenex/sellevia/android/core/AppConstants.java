/*
 * Shared constants: two web addresses of help pages, on terms and on personal-data rules, and an
 * integer request code for meetings.
 */
package sk.evlenex.sellevia.android.core;

public class AppConstants {
    public static final String URL_VOP = "https://sellevia.evlenex.sk/napoveda/vseobecne-obchodne-podmienky";
    public static final String URL_PRIVACY = "https://sellevia.evlenex.sk/napoveda/zasady-ochrany-osobnych-udajov";

    public static final int REQUEST_CODE_MEETING = 93;
}
