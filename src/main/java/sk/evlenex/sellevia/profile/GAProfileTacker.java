/*
 * Holds label strings for tracking events, each action label built as module, separator, category,
 * separator, action. The strings are joined once when the class initializes, so assigning a new
 * modul or separator later does not change the labels already built.
 */
package sk.evlenex.sellevia.profile;

public class GAProfileTacker {

    public static String modul = "Medzistránka";
    public static String separator = " - ";
    public static String categoryPhoto = "profilovka";
    public static String categoryCharacteristics = "charakteristiky";
    public static String addPhoto = modul + separator + categoryPhoto + separator + "pridat profilovku";
    public static String continuePhoto = modul + separator + categoryPhoto + separator + "pokracovat";
    public static String skipPhoto = modul + separator + categoryPhoto + separator + "dialog-preskocit";
    public static String cancelPhoto = modul + separator + categoryPhoto + separator + "dialog-zrusit";
    public static String cancelCharacteritics = modul + separator + categoryCharacteristics + separator + "dialog-zrusit";
    public static String skipCharacteritics = modul + separator + categoryCharacteristics + separator + "dialog-preskocit";
    public static String continueCharacteristics = modul + separator + categoryCharacteristics + separator + "dialog-pokracovat";

}
