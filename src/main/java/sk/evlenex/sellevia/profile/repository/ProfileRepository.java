/*
 * Declares the data-access contract for the profile feature. Each operation takes the Params
 * object of a matching use case and returns an RxJava Observable of a result model, so callers
 * subscribe instead of blocking. The read operations cover simple and full user records, profile
 * items and values, notes, demands, characteristics and similar users. The write operations cover
 * saving the profile and theme, adding or removing friends, reporting, voting and answering
 * demands. EditProfilePresenter and EditThemePresenter both receive an implementation through
 * their constructors, and the edit presenter passes it into each of its use cases.
 */
package sk.evlenex.sellevia.profile.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.model.UserProfileSimple;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.profile.model.items.ProfileItems;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsList;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsListSimple;
import sk.evlenex.sellevia.profile.model.note.UserNote;
import sk.evlenex.sellevia.profile.model.profile.FriendResult;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemandAnswer;
import sk.evlenex.sellevia.profile.model.profile.ProfileWithCharacteristics;
import sk.evlenex.sellevia.profile.model.profile.ReportProfileResult;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfileUsers;
import sk.evlenex.sellevia.profile.model.profile.ThemeResult;
import sk.evlenex.sellevia.profile.model.profile.VoteResult;
import sk.evlenex.sellevia.profile.model.values.UserProfileValue;
import sk.evlenex.sellevia.profile.model.values.UserProfileValueSimple;
import sk.evlenex.sellevia.profile.usecase.GetProfileItemsSimpleUseCase;
import sk.evlenex.sellevia.profile.usecase.GetProfileItemsUseCase;
import sk.evlenex.sellevia.profile.usecase.GetProfileSimpleUseCase;
import sk.evlenex.sellevia.profile.usecase.GetProfileValuesSimpleUseCase;
import sk.evlenex.sellevia.profile.usecase.GetProfileValuesUseCase;
import sk.evlenex.sellevia.profile.usecase.GetUserNoteUseCase;
import sk.evlenex.sellevia.profile.usecase.SaveProfileUseCase;
import sk.evlenex.sellevia.profile.usecase.SaveThemeUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.AnswerProfileDemandUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetCharacteristicsUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileDemandsUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileWithRecUsersUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetUserFullUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetUserSimpleUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.ReportProfileUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.ToggleFriendUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.VoteUseCase;

public interface ProfileRepository {

    Observable<UserProfileSimple> fetchUserProfileSimple(GetProfileSimpleUseCase.Params params);

    Observable<SimilarProfileUsers> fetchSimilarProfileUsers(GetProfileWithRecUsersUseCase.Params params);

    /**
     * Produces a UserProfileItemsList, the form structure that EditProfilePresenter inserts into
     * its view before it asks for the matching values.
     */
    Observable<UserProfileItemsList> fetchUserProfileItemsListData(GetProfileItemsUseCase.Params params);

    Observable<UserProfileValue> fetchUserProfileValuesData(GetProfileValuesUseCase.Params params);

    Observable<UserProfileItemsListSimple> fetchUserProfileItemsListSimpleData(GetProfileItemsSimpleUseCase.Params params);

    Observable<UserProfileValueSimple> fetchUserProfileValuesSimpleData(GetProfileValuesSimpleUseCase.Params params);

    /**
     * Returns ProfileItems rather than a bare flag. SaveProfileObserver reads isResult and the
     * first entry of getErrors on this type to choose between a success message, a field scroll or
     * a general error.
     */
    Observable<ProfileItems> saveUserProfileData(SaveProfileUseCase.Params params);

    Observable<UserNote> fetchUserNoteData(GetUserNoteUseCase.Params params);

    /**
     * addFriend and removeFriend share one Params type and one FriendResult type. The choice of
     * method alone decides the direction of the change.
     */
    Observable<FriendResult> addFriend(ToggleFriendUseCase.Params params);

    Observable<FriendResult> removeFriend(ToggleFriendUseCase.Params params);

    Observable<ReportProfileResult> reportUser(ReportProfileUseCase.Params params);

    Observable<ThemeResult> saveThemeData(SaveThemeUseCase.Params params);

    Observable<ProfileDemand> getProfileDemand(GetProfileDemandsUseCase.Params params);

    Observable<ProfileDemandAnswer> answerProfileDemand(AnswerProfileDemandUseCase.Params params);

    Observable<VoteResult> voteForUser(VoteUseCase.Params params);

    Observable<UserSimple> fetchUserSimple(GetUserSimpleUseCase.Params params);

    Observable<UserFull> fetchUserFull(GetUserFullUseCase.Params params);

    Observable<ProfileWithCharacteristics> fetchUserProfile(GetProfileUseCase.Params params);

    Observable<ProfileCharacteristics> fetchProfileCharacteristics(GetCharacteristicsUseCase.Params params);
}
