/*
 * Turns an integer theme id from ThemesList into a new Theme object built on the context given at
 * construction, and reports which ids exist. Both getTheme overloads switch over the same
 * seventeen ids and construct the matching theme class, and the two-argument form also passes the
 * action bar flag. getAllThemes hands callers the ThemesList ids, and each of those ids has its
 * own case in both switches. Iterating that list and calling getTheme therefore yields one
 * distinct theme class per id. Nothing is cached, so every call constructs a fresh theme instance.
 */
package sk.evlenex.sellevia.sellevia_theme;

import android.content.Context;

import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.sellevia_theme.themes.BabieLetoTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.CicmanyTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.DiscoTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.DivaTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.EleganTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.FestivalTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.GalaxiaTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.GrafityTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.HorskaLukaTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.JarTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.KaleidoskopTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.KryhyTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.KyticaTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.LouiseTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.SelleviaTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.SlovenskoTheme;
import sk.evlenex.sellevia.sellevia_theme.themes.ZimaTheme;

/**
 * Implements the ThemeFactory contract for this module; the context read by both switches is
 * inherited, since this class declares no field of its own.
 */
public class SelleviaThemeFactory extends ThemeFactory {

    /**
     * The context is handed straight to ThemeFactory and is the one every theme built later
     * receives.
     */
    public SelleviaThemeFactory(Context context) {
        super(context);
    }

    /**
     * Picks the theme by id using each theme class's one-argument constructor, so the action bar
     * setting is left to that class.
     */
    @Override
    public Theme getTheme(int theme) {
        // Any id without a case falls back to the Sellevia theme, so this never returns null. That
        // covers 0, negative values and ids removed from ThemesList. The SELLEVIA case and the
        // default produce the same result.
        switch (theme) {
            // Example: getTheme(45) matches ZIMA and builds a ZimaTheme, while getTheme(3), an
            // unused id between HORSKA_LUKA (2) and LOUISE (4), reaches the default.
            case ThemesList.BABIE_LETO:
                return new BabieLetoTheme(context);
            case ThemesList.CICMANY:
                return new CicmanyTheme(context);
            case ThemesList.DISCO:
                return new DiscoTheme(context);
            case ThemesList.DIVA:
                return new DivaTheme(context);
            case ThemesList.ELEGAN:
                return new EleganTheme(context);
            case ThemesList.FESTIVAL:
                return new FestivalTheme(context);
            case ThemesList.GALAXIA:
                return new GalaxiaTheme(context);
            case ThemesList.GRAFITY:
                return new GrafityTheme(context);
            case ThemesList.HORSKA_LUKA:
                return new HorskaLukaTheme(context);
            case ThemesList.JAR:
                return new JarTheme(context);
            case ThemesList.KALEIDOSKOP:
                return new KaleidoskopTheme(context);
            case ThemesList.KRYHY:
                return new KryhyTheme(context);
            case ThemesList.KYTICA:
                return new KyticaTheme(context);
            case ThemesList.LOUISE:
                return new LouiseTheme(context);
            case ThemesList.SELLEVIA:
                return new SelleviaTheme(context);
            case ThemesList.SLOVENSKO:
                return new SlovenskoTheme(context);
            case ThemesList.ZIMA:
                return new ZimaTheme(context);
            default:
                return new SelleviaTheme(context);
        }
    }

    /**
     * Same lookup as the overload above, but each constructor also receives coloredActionBar;
     * getTheme(9, true), for instance, builds new KyticaTheme(context, true).
     */
    @Override
    public Theme getTheme(int theme, boolean coloredActionBar) {
        // Mirrors the single-argument overload case for case and passes coloredActionBar through.
        // When a theme is added, give it a case in both switches and an entry in
        // ThemesList.getAllTheme. Otherwise the missing path silently shows the Sellevia theme.
        switch (theme) {
            case ThemesList.BABIE_LETO:
                return new BabieLetoTheme(context, coloredActionBar);
            case ThemesList.CICMANY:
                return new CicmanyTheme(context, coloredActionBar);
            case ThemesList.DISCO:
                return new DiscoTheme(context, coloredActionBar);
            case ThemesList.DIVA:
                return new DivaTheme(context, coloredActionBar);
            case ThemesList.ELEGAN:
                return new EleganTheme(context, coloredActionBar);
            case ThemesList.FESTIVAL:
                return new FestivalTheme(context, coloredActionBar);
            case ThemesList.GALAXIA:
                return new GalaxiaTheme(context, coloredActionBar);
            case ThemesList.GRAFITY:
                return new GrafityTheme(context, coloredActionBar);
            case ThemesList.HORSKA_LUKA:
                return new HorskaLukaTheme(context, coloredActionBar);
            case ThemesList.JAR:
                return new JarTheme(context, coloredActionBar);
            case ThemesList.KALEIDOSKOP:
                return new KaleidoskopTheme(context, coloredActionBar);
            case ThemesList.KRYHY:
                return new KryhyTheme(context, coloredActionBar);
            case ThemesList.KYTICA:
                return new KyticaTheme(context, coloredActionBar);
            case ThemesList.LOUISE:
                return new LouiseTheme(context, coloredActionBar);
            case ThemesList.SELLEVIA:
                return new SelleviaTheme(context, coloredActionBar);
            case ThemesList.SLOVENSKO:
                return new SlovenskoTheme(context, coloredActionBar);
            case ThemesList.ZIMA:
                return new ZimaTheme(context, coloredActionBar);
            default:
                return new SelleviaTheme(context, coloredActionBar);
        }
    }

    /**
     * Lists the selectable ids in ThemesList's declared order, which is neither numeric nor
     * alphabetical: 1, 101, 2, 4, 100 and so on.
     */
    @Override
    public List<Integer> getAllThemes() {
        return ThemesList.getAllTheme();
    }
}
