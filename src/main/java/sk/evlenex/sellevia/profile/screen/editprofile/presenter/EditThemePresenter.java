/*
 * Supplies the theme-editing screen with every theme that a ThemeFactory offers. setThemeFactory
 * must be called before getThemeList, because getThemeList reads the factory directly. The
 * repository and view are stored, but the shown methods issue no request, and the lifecycle
 * callbacks do nothing.
 */
package sk.evlenex.sellevia.profile.screen.editprofile.presenter;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.editprofile.view.SaveThemeView;

public class EditThemePresenter implements Presenter<SaveThemeView> {
    private SaveThemeView saveThemeView;
    private ProfileRepository repository;

    private ThemeFactory themeFactory;

    public EditThemePresenter(ProfileRepository profileRepository) {
        this.repository = profileRepository;
    }


    @Override public void setView(SaveThemeView view) {
        this.saveThemeView = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void setThemeFactory(ThemeFactory themeFactory) {
        this.themeFactory = themeFactory;
    }

    public List<Theme> getThemeList() {
        List<Theme> themes = new ArrayList<>();
        // getAllThemes yields theme ids, and each id is resolved back into a Theme, so the
        // returned list keeps the factory's id order.
        for (int id : themeFactory.getAllThemes() ) {
            themes.add(this.themeFactory.getTheme(id));
        }
        return themes;
    }
}
