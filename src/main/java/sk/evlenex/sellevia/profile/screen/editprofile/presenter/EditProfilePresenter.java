/*
 * Drives the profile editing screen: it loads the form's item definitions, then the user's current
 * values, and sends edited values back to be saved. fetchProfileItems starts the chain, and its
 * observer inserts the items before calling fetchProfileValues with the same id, so values arrive
 * after the items they fill. Each request runs through a use case built with the executor from
 * TaskExecutor.get() and a UIThread, and destroy disposes all three. setView must be called before
 * any request finishes, because the callbacks dereference the stored view. Load results are
 * dropped when the view reports it is not valid.
 */
package sk.evlenex.sellevia.profile.screen.editprofile.presenter;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;

import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.profile.model.items.ProfileItems;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsList;
import sk.evlenex.sellevia.profile.model.items.Value;
import sk.evlenex.sellevia.profile.model.values.UserProfileValue;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.editprofile.view.EditPresentView;
import sk.evlenex.sellevia.profile.usecase.GetProfileItemsUseCase;
import sk.evlenex.sellevia.profile.usecase.GetProfileValuesUseCase;
import sk.evlenex.sellevia.profile.usecase.SaveProfileUseCase;

public class EditProfilePresenter implements Presenter<EditPresentView> {

    /**
     * Assigned only through setView and read by every callback. SaveProfileObserver captures the
     * instance current when saveChanges runs, so a later setView does not redirect a pending save.
     */
    private EditPresentView presentView;

    GetProfileItemsUseCase getProfileItemsUseCase;
    GetProfileValuesUseCase getProfileValuesUseCase;
    SaveProfileUseCase saveProfileUseCase;

    /**
     * All three use cases share the executor returned by TaskExecutor.get(), but each gets its own
     * UIThread instance.
     */
    public EditProfilePresenter( ProfileRepository profileRepository) {
        this.getProfileItemsUseCase = new GetProfileItemsUseCase(profileRepository, TaskExecutor.get(), new UIThread());
        this.getProfileValuesUseCase = new GetProfileValuesUseCase(profileRepository, TaskExecutor.get(), new UIThread());
        this.saveProfileUseCase = new SaveProfileUseCase(profileRepository, TaskExecutor.get(), new UIThread());
    }

    @Override
    public void destroy() {
        // All three are disposed together, since a save or either fetch may still be pending when
        // the screen ends.
        getProfileItemsUseCase.dispose();
        getProfileValuesUseCase.dispose();
        saveProfileUseCase.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(EditPresentView view) {
        this.presentView = view;
    }

    private void insertItemsToView(UserProfileItemsList userProfileItemsList){
        // The items are discarded when the view reports it is not valid.
        if(!presentView.isValid()) return;

        presentView.insertItems(userProfileItemsList);
    }

    /**
     * Values are the last step of the load chain, so the loading indicator is switched off here
     * rather than after the items arrive.
     */
    private void insertDataToVIew(UserProfileValue userProfileItemsList){
        if(!presentView.isValid()) return;

        presentView.insertValues(userProfileItemsList);
        presentView.toggleLoadingView(false);
    }


    /**
     * The id is stored in the observer so that the follow-up values request targets the same
     * profile.
     */
    public final void fetchProfileItems(int profileId) {
        this.getProfileItemsUseCase.execute(
                new EditProfilePresenter.ProfileItemsObserver(this,profileId),
                new GetProfileItemsUseCase.Params(profileId));
    }

    public final void fetchProfileValues(int profileId) {
        this.getProfileValuesUseCase.execute(
                new EditProfilePresenter.ProfileValuesObserver(this),
                new GetProfileValuesUseCase.Params(profileId));
    }

    public void showErrorRequestMessage(String message) {
        this.presentView.showErrorRequestMessage(message);
    }


    /**
     * Only the map's values are sent and the keys are discarded. The list order follows HashMap
     * iteration order, not the order in which the entries were put.
     */
    public final void saveChanges(HashMap<String, Value> values) {
        ArrayList<Value> newValues = new ArrayList<>(values.values());
        this.saveProfileUseCase.execute(
                new EditProfilePresenter.SaveProfileObserver(this.presentView),
                new SaveProfileUseCase.Params(newValues));
    }

    private static final class ProfileItemsObserver extends DisposableObserver<UserProfileItemsList> {

        EditProfilePresenter presenter;
        final int userId;

        ProfileItemsObserver(EditProfilePresenter presenter, int userId) {
            this.presenter = presenter;
            this.userId = userId;
        }

        @Override public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            // A failure to load the items ends the chain, so no values request is made.
            this.presenter.showErrorRequestMessage("");
            Log.e("ProfileItemsObserver", "onError");
        }

        @Override public void onNext(UserProfileItemsList items) {
            presenter.insertItemsToView(items);
            // This runs even when insertItemsToView skipped an invalid view, so the values request
            // is still issued in that case.
            this.presenter.fetchProfileValues(userId);
        }
    }

