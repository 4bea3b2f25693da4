/*
 * Implements ProfileRepository by turning use-case Params into request bodies, sending them
 * through a ProfileApi built once from the shared SelleviaApi, and unwrapping the typed payload
 * from each response. The network-backed methods follow one path: authenticatedApi receives a
 * lambda that builds the request with the current auth data and calls the ProfileApi method, then
 * map walks response.data.modules down to the field the caller needs. The only state is the
 * SelleviaApi and the ProfileApi it created, and the request builders read auth data from the
 * former each time they run. Friend toggles tolerate a response without data, and a report yields
 * an empty result object whatever the response holds.
 */
package sk.evlenex.sellevia.profile.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.model.UserProfileSimple;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.profile.api.ProfileApi;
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
import sk.evlenex.sellevia.profile.model.request.FriendResultRequestData;
import sk.evlenex.sellevia.profile.model.request.MeetingVoteRequestData;
import sk.evlenex.sellevia.profile.model.request.ProfileDemandAnswerRequestData;
import sk.evlenex.sellevia.profile.model.request.ProfileDemandRequestData;
import sk.evlenex.sellevia.profile.model.request.ReportUserRequestData;
import sk.evlenex.sellevia.profile.model.request.SaveProfileItemsRequestData;
import sk.evlenex.sellevia.profile.model.request.SaveThemeRequestData;
import sk.evlenex.sellevia.profile.model.request.UserNoteRequestData;
import sk.evlenex.sellevia.profile.model.request.UserProfileItemsListRequestData;
import sk.evlenex.sellevia.profile.model.request.UserProfileItemsListSimpleRequestData;
import sk.evlenex.sellevia.profile.model.request.UserProfileRequestData;
import sk.evlenex.sellevia.profile.model.request.UserProfileSimpleRequestData;
import sk.evlenex.sellevia.profile.model.request.UserProfileValuesRequestData;
import sk.evlenex.sellevia.profile.model.request.UserProfileValuesSimpleRequestData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.FriendResultData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.MeetingVoteData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileDemandAnswerData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileDemandData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileItemsListData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileItemsSimpleListData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileSimpleData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileWithCharacteristicsData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.SaveProfileValuesData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.SaveThemeData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.SimilarProfileUsersData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserFullData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserNoteData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserProfileValuesData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserProfileValuesSimpleData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserSimpleData;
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

public class ProfileDataRepository implements ProfileRepository {
    private static final String TAG = ProfileDataRepository.class.getCanonicalName();

    /**
     * Shared client that supplies the authentication wrapper, the per-request auth data and the
     * factory that built profileApi.
     */
    private SelleviaApi apiManager;
    /**
     * Created once in the constructor and reused by the request methods, so they all go through
     * this one interface instance.
     */
    private ProfileApi profileApi;

    public ProfileDataRepository(SelleviaApi apiManager) {
        this.apiManager = apiManager;
        // createApi runs here, once, so the SelleviaApi must be usable at construction time, and a
        // null apiManager makes this line throw.
        profileApi = apiManager.createApi(ProfileApi.class);
    }

    @Override
    public Observable<ProfileCharacteristics> fetchProfileCharacteristics(GetCharacteristicsUseCase.Params params) {
        return null;
    }

