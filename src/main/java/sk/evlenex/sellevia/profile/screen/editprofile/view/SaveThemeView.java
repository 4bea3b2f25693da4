/*
 * Marker view type for the theme screen; adds nothing to PresentView.
 */
package sk.evlenex.sellevia.profile.screen.editprofile.view;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface SaveThemeView extends PresentView {
}
