/*
 * Holds the string codes for sex: "1" male, "2" female.
 */
package sk.evlenex.sellevia.registration;

public class Constants {
    public static final String MaleSex = "1" ;
    public static final String FemaleSex = "2";
}