    private static final class ProfileValuesObserver extends DisposableObserver<UserProfileValue> {

        EditProfilePresenter presenter;

        public ProfileValuesObserver(EditProfilePresenter presenter) {
            this.presenter = presenter;
        }

        @Override public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e("ProfileItemsObserver", "onError");
            this.presenter.showErrorRequestMessage("");
        }

        @Override public void onNext(UserProfileValue values) {
            presenter.insertDataToVIew(values);
        }
    }

    /**
     * Holds the view directly rather than the presenter, and handles the save response on it.
     */
    private static final class SaveProfileObserver extends DisposableObserver<ProfileItems> {
        EditPresentView presentView;

        public SaveProfileObserver(
                EditPresentView presentView) {
            this.presentView = presentView;
        }

        /**
         * The loading button is hidden on completion and on error.
         */
        @Override public void onComplete() {
            this.presentView.hideLoadingButtonView();
        }

        @Override
        public void onError(Throwable e) {
            this.presentView.hideLoadingButtonView();
            this.presentView.showErrorRequestMessage("Vyskytla sa neočakávaná chyba");
        }

        @Override public void onNext(ProfileItems items) {
            // A true result is reported as success. A false result carries server errors, which
            // are examined instead. On normal completion, onComplete then hides the loading button
            // in either case.
            if (items.isResult()) {
                this.presentView.showSuccesRequestMessage("Profil bol uložený");
            } else {
                handleProfileItemError(items, "Vyskytla sa neočakávaná chyba");
            }
        }

        private void handleProfileItemError(ProfileItems items, String defaultMessage) {
            // Only the first error entry is ever considered. A null list or a null first entry
            // falls back to the generic message.
            if (items.getErrors() == null || items.getErrors().get(0) == null) {
                this.presentView.showErrorRequestMessage("Vyskytla sa neočakávaná chyba");
            } else {
                this.parseErrorItem(items, defaultMessage);
            }

        }

        private void parseErrorItem(ProfileItems items, String defaultMessage) {
            String message = items.getErrors().get(0).getMessage();
            // A null or empty message is replaced by defaultMessage; both call paths pass the same
            // generic text.
            if (message == null || message.length() == 0) {
                message = defaultMessage;
            }

            // Without an error id there is no field to target, so the message is shown as a
            // general error and the save button is not re-enabled.
            if (items.getErrors().get(0).getId() == null || items.getErrors().get(0).getId().isEmpty()) {
                this.presentView.showErrorRequestMessage(message);
            } else {
                // errors tied to a field scroll to it; otherwise the message is shown
                if (!this.presentView.scrollToBadField(items.getErrors().get(0).getId(), message)) {
                    this.presentView.showErrorRequestMessage(message);
                }
                // The save button is re-enabled on the field-error path whether or not the scroll
                // succeeded.
                this.presentView.enableSaveButton();
            }
        }
    }
}
