/*
 * Declares the callbacks a presenter uses to drive the profile editing screen: filling categories
 * and values, switching the loading and save controls, reporting request outcomes and locating a
 * bad field.
 */
package sk.evlenex.sellevia.profile.screen.editprofile.view;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsList;
import sk.evlenex.sellevia.profile.model.values.UserProfileValue;

public interface EditPresentView extends PresentView {

    void insertItems(UserProfileItemsList items);
    void toggleLoadingView(boolean toggle);
    void insertValues(UserProfileValue valuesList);
    void showErrorRequestMessage(String message);
    void disableSaveButton();
    void enableSaveButton();
    void hideLoadingButtonView();
    boolean isValid();
    boolean isSaveEnable();
    void showSuccesRequestMessage(String message);
    /**
     * In the implementation shown, true means the field was found in the list.
     */
    boolean scrollToBadField(String categoryId, String fieldName);
    void saveProfile();
}
