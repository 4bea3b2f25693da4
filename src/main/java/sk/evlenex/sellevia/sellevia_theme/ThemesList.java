package sk.evlenex.sellevia.sellevia_theme;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * The ids are sparse and not declared in numeric order. Each one needs a matching case in both
 * SelleviaThemeFactory.getTheme overloads.
 */
public class ThemesList {
    public static final int SELLEVIA = 1;
    public static final int FESTIVAL = 101;
    public static final int HORSKA_LUKA = 2;
    public static final int LOUISE = 4;
    public static final int KRYHY = 100;
    public static final int GRAFITY = 8;
    public static final int KYTICA = 9;
    public static final int ELEGAN = 14;
    public static final int DISCO = 18;
    public static final int GALAXIA = 23;
    public static final int CICMANY = 27;
    public static final int DIVA = 28;
    public static final int SLOVENSKO = 33;
    public static final int JAR = 34;
    public static final int BABIE_LETO = 43;
    public static final int ZIMA = 45;
    public static final int KALEIDOSKOP = 47;

    /**
     * Source-only marker with no members; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE) public @interface Theme {}

    /**
     * Builds a new mutable list on every call, so callers may change it freely. This order is what
     * SelleviaThemeFactory.getAllThemes returns.
     */
    public static List<Integer> getAllTheme() {
        List<Integer> themes = new ArrayList<>();
        themes.add(SELLEVIA);
        themes.add(FESTIVAL);
        themes.add(HORSKA_LUKA);
        themes.add(LOUISE);
        themes.add(KRYHY);
        themes.add(GRAFITY);
        themes.add(KYTICA);
        themes.add(ELEGAN);
        themes.add(DISCO);
        themes.add(GALAXIA);
        themes.add(CICMANY);
        themes.add(DIVA);
        themes.add(SLOVENSKO);
        themes.add(JAR);
        themes.add(BABIE_LETO);
        themes.add(ZIMA);
        themes.add(KALEIDOSKOP);
        return themes;
    }
}
