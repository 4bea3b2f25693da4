/*
 * Drives the profile screen by holding the loaded user and characteristics, running use cases
 * built over one repository and routing each result to the attached view. fetchProfile either
 * replays the cached user and characteristics or starts a load. That load's observer shows the
 * profile, then the characteristics, then requests similar profiles. Friend toggling and voting
 * run their own use cases and change the cached user only on a result without errors. setView must
 * be called before any fetch or click, since every callback reads the view, and destroy disposes
 * all five use cases.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.presenter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.profile.model.profile.FriendResult;
import sk.evlenex.sellevia.profile.model.profile.ProfileWithCharacteristics;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfileUsers;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfiles;
import sk.evlenex.sellevia.profile.model.profile.VoteResult;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.profiledemand.observer.NextDemandObserver;
import sk.evlenex.sellevia.profile.screen.viewprofile.MainProfileFragment;
import sk.evlenex.sellevia.profile.screen.viewprofile.view.MainProfileView;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileDemandsUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileWithRecUsersUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.ToggleFriendUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.VoteUseCase;

/**
 *
 * Presenter for viewing profiles
 *
 */
public class MainProfilePresenter implements Presenter<MainProfileView> {
    /**
     * Shown with a retry when a load returns a profile that lacks its user or its characteristics.
     */
    private static final String VIEW_NOT_VALID = "Vyskytol sa problém";


    /**
     * Sent as the count in every similar-profiles request, so each load asks for 3 recommended
     * users.
     */
    private int countRecommendUsers = 3;

    /**
     * Null until the first successful load or a setUserFullData call; toggle_friend_clicked
     * returns early while it is null.
     */
    private UserFull userFull;
    private ProfileCharacteristics characteristics;
    private SimilarProfiles similarProfiles;

    private GetProfileUseCase profileAndCharacteristicsUseCase;
    private GetProfileWithRecUsersUseCase profileWithRecUsersUseCase;
    private ToggleFriendUseCase toggleFriendUseCase;
    private VoteUseCase voteUseCase;
    private ProfileRepository repository;

    private MainProfileView profileView;

    /**
     * Set to true only when fetchProfile starts a real load, not when it replays cached data;
     * cleared by onNext or onError of either load observer.
     */
    private boolean fetching;

    private GetProfileDemandsUseCase profileDemandUseCase;

    /**
     * Queued by addPostAction and run once by onComplete of whichever load observer completes
     * first, then cleared; an onError path does not run or clear them.
     */
    private List<PostCompleteAction> actions;

    /**
     * All five use cases share the same repository, executor and post-execution thread, so their
     * results arrive on the same thread.
     */
    public MainProfilePresenter(ProfileRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        this.repository = repository;
        this.profileAndCharacteristicsUseCase = new GetProfileUseCase(repository, executor, thread);
        this.profileWithRecUsersUseCase = new GetProfileWithRecUsersUseCase(repository, executor, thread);
        this.toggleFriendUseCase = new ToggleFriendUseCase(repository, executor, thread);
        this.voteUseCase = new VoteUseCase(repository, executor, thread);
        this.profileDemandUseCase = new GetProfileDemandsUseCase(repository, executor, thread);

        actions = new ArrayList<>();
    }

    @Override
    public void setView(MainProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Disposing each use case drops its running subscription, so no callback reaches the view
        // after the screen is gone.
        profileAndCharacteristicsUseCase.dispose();
        profileWithRecUsersUseCase.dispose();
        toggleFriendUseCase.dispose();
        voteUseCase.dispose();
        profileDemandUseCase.dispose();
    }

    /**
     * Stores the loaded {@link UserFull} and sends it to the view to display
     *
     * @param userFull {@link UserFull} to be forwarded to view
     */
    private void handleUserFullResponse(UserFull userFull) {
        // The user is stored before it is shown so that handleUserCharacteristicsResponse, called
        // right after it, can read the stored user's status message.
        setUserFullData(userFull);
        profileView.showProfile(this.userFull);
    }

    /**
     * Stores the loaded {@link ProfileCharacteristics} and sends them to the view to display
     *
     * @param profileCharacteristics {@link ProfileCharacteristics} to be forwarded to view
     */
    private void handleUserCharacteristicsResponse(ProfileCharacteristics profileCharacteristics) {
        setProfileCharacteristicsData(profileCharacteristics);
        // Falls back to an empty status message when no user is stored yet, so characteristics can
        // still be shown before the user.
        String userStatusMessage = "";
        if (this.userFull != null) {
            userStatusMessage = this.userFull.getStatusMessage();
        }
        profileView.showCharacteristics(userStatusMessage, profileCharacteristics);
    }

