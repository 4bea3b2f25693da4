/*
 * Immutable value that pairs a flag drawable resource with a numeric international dialling code
 * and its display text. It also holds int constants for the supported codes.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.model;

import androidx.annotation.IntDef;

import java.io.Serializable;

public class CountryCode implements Serializable {
    private final int flagDrawable;
    private final int numberCode;
    private final String textCode;

    public static final int OTHER = 0;
    public static final int SVK = 421;
    public static final int PL = 48;
    public static final int CZ = 420;
    public static final int HUN = 36;
    public static final int GE = 49;
    public static final int AUT = 43;
    public static final int GB = 44;
    public static final int IRL = 353;
    public static final int SUI = 41;
    public static final int USA = 1;

    public CountryCode(int flagDrawable, int numberCode) {
        this.flagDrawable = flagDrawable;
        this.numberCode = numberCode;
        // The display text is built once in the constructor. For example, 421 becomes "+421", and
        // OTHER yields "+0".
        this.textCode = "+" + numberCode;
    }

    public int getFlagDrawable() {
        return flagDrawable;
    }

    public int getNumberCode() {
        return numberCode;
    }

    public String getTextCode() {
        return textCode;
    }

    @IntDef({
            OTHER,
            USA,
            SVK,
            PL,
            CZ,
            HUN,
            GE,
            AUT,
            GB,
            IRL,
            SUI
    })
    public @interface Code {};
}
