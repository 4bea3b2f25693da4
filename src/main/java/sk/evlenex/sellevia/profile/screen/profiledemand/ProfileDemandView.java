/*
 * Operations the presenter calls on the dialog: dismissing it, drawing a demand's question, and
 * showing or hiding each of its panels through a boolean flag.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;

public interface ProfileDemandView extends PresentView {

    void dismissDialog();

    void drawNewQuestion(ProfileDemand actualDemand);

    void toggleLoadingVisibility(boolean show);

    void toggleFailVisibility(boolean show);

    void toggleSuccessVisibility(boolean show);

    void toggleQuestionVisibility(boolean show);

    void togglePhotoVisibility(boolean show);
}