    /**
     * Toggles friendship of the displayed user
     */
    public void toggle_friend_clicked() {
        if (userFull == null) {
            return;
        }

        // The target state is computed once at click time: if the user is currently a friend, this
        // asks for false, and the same value is later written locally on success.
        final boolean requestedFriend = !userFull.getFriend();
        toggleFriendUseCase.execute(new DisposableObserver<FriendResult>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FriendResult result) {
                // The result is dropped if the view is no longer valid, which keeps late responses
                // from touching a detached screen.
                if (!profileView.isValid()) {
                    return;
                }

                if (result != null && result.getErrors() != null) {
                    // The retry calls toggle_friend_clicked again, which recomputes the target
                    // from the current friend flag rather than reusing requestedFriend.
                    profileView.showError(result.getErrors().getFriends(), v -> toggle_friend_clicked());
                    return;
                }

                // The local state is set only on a result without errors, to the state this
                // request asked for at click time.
                userFull.setFriend(requestedFriend);
                profileView.friendStatusChanged(userFull.getFriend());
                if (result != null && result.getInfo() != null) {
                    profileView.showMessage(result.getInfo().getFriends());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!profileView.isValid()) {
                    return;
                }

                profileView.showError("Používateľa sa nepodarilo pridať", v -> toggle_friend_clicked());
            }
        }, new ToggleFriendUseCase.Params(userFull.getIdUser(), requestedFriend));
    }

    /**
     * Shows upload photo dialog with a given message
     * @param message Message for user
     */
    private void showUploadPhotoDialog(String message) {
        profileView.showUploadPhotoDialog(message);
    }

    /**
     * Votes for the displayed user
     */
    private void voteForUser() {
        // Reads userFull without a null check, so it requires a loaded user;
        // meeting_settings_clicked also dereferences the user before reaching this call.
        voteUseCase.execute(new DisposableObserver<VoteResult>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(VoteResult result) {
                if (!profileView.isValid()) {
                    System.out.println("view not valid");
                    return;
                }
                // Checks run in order: a null result, then server errors, then an optional info
                // message; the vote is recorded locally only after the first two pass.
                if (result == null) {
                    profileView.showError("Nepodarilo sa zahlasovat", null);
                    return;
                }
                if (result.error != null) {
                    profileView.showError(result.error.vote, null);
                    return;
                }
                if (result.info != null) {
                    profileView.showMessage(result.info.vote);
                }

                // Marks the cached user as already voted so later checks see the new state, then
                // updates the icon and passes the match flag from the result to the view.
                userFull.setVoteState(MainProfileFragment.CANVOTE_VOTED_YES);
                profileView.toggleVoteIcon(true);
                profileView.handleMeetVoted(true, result.match);
            }

            @Override
            public void onError(Throwable e) {
                if (!profileView.isValid()) {
                    return;
                }

                profileView.showError("Nepodarilo sa zahlasovat", null);
            }
        }, new VoteUseCase.Params(userFull.getIdUser()));
    }

    /**
     * Starts fetching user's full profile and characteristics
     *
     * @param idUser Id of the user
     */
    public void fetchProfile(int idUser, boolean isLoadingUser) {
        // Cached data is replayed only when no reload is forced and both parts are present; for
        // example fetchProfile(5, false) with both cached makes no request and shows the cached
        // data whatever the id.
        if (!isLoadingUser && userFull != null && characteristics != null) {
            handleUserFullResponse(userFull);
            handleUserCharacteristicsResponse(characteristics);
        } else {
            fetching = true;
            profileAndCharacteristicsUseCase.execute(new UserProfileObserver(idUser, isLoadingUser), new GetProfileUseCase.Params(idUser));
        }
    }

    /**
     * Starts fetching user's similar full profiles
     *
     * @param idUser Id of the user
     */
    public void fetchSimilarProfile(int idUser) {
        // Runs after each successful profile load, and again from the retry action if this load
        // fails.
        profileWithRecUsersUseCase.execute(new SimilarUserProfileObserver(idUser), new GetProfileWithRecUsersUseCase.Params(idUser, countRecommendUsers));
    }


    public void fetchSomethong() {
        profileView.showProfile(null);
    }

    /**
     * Shows settings in the view
     */
    private void openSettings() {
        profileView.openSettings();
    }

    public void room_clicked(int roomId, String roomName, int advertId) {
        profileView.openRooms(roomId, roomName, advertId);
    }

    //handles logic when meeting profile is clicked
    public void meeting_settings_clicked(boolean openSettings) {
        // A true flag only opens settings; the vote checks below run only when it is false.
        if (openSettings) {
            openSettings();
            return;
        }

        final UserFull user = getUserData();
        // A user without a profile photo gets the upload dialog and one with an unapproved photo
        // gets a message; only other vote states reach voteForUser.
        if (user.getVoteState() == MainProfileFragment.CANVOTE_NOPHOTO) {
            showUploadPhotoDialog("Hlasovať môžeš len ak máš profilovú fotku");
            return;
        }

        if (user.getVoteState() == MainProfileFragment.CANVOTE_PHOTO_NOT_APPROVED) {
            profileView.showMessage("Tvoja profilová fotka čaká na schválenie, skús to znova neskôr.");
            return;
        }

        voteForUser();
    }

    //handles logic when rp profile is clicked or rp edit button is clicked
    public void rp_edit_clicked(boolean goToEdit) {
        // A false flag opens the rp view, while a true flag opens the profile editor.
        if (!goToEdit) {
            profileView.openRp(false);
        } else
            profileView.openEditProfile();
    }

    public void albums_clicked() {
        profileView.openAlbums();
    }

    public void themeSettingsClicked() {

    }

    public UserFull getUserData() {
        return this.userFull;
    }

    public ProfileCharacteristics getProfileCharacteristics() {
        return this.characteristics;
    }

    public void setProfileCharacteristicsData(ProfileCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public void setUserFullData(UserFull userFull) {
        this.userFull = userFull;
    }

    /**
     * Starts loading profile demands for the given user
     *
     * @param observerTarget {@link sk.evlenex.sellevia.profile.screen.profiledemand.observer.NextDemandObserver.DemandObserverTarget}
     */
    public void startDemanding(NextDemandObserver.DemandObserverTarget observerTarget, int idUser) {
        // Demand results go to a NextDemandObserver wrapping the target, and this load does not
        // touch the fetching flag or the queued actions.
        profileDemandUseCase.execute(new NextDemandObserver(observerTarget), new GetProfileDemandsUseCase.Params(idUser));
    }

    public void change_photo_clicked() {
        profileView.showUploadPhotoDialog("Nahraj profilovú fotku");
    }

    private void handleRecommendUsersResponse(SimilarProfiles similarProfiles) {
        // The latest similar profiles are kept before they are shown, replacing any earlier
        // result.
        this.similarProfiles = similarProfiles;
        profileView.showSimilarUsers(similarProfiles);
    }

    /**
     * Actions added while no load is running wait until a later load observer completes.
     */
    public void addPostAction(PostCompleteAction action) {
        actions.add(action);
    }

    public boolean isFetching() {
        return fetching;
    }

    /**
     * Observer for notifying view when profile data were loaded
     */
    private class UserProfileObserver extends DisposableObserver<ProfileWithCharacteristics> {
        /**
         * The original arguments are kept so the retry actions repeat exactly the same
         * fetchProfile call.
         */
        int idUser;
        boolean isLoadingUser;

        UserProfileObserver(int idUser, boolean isLoadingUser) {
            this.idUser = idUser;
            this.isLoadingUser = isLoadingUser;
        }

        @Override
        public void onComplete() {
            // Runs every queued action once and empties the list, so an action added once never
            // runs after two completions.
            for (PostCompleteAction action : actions) {
                action.doAction();
            }
            actions.clear();
        }

        @Override
        public void onNext(ProfileWithCharacteristics profileWithCharacteristics) {
            // The flag is cleared before the validity check, so a detached view cannot leave
            // isFetching stuck at true.
            fetching = false;
            if (!profileView.isValid()) {
                return;
            }

            // Both the user and the characteristics are required; if either is missing, nothing is
            // stored and the view gets an error with a retry.
            if (profileWithCharacteristics.getCharacteristics() == null || profileWithCharacteristics.getUserFull() == null) {
                profileView.showError(VIEW_NOT_VALID, v -> fetchProfile(idUser, isLoadingUser));
                return;
            }

            handleUserFullResponse(profileWithCharacteristics.getUserFull());
            handleUserCharacteristicsResponse(profileWithCharacteristics.getCharacteristics());

            // Similar profiles are requested only after a complete profile has been stored and
            // shown.
            fetchSimilarProfile(idUser);
        }

        @Override
        public void onError(Throwable e) {
            fetching = false;
            if (!profileView.isValid()) {
                return;
            }

            if (e != null) {
                e.printStackTrace();
            }
            profileView.showError("Profil sa nepodarilo načítať", v -> fetchProfile(idUser, isLoadingUser));
        }
    }

    /**
     * Handles the similar-profiles load started from fetchSimilarProfile and keeps the user id for
     * its retry.
     */
    private class SimilarUserProfileObserver extends DisposableObserver<SimilarProfileUsers> {
        int idUser;

        SimilarUserProfileObserver(int idUser) {
            this.idUser = idUser;
        }

        @Override
        public void onComplete() {
            for (PostCompleteAction action : actions) {
                action.doAction();
            }
            actions.clear();
        }

        @Override
        public void onNext(SimilarProfileUsers similarProfileUsers) {
            // Also clears the shared fetching flag, even though this load never sets it.
            fetching = false;
            if (!profileView.isValid()) {
                return;
            }

            handleRecommendUsersResponse(similarProfileUsers.getSimilarProfiles());
        }

        @Override
        public void onError(Throwable e) {
            fetching = false;
            if (!profileView.isValid()) {
                return;
            }

            if (e != null) {
                e.printStackTrace();
            }
            // On failure an empty SimilarProfiles is shown first, replacing any earlier list, and
            // then an error offers a retry for the same user id.
            handleRecommendUsersResponse(new SimilarProfiles());
            profileView.showError("Podobné profily sa nepodarilo načítať", v -> fetchSimilarProfile(idUser));
        }
    }

    /**
     * Callback queued through addPostAction and run without arguments after a profile or
     * similar-profiles load completes.
     */
    public interface PostCompleteAction {
        void doAction();
    }
}
