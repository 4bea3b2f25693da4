/*
 * Wraps the shared libphonenumber PhoneNumberUtil singleton. parseNumber turns raw input into a
 * PhoneNumber using a default region, and the two isValidNumber overloads check a number against
 * one region or against any region.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class Util {
    public static PhoneNumber parseNumber(String rawNumber, String regionCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber number  = null;
        try {
            // On a NumberParseException the stack trace is printed and null is returned, so
            // callers must check for null before validating.
            number = phoneUtil.parse(rawNumber, regionCode);

        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return number;
    }

    public static boolean isValidNumber(PhoneNumber phoneNumber, String regionCode) {
        return PhoneNumberUtil.getInstance().isValidNumberForRegion(phoneNumber, regionCode);
    }
    public static boolean isValidNumber(PhoneNumber phoneNumber) {
        return PhoneNumberUtil.getInstance().isValidNumber(phoneNumber);
    }
}