    /**
     * The request is built inside the lambda, so getAuthData() is read when authenticatedApi
     * invokes it, not when this method is called. Type.UserFull selects the variant, and map
     * unwraps modules.userFull. RxJava's map rejects a null result and turns a thrown exception
     * into onError, so a null data, modules or userFull ends the stream with an error instead of
     * emitting a value.
     */
    @Override
    public Observable<UserFull> fetchUserFull(GetUserFullUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserFull(
                createUserProfileRequestData(params.getId(), UserProfileRequestData.Type.UserFull)))
                .map(response -> response.data.modules.userFull);
    }

    /**
     * Same path as fetchUserFull with Type.UserSimple, unwrapping modules.userSimple for
     * params.getId().
     */
    @Override
    public Observable<UserSimple> fetchUserSimple(GetUserSimpleUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserSimple(
                createUserProfileRequestData(params.getId(), UserProfileRequestData.Type.UserSimple)))
                .map(response -> response.data.modules.userSimple);
    }

    /**
     * Uses Type.Profile and maps to response.data.modules itself, because
     * ProfileWithCharacteristicsData types modules as the ProfileWithCharacteristics payload
     * rather than as a holder class.
     */
    @Override
    public Observable<ProfileWithCharacteristics> fetchUserProfile(GetProfileUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserProfile(
                createUserProfileRequestData(params.getId(), UserProfileRequestData.Type.Profile)))
                .map(response -> response.data.modules);
    }

    /**
     * Calls the four-argument builder so the recommended-user count from params.getCount() is sent
     * with the id. As in fetchUserProfile, modules is the payload itself, here
     * SimilarProfileUsers.
     */
    @Override
    public Observable<SimilarProfileUsers> fetchSimilarProfileUsers(GetProfileWithRecUsersUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchSimilarProfileUsers(
                createUserProfileRequestData(params.getId(),
                        UserProfileRequestData.Type.CharacteristicsWithRecUsers, params.getCount())))
                .map(response -> response.data.modules);
    }

    /**
     * Hands the whole Params to its builder, which reads only getId(). The result is
     * modules.userProfileSimple.
     */
    @Override
    public Observable<UserProfileSimple> fetchUserProfileSimple(GetProfileSimpleUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserProfileSimple(createUserSimpleRequestData(params)))
                .map(r -> r.data.modules.userProfileSimple);
    }

    /**
     * A response whose data is null becomes a fresh empty FriendResult, so the stream still emits
     * one value. A non-null data with a null modules or friends still fails in map. The request
     * carries only params.getUserId().
     */
    @Override
    public Observable<FriendResult> addFriend(ToggleFriendUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.addFriend(createSetFriendRequestData(params)))
                .map(response -> response.data == null ? new FriendResult() : response.data.modules.friends);
    }

    /**
     * Uses the same request builder and null-data fallback as addFriend. The two differ only in
     * which ProfileApi method is called.
     */
    @Override
    public Observable<FriendResult> removeFriend(ToggleFriendUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.removeFriend(createSetFriendRequestData(params)))
                .map(response -> response.data == null ? new FriendResult() : response.data.modules.friends);
    }

    /**
     * The vote request holds only the target user id, and the result is read from modules.meeting,
     * matching MeetingVoteData.
     */
    @Override
    public Observable<VoteResult> voteForUser(VoteUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.voteForUser(createVoteRequestData(params)))
                .map(response -> response.data.modules.meeting);
    }

    /**
     * The response body is ignored: each emitted response is replaced by a new
     * ReportProfileResult. Callers therefore learn only that the call produced a value, not what
     * it contained.
     */
    @Override
    public Observable<ReportProfileResult> reportUser(ReportProfileUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.reportUser(createReportRequestData(params)))
                .map(response -> new ReportProfileResult());
    }

    /**
     * Fetches the full items list for params.getId() and unwraps modules.userProfileItemsList.
     */
    @Override
    public Observable<UserProfileItemsList> fetchUserProfileItemsListData(GetProfileItemsUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserProfileItemsList(createItemsRequestData(params)))
                .map(response -> response.data.modules.userProfileItemsList);
    }

    /**
     * Simple counterpart of the items fetch, with its own request type and endpoint. It unwraps
     * modules.userProfileItemsListSimple.
     */
    @Override
    public Observable<UserProfileItemsListSimple> fetchUserProfileItemsListSimpleData(GetProfileItemsSimpleUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserProfileItemsListSimple(createItemsSimpleRequestData(params)))
                .map(r -> r.data.modules.userProfileItemsListSimple);
    }

    /**
     * Fetches the note for params.getId() and unwraps it from modules.userNote.
     */
    @Override
    public Observable<UserNote> fetchUserNoteData(GetUserNoteUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserNote(createUserNoteRequestData(params)))
                .map(u -> u.data.modules.userNote);
    }

    /**
     * Returns the single UserProfileValue held at modules.userProfileValues for params.getId().
     */
    @Override
    public Observable<UserProfileValue> fetchUserProfileValuesData(GetProfileValuesUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserProfileValues(createProfileValuesRequestData(params)))
                .map(x -> x.data.modules.userProfileValues);
    }

    /**
     * Simple counterpart of the values fetch, reading modules.userProfileValuesSimple.
     */
    @Override
    public Observable<UserProfileValueSimple> fetchUserProfileValuesSimpleData(GetProfileValuesSimpleUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.fetchUserProfileValuesSimple(createProfileValuesSimpleRequestData(params)))
                .map(x -> x.data.modules.userProfileValuesSimple);
    }

    /**
     * Sends params.getValues() through putProfileItems and returns the ProfileItems carried in the
     * response under modules.profileItems, not the values passed in.
     */
    @Override
    public Observable<ProfileItems> saveUserProfileData(SaveProfileUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.putProfileItems(createSaveProfileReqData(params)))
                .map(x -> x.data.modules.profileItems);
    }

    /**
     * Sends only the theme id and reads the result from modules.profileSkin.
     */
    @Override
    public Observable<ThemeResult> saveThemeData(SaveThemeUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.putUserTheme(createThemeRequestData(params)))
                .map(x -> x.data.modules.profileSkin);
    }

    /**
     * Keys the request on params.getUserId(), whereas the profile fetches use getId(). The result
     * is unwrapped from modules.profileDemand.
     */
    @Override
    public Observable<ProfileDemand> getProfileDemand(GetProfileDemandsUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.getProfileDemand(createProfileDemandRequestData(params)))
                .map(x -> x.data.modules.profileDemand);
    }

    /**
     * Also unwraps modules.profileDemand, but the response wrapper here is
     * ProfileDemandAnswerData, so the same field name yields a ProfileDemandAnswer.
     */
    @Override
    public Observable<ProfileDemandAnswer> answerProfileDemand(AnswerProfileDemandUseCase.Params params) {
        return apiManager.authenticatedApi(() -> profileApi.putProfileDemandAnswer(createDemandAnswerRequestData(params)))
                .map(x -> x.data.modules.profileDemand);
    }

    /**
     * Like every builder below, this one puts apiManager.getAuthData() first and runs inside an
     * authenticatedApi lambda, so each invocation gets the auth data current at that moment. Its
     * return type is Object, so putProfileDemandAnswer must accept an Object. The values are
     * answer id, answer number, item id and value id, in that order.
     */
    private Object createDemandAnswerRequestData(AnswerProfileDemandUseCase.Params params) {
        return new ProfileDemandAnswerRequestData(apiManager.getAuthData(), params.getIdAnswer(),
                params.getAnswerNr(), params.getIdItem(), params.getIdValue());
    }

    /**
     * Also typed Object, and wraps the auth data with the id of the user whose demand is
     * requested.
     */
    private Object createProfileDemandRequestData(GetProfileDemandsUseCase.Params params) {
        return new ProfileDemandRequestData(apiManager.getAuthData(), params.getUserId());
    }

    private SaveProfileItemsRequestData createSaveProfileReqData(SaveProfileUseCase.Params params) {
        return new SaveProfileItemsRequestData(apiManager.getAuthData(), params.getValues());
    }

    private UserProfileSimpleRequestData createUserSimpleRequestData(GetProfileSimpleUseCase.Params params) {
        return new UserProfileSimpleRequestData(apiManager.getAuthData(), params.getId());
    }

    /**
     * Three-argument overload for plain profile fetches, where the parameter named profile is the
     * request Type.
     */
    private UserProfileRequestData createUserProfileRequestData(int id, UserProfileRequestData.Type profile) {
        return new UserProfileRequestData(apiManager.getAuthData(), id, profile);
    }

    /**
     * Used by fetchSimilarProfileUsers. UserProfileRequestData receives the count before the type
     * here, the reverse of this method's own parameter order.
     */
    private UserProfileRequestData createUserProfileRequestData(int id, UserProfileRequestData.Type type, int recomendedUsersCount) {
        return new UserProfileRequestData(apiManager.getAuthData(), id, recomendedUsersCount, type);
    }

    private UserProfileItemsListRequestData createItemsRequestData(GetProfileItemsUseCase.Params params) {
        return new UserProfileItemsListRequestData(apiManager.getAuthData(), params.getId());
    }

    private UserProfileItemsListSimpleRequestData createItemsSimpleRequestData(GetProfileItemsSimpleUseCase.Params params) {
        return new UserProfileItemsListSimpleRequestData(apiManager.getAuthData(), params.getId());
    }

    private UserNoteRequestData createUserNoteRequestData(GetUserNoteUseCase.Params params) {
        return new UserNoteRequestData(apiManager.getAuthData(), params.getId());
    }

    private UserProfileValuesRequestData createProfileValuesRequestData(GetProfileValuesUseCase.Params params) {
        return new UserProfileValuesRequestData(apiManager.getAuthData(), params.getId());
    }

    private UserProfileValuesSimpleRequestData createProfileValuesSimpleRequestData(GetProfileValuesSimpleUseCase.Params params) {
        return new UserProfileValuesSimpleRequestData(apiManager.getAuthData(), params.getId());
    }

    /**
     * Shared by addFriend and removeFriend, so both send identical bodies for the same user id.
     */
    private FriendResultRequestData createSetFriendRequestData(ToggleFriendUseCase.Params params) {
        return new FriendResultRequestData(apiManager.getAuthData(), params.getUserId());
    }

    private MeetingVoteRequestData createVoteRequestData(VoteUseCase.Params params) {
        return new MeetingVoteRequestData(apiManager.getAuthData(), params.getUserId());
    }

    private SaveThemeRequestData createThemeRequestData(SaveThemeUseCase.Params params) {
        return new SaveThemeRequestData(apiManager.getAuthData(), params.getThemeId());
    }

    /**
     * Passes the user id, reason id and description to the request in that order, and nothing here
     * checks the reason or the description.
     */
    private ReportUserRequestData createReportRequestData(ReportProfileUseCase.Params params) {
        return new ReportUserRequestData(apiManager.getAuthData(), params.getUserId(),
                params.getIdReason(), params.getDescription());
    }

}
