/*
 * Starts the app's REST calls against its server and delivers each result to a RestObserver, with
 * cancellation. Most public methods follow one path: create a fresh WrappedSubcription, build a
 * request object bound to it and the application context, optionally set a cache key and maximum
 * age or a single-thread scheduler, then call executeRequest. executeRequest refuses to run when
 * no user is signed in; otherwise it hands the request and the user's credentials to AuthUtil and
 * stores the resulting Subscription in the wrapper. makeLongPoll instead builds its own Observable
 * on a long-poll pool and parses the raw body with the shared Gson. Upload methods attach
 * UploadRestObserver or UploadPicturesObserver, which turn callbacks into local "BROADCAST_UPLOAD"
 * intents, several of them posted through the main-thread Handler.
 */
package sk.evlenex.sellevia.rest;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.squareup.mimecraft.Part;

import eu.inloop.azetlogin.AuthUtil;
import eu.inloop.azetlogin.AzetAuth;
import eu.inloop.azetlogin.BaseResult;
import eu.inloop.azetlogin.LogoutRequest;
import eu.inloop.azetlogin.Request;
import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.RequestScheduler;
import eu.inloop.azetlogin.retrofit.Response;
import eu.inloop.azetlogin.retrofit.RestObserver;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.UploadTaskService;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.module.location.LocationProfileData;
import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.rest.editprofile.GetEditProfile;
import sk.evlenex.sellevia.rest.friends.AddFriendRequest;
import sk.evlenex.sellevia.rest.friends.ListFriendsRequest;
import sk.evlenex.sellevia.rest.friends.RemoveFriendRequest;
import sk.evlenex.sellevia.rest.galleries.CommonGalleryRequest;
import sk.evlenex.sellevia.rest.galleries.GalleriesRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryCategoriesRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryEditRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryPhotoDeleteRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryPhotoMoveRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryRemoveRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryUnlockRequest;
import sk.evlenex.sellevia.rest.galleries.ProfileGalleryRequest;
import sk.evlenex.sellevia.rest.galleries.UploadPhotosRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.meeting.MeetingGetFilterRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingGetInterestedRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingGetMatchesRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingRemoveMatchRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingSaveFilterRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingVoteInterestedRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingVoteRequest;
import sk.evlenex.sellevia.rest.model.MeetingFilterData;
import sk.evlenex.sellevia.rest.model.NotificationData;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoFile;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.model.RpPhotoInputFormat;
import sk.evlenex.sellevia.rest.profile.DeleteProfilePhotoRequest;
import sk.evlenex.sellevia.rest.profile.LocationListRequest;
import sk.evlenex.sellevia.rest.profile.SetProfilePhotoRequest;
import sk.evlenex.sellevia.rest.profile.UploadLocationProfileDataRequest;
import sk.evlenex.sellevia.rest.profile.UploadProfileEditDataRequest;
import sk.evlenex.sellevia.rest.profile.UploadProfilePhotoRequest;
import sk.evlenex.sellevia.rest.profile.UserProfileRequest;
import sk.evlenex.sellevia.rest.profile.UserProfileSimpleRequest;
import sk.evlenex.sellevia.rest.push.PushGetSettings;
import sk.evlenex.sellevia.rest.push.PushRegister;
import sk.evlenex.sellevia.rest.push.PushSetPrivacyRequest;
import sk.evlenex.sellevia.rest.push.PushSetSettings;
import sk.evlenex.sellevia.rest.push.PushUnregister;
import sk.evlenex.sellevia.rest.rp.AddToContactlistRequest;
import sk.evlenex.sellevia.rest.rp.ArchivDialogRequest;
import sk.evlenex.sellevia.rest.rp.ArchivRpListRequest;
import sk.evlenex.sellevia.rest.rp.ArchivSearchRequest;
import sk.evlenex.sellevia.rest.rp.BlockUserRequest;
import sk.evlenex.sellevia.rest.rp.ContactlistRequest;
import sk.evlenex.sellevia.rest.rp.ContextRpRequest;
import sk.evlenex.sellevia.rest.rp.NewRpCountRequest;
import sk.evlenex.sellevia.rest.rp.NewRpRequest;
import sk.evlenex.sellevia.rest.rp.RemoveArchivRequest;
import sk.evlenex.sellevia.rest.rp.RemoveFromContactlistRequest;
import sk.evlenex.sellevia.rest.rp.RemoveFromSuspendListRequest;
import sk.evlenex.sellevia.rest.rp.RpFromNewUserRequest;
import sk.evlenex.sellevia.rest.rp.RpFromUnknownListRequest;
import sk.evlenex.sellevia.rest.rp.RpSearchNickRequest;
import sk.evlenex.sellevia.rest.rp.RpTypingRequest;
import sk.evlenex.sellevia.rest.rp.SendRpRequest;
import sk.evlenex.sellevia.rest.rp.SuspendlistRequest;
import sk.evlenex.sellevia.rest.tables.ActivitiesTable;
import sk.evlenex.sellevia.rest.tables.LocationsTable;
import sk.evlenex.sellevia.rest.tables.ProfileTable;
import sk.evlenex.sellevia.rest.tables.UserLocation;

/**
 * One instance can serve many concurrent calls: each call builds its own wrapper and request, and
 * the only shared state is the context, handler, photo formats and Gson, none of which the methods
 * here modify after construction.
 */
public class SelleviaAsyncApiService {
    /**
     * Holds the application context, not the one passed in, so requests and broadcast senders
     * built from it do not keep a shorter-lived Context such as an Activity alive.
     */
    private Context mContext;

    /**
     * Bound to the main looper of the constructor's context; upload listeners and
     * UploadRestObserver.onUploadProgress post through it, so those broadcasts are sent from the
     * main thread whatever thread reports the progress.
     */
    private final Handler mMainHandler;
    /**
     * Added to the byte total in sendRpAndUploadPhotosBroadcast before it goes to
     * UploadPicturesObserver; it is a fixed count on top of the photo bytes and the trimmed
     * message length.
     */
    private static final int UPLOADING_MESSAGE_ADDITIONAL_SHIFT = 405;
    /**
     * Built once in the constructor and reused by every request that returns message content
     * (archive search, new messages, archived dialog, dialog context), so all of them ask for
     * photos in the same two sizes.
     */
    private final RpPhotoInputFormat mRpPhotoFormats;


    /**
     * Reads four pixel dimensions from resources and packs them into mRpPhotoFormats; nothing else
     * in the class depends on the constructor's context after this returns.
     */
    public SelleviaAsyncApiService(Context context) {
        mContext = context.getApplicationContext();
        // Uses the looper of the given context, which for Android contexts is the main thread's
        // looper, so posted Runnables run on the UI thread.
        mMainHandler = new Handler(context.getMainLooper());

        // getDimensionPixelSize converts the dimension resource to whole pixels for the current
        // screen density, so the sizes sent to the server change with the device.
        Integer tinyWidth = context.getResources().getDimensionPixelSize(sk.evlenex.sellevia.pokecui.R.dimen.rp_photo_tiny_width);
        Integer tinyHeight = context.getResources().getDimensionPixelSize(sk.evlenex.sellevia.pokecui.R.dimen.rp_photo_tiny_height);

        Integer smallWidth = context.getResources()
                .getDimensionPixelSize(sk.evlenex.sellevia.pokecui.R.dimen.rp_photo_small_max_width);
        Integer smallHeight = context.getResources()
                .getDimensionPixelSize(sk.evlenex.sellevia.pokecui.R.dimen.rp_photo_small_max_height);
        // The order is tiny first, small second, and the third constructor argument is false for
        // the tiny size and true for the small one; requests receive this object unchanged.
        mRpPhotoFormats = new RpPhotoInputFormat(
                new RpPhotoInputFormat.RpPhotoSize(tinyWidth, tinyHeight, false),
                new RpPhotoInputFormat.RpPhotoSize(smallWidth, smallHeight, true));
    }

    /**
     * @see HomePageRequest
     */
    public Subscription getHomepageList(RestObserver<HomePageRequest.Result> observer) {
        // The same wrapper goes into the request and is returned, so unsubscribing the returned
        // Subscription reaches the running request; if no user is signed in, executeRequest
        // returns an empty Subscription instead.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new HomePageRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see UserPromptsRequest
     */
    public Subscription getUserPrompts(final RestObserver<UserPromptsRequest.Result> observer) {
        // No parameters beyond the observer; the request is built only from the wrapper and the
        // application context.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new UserPromptsRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see UserProfileRequest
     */
    public Subscription getUserProfile(final int userId, final RestObserver<UserProfileRequest.Result> observer,
                                       final String cacheKey, final long cacheMaxAgeInMillis) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();


        // Cache key and maximum age must be set before executeRequest, because the request is
        // handed to AuthUtil there and started.
        UserProfileRequest userProfileRequest = new UserProfileRequest(wrappedSubcription, mContext, userId);
        userProfileRequest.setCacheKey(cacheKey);
        userProfileRequest.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);
        return executeRequest(userProfileRequest, observer, wrappedSubcription);
    }

    /**
     * @see UserProfileSimpleRequest
     */
    public Subscription getUserProfileSimple(Context context, final int userId,
                                             final RestObserver<UserProfileSimpleRequest.Result> observer,
                                             final String cacheKey,
                                             final long cacheMaxAgeInMillis) {
        // Unlike the other methods, which pass mContext, this one builds the request with the
        // context argument the caller supplies.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        UserProfileSimpleRequest userProfileSimpleRequest = new UserProfileSimpleRequest(wrappedSubcription, context, userId);
        // As in getUserProfile, caching settings are applied to the request before it is
        // submitted.
        userProfileSimpleRequest.setCacheKey(cacheKey);
        userProfileSimpleRequest.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);
        return executeRequest(userProfileSimpleRequest, observer, wrappedSubcription);
    }

    /**
     * @see PingRequest
     */
    public Subscription sendPing(final String page,
                                 final boolean addUserSimpleRequest,
                                 final Integer idUser,
                                 RestObserver<PingRequest.Result> observer) {
        // page, the boolean flag and idUser are passed to PingRequest as given; idUser is an
        // Integer, so a caller may pass null.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new PingRequest(wrappedSubcription, mContext, page, addUserSimpleRequest, idUser), observer, wrappedSubcription);
    }

    /**
     * @see WidgetRequest
     */
    public Subscription getNotificationWidgetData(final RestObserver<WidgetRequest.Result> observer) {
        // Result type is WidgetRequest.Result; the request needs only the wrapper and application
        // context.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new WidgetRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see GetLongPollUrlRequest
     */
    public Subscription getLongPollUrl(final RestObserver<GetLongPollUrlRequest.Result> observer) {
        // Fetches the URL that is later passed as lpUrl to makeLongPoll; the two calls are
        // separate and the caller must chain them.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new GetLongPollUrlRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see LongPollRequest
     */
    public WrappedSubcription makeLongPoll(final String lpUrl,
                                           final long lastMessageId,
                                           final RestObserver<LongPollRequest.LongpollResponse> restObserver) {
        // Returns the WrappedSubcription itself rather than a plain Subscription, and unlike other
        // methods does not go through executeRequest, so there is no signed-in check and no
        // AuthUtil call here.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // The body runs when subscribe is called at the end of this chain; subscribeOn puts it on
        // RequestScheduler's long-poll pool and observeOn delivers onNext, onError and onCompleted
        // to restObserver on the Android main thread.
        wrappedSubcription.setSubscription(Observable.<LongPollRequest.LongpollResponse>create(subscriber -> {
            try {
                // The request is constructed inside the subscriber, on the pool thread, and
                // receives the wrapper so cancellation can mark it interrupted.
                LongPollRequest request = new LongPollRequest(wrappedSubcription, mContext, lpUrl, lastMessageId);

                try {
                    // execute blocks until the server answers or the request fails; failures
                    // arrive as RequestException.
                    Response response = request.execute();
                    LongPollRequest.LongpollResponse lpresponse = new LongPollRequest.LongpollResponse();
                    // The body is parsed into a plain Object, so Gson yields generic maps, lists,
                    // strings, numbers or booleans rather than a typed model; the status code and
                    // reason are copied alongside it.
                    lpresponse.data  = mGson.fromJson(new JsonReader(new InputStreamReader(response.getBody().in())), Object.class);
                    lpresponse.statusCode = response.getStatus();
                    lpresponse.statusMessage = response.getReason();

                    // Exactly one LongpollResponse is emitted per successful poll; a new poll
                    // needs a new call to makeLongPoll.
                    subscriber.onNext(lpresponse);
                } catch (RequestException e) {
                    // If the wrapper reports interruption, the failure is treated as the normal
                    // end of a cancelled poll and the observer gets onCompleted instead of an
                    // error.
                    if (wrappedSubcription.isInterrerupted()) {
                        subscriber.onCompleted();
                    } else {
                        if (e.getCause() instanceof SocketTimeoutException) {
                            // just timeout
                            subscriber.onError(e);
                        } else {
                            subscriber.onError(e);
                        }

                    }
                }
            } catch (Exception e) {
                // Catches failures outside RequestException, such as a parse or stream error while
                // reading the body; after cancellation they are dropped without logging, otherwise
                // logged and passed to onError.
                if (!wrappedSubcription.isInterrerupted()) {
                    LogManager.e("Exception during request", e);
                    subscriber.onError(e);
                }
            }
            subscriber.onCompleted();
        })
                .subscribeOn(RequestScheduler.threadPoolForLongPoll())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restObserver));

        // setSubscription has already run by now, so a caller can cancel the poll as soon as it
        // holds this object.
        return wrappedSubcription;
    }

    /**
     * @see LogoutRequest
     */
    public Subscription logout(final AzetAuth ai, final String loginBase64,
                               final RestObserver<LogoutRequest.Result> observer) {
        // Logout does not use a prebuilt request class: an anonymous SelleviaExecutable wraps a
        // synchronous call to the login service, and executeRequest runs it like any other
        // request.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new SelleviaExecutable<LogoutRequest.Result>(wrappedSubcription) {
            // execute runs wherever AuthUtil schedules the executable; it builds the logout
            // content from the given auth object and base64 login, then returns the service's
            // result, which reaches the observer.
            @Override
            public LogoutRequest.Result execute() throws RequestException {
                // Uses the ai and loginBase64 passed by the caller, not those of the signed-in
                // user that executeRequest reads, although executeRequest still requires a
                // signed-in user and otherwise reports "User is logged out".
                LogoutRequest.Content content = new LogoutRequest.Content(ai, loginBase64);
                return AuthUtil.getInstance().getSelleviaLoginService().logout(content);
            }
        }, observer, wrappedSubcription);
    }

    /**
     * @see PushUnregister
     */
    public Subscription pushUnregister(final RestObserver<BaseResult> observer) {
        // Results arrive as BaseResult, the common result type that executeRequest requires of
        // every request.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new PushUnregister(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see NewRpCountRequest
     */
    public Subscription getNewRpCount(final RestObserver<NewRpCountRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Returns immediately; the count arrives later through the observer.
        return executeRequest(new NewRpCountRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see ContactlistRequest
     */
    public Subscription getContactList(final RestObserver<ContactlistRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new ContactlistRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see RpFromUnknownListRequest
     */
    public Subscription getRpFromNewList(final RestObserver<RpFromUnknownListRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Builds RpFromUnknownListRequest, so the "new list" in the method name is the list that
        // request returns.
        return executeRequest(new RpFromUnknownListRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see ArchivRpListRequest
     */
    public Subscription getRpArchiv(final PagerData pagerData,
                                    final String searchNick,
                                    final RestObserver<ArchivRpListRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // pagerData and searchNick are forwarded unchanged; paging state is owned by the caller,
        // not by this service.
        return executeRequest(new ArchivRpListRequest(wrappedSubcription, mContext, pagerData, searchNick), observer, wrappedSubcription);
    }

    /**
     * @see ArchivSearchRequest
     */
    public Subscription getRpArchivSearch(final PagerData pagerData,
                                          final String searchString,
                                          final String searchNick,
                                          final RestObserver<ArchivSearchRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Besides the paging and search strings, the shared photo formats are passed, so found
        // messages come back with photo sizes matching this device.
        return executeRequest(new ArchivSearchRequest(wrappedSubcription, mContext, pagerData, searchString, searchNick, mRpPhotoFormats),
                observer, wrappedSubcription);
    }

    /**
     * @see SuspendlistRequest
     */
    public Subscription getSuspendList(final RestObserver<SuspendlistRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new SuspendlistRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see RemoveFromSuspendListRequest
     */
    public Subscription removeFromSuspendList(final int userId,
                                              final RestObserver<RemoveFromSuspendListRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Same pattern for the three remove methods below: the user id is the only input beside
        // the observer.
        return executeRequest(new RemoveFromSuspendListRequest(wrappedSubcription, mContext, userId),
                observer, wrappedSubcription);
    }

    /**
     * @see RemoveFromContactlistRequest
     */
    public Subscription removeFromContactList(final int userId,
                                              final RestObserver<RemoveFromContactlistRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new RemoveFromContactlistRequest(wrappedSubcription, mContext, userId),
                observer, wrappedSubcription);
    }

    /**
     * @see RemoveArchivRequest
     */
    public Subscription removeFromArchivList(final int userId,
                                             final RestObserver<RemoveArchivRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new RemoveArchivRequest(wrappedSubcription, mContext, userId),
                observer, wrappedSubcription);
    }

    /**
     * @see StatusMessageRequest
     */
    public Subscription saveStatusMessage(final String message,
                                          final RestObserver<StatusMessageRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // The message string goes into the request as given; this method neither trims nor checks
        // it.
        return executeRequest(new StatusMessageRequest(wrappedSubcription, mContext, message),
                observer, wrappedSubcription);
    }

    /**
     * @see PushRegister
     */
    public Subscription registerPush(final String token,
                                     final String device,
                                     final RestObserver<SimpleResult> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // token and device are forwarded unchanged, and the result type is SimpleResult, the
        // shared type for calls that only report success.
        return executeRequest(new PushRegister(wrappedSubcription, mContext, token, device), observer, wrappedSubcription);
    }

    /**
     * The observer's result type is AddFriendRequest.Result, while removeFriend below uses
     * SimpleResult.
     */
    public Subscription addFriend(final int friendId, RestObserver<AddFriendRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new AddFriendRequest(wrappedSubcription, mContext, friendId), observer, wrappedSubcription);
    }

    public Subscription removeFriend(final int friendId, RestObserver<SimpleResult> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new RemoveFriendRequest(wrappedSubcription, mContext, friendId), observer, wrappedSubcription);
    }

    /**
     * actionId, message and email are forwarded unchanged to ContactSupportRequest; nothing here
     * checks them.
     */
    public Subscription contactSupport(final int actionId, final String message, final String email,
                                       RestObserver<SimpleResult> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new ContactSupportRequest(wrappedSubcription, mContext, actionId, message, email), observer, wrappedSubcription);
    }

    /**
     * All filter inputs (common-only flag, order, search text, paging) are forwarded unchanged;
     * the meaning of the order value lives in ListFriendsRequest.
     */
    public Subscription getFriendList(final int userId,
                                      final boolean commonFriendsOnly,
                                      final int order,
                                      final String search,
                                      final PagerData pagerData,
                                      final RestObserver<ListFriendsRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new ListFriendsRequest(wrappedSubcription, mContext, userId,
                commonFriendsOnly, order, search, pagerData), observer, wrappedSubcription);
    }

    /**
     * idSession is a long and is passed, together with userId and paging, to the request.
     */
    public Subscription getGalleriesList(int userId, long idSession, PagerData pagerData,
                                         RestObserver<GalleriesRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new GalleriesRequest(wrappedSubcription, mContext, userId, idSession, pagerData),
                observer, wrappedSubcription);
    }

    public Subscription removeGallery(long galleryId, RestObserver<GalleryRemoveRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new GalleryRemoveRequest(wrappedSubcription, mContext, galleryId), observer, wrappedSubcription);
    }


    /**
     * The gallery password travels in the request together with gallery, session and user ids.
     */
    public Subscription unlockGallery(long galleryId, long idSession, final int idUser, final String password,
                                      RestObserver<GalleryUnlockRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new GalleryUnlockRequest(wrappedSubcription, mContext, galleryId, idSession, idUser, password),
                observer, wrappedSubcription);
    }


    /**
     * @see GalleryRequest
     */
    public Subscription getPictureInGalleryList(final long idGallery, final long idSession,
                                                final int idUser, final PagerData pagerData, final int galleryType,
                                                final RestObserver<GalleryRequest.Result> observer) {
        // The wrapper is created first because either request variant needs it in its constructor.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // galleryType == 1 selects the profile gallery, and idGallery is not used. Any other value
        // loads the gallery with idGallery.
        GalleryRequest request = galleryType == 1 ?
                new ProfileGalleryRequest(wrappedSubcription, mContext, idSession, idUser, pagerData) :
                new CommonGalleryRequest(wrappedSubcription, mContext, idGallery, idSession, idUser, pagerData);

        // The scheduler must be set before executeRequest starts the request; sendRp and
        // sendRpAndUploadPhotosBroadcast choose the same RequestScheduler pool.
        request.setScheduler(RequestScheduler.threadPoolForSingleThread());
        return executeRequest(request, observer, wrappedSubcription);
    }

    /**
     * @see PlusPricingRequest
     */
    public Subscription getPlusPricingConditions(final RestObserver<PlusPricingRequest.Result> observer) {
        // No inputs beyond the observer; any caching is up to PlusPricingRequest, since no cache
        // key is set here.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new PlusPricingRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see PlusInterestedRequest
     */
    public Subscription getInterestedList(final PagerData pagerData,
                                          final RestObserver<PlusInterestedRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Paging is passed through, so loading further pages means calling again with updated
        // PagerData.
        return executeRequest(new PlusInterestedRequest(wrappedSubcription, mContext, pagerData),
                observer, wrappedSubcription);
    }

    /**
     * @see sk.evlenex.sellevia.rest.PlusInterestedRemoveRequest
     */
    public Subscription removeInterested(final int userId, final RestObserver<SimpleResult> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Removes one user, identified by userId, and reports a SimpleResult.
        return executeRequest(new PlusInterestedRemoveRequest(wrappedSubcription, mContext, userId),
                observer, wrappedSubcription);
    }

    /**
     * photoIds is passed as the same array reference, so the caller should not change it until the
     * request has been sent.
     */
    public Subscription removePhotosFromGallery(long galleryId, long[] photoIds,
                                                RestObserver<GalleryPhotoDeleteRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new GalleryPhotoDeleteRequest(wrappedSubcription, mContext, galleryId, photoIds),
                observer, wrappedSubcription);
    }


    /**
     * Moves the listed photos from fromGalleryId to toGalleryId in one request.
     */
    public Subscription movePhotosFromGallery(long fromGalleryId, long toGalleryId, long[] photoIds,
                                              RestObserver<GalleryPhotoMoveRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new GalleryPhotoMoveRequest(wrappedSubcription, mContext, fromGalleryId, toGalleryId, photoIds),
                observer, wrappedSubcription);
    }


    /**
     * @see PushGetSettings
     */
    public Subscription getPushSettings(RestObserver<PushGetSettings.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Reads the settings that savePushSettings later writes back.
        return executeRequest(new PushGetSettings(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see PushSetSettings
     */
    public Subscription savePushSettings(final String pushType,
                                         final ArrayList<NotificationData> notifications,
                                         RestObserver<SimpleResult> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // The notifications list is passed by reference together with the push type.
        return executeRequest(new PushSetSettings(wrappedSubcription, mContext, pushType, notifications),
                observer, wrappedSubcription);
    }

    /**
     * @see MyInfoRequest
     */
    public Subscription myInfo(RestObserver<MyInfoRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Needs only the application context; the signed-in credentials are added by
        // executeRequest.
        return executeRequest(new MyInfoRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see BlockUserRequest
     */
    public Subscription blockUser(final int opponentId, final long lastMessageId,
                                  final boolean sendToAdmins,
                                  final RestObserver<BlockUserRequest.Result> observer) {
        // lastMessageId and sendToAdmins are forwarded with the opponent id; this method does not
        // interpret them.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new BlockUserRequest(wrappedSubcription, mContext, opponentId, lastMessageId, sendToAdmins),
                observer, wrappedSubcription);
    }

    /**
     * Text-only send: the file list is null, which is what separates this from
     * sendRpAndUploadPhotosBroadcast, where the same request class gets the photo list.
     */
    public Subscription sendRp(int idDialog, final String message, final RestObserver<SendRpRequest.Result> observer) {
        final WrappedSubcription wrappedSubcription = new WrappedSubcription();
        SendRpRequest request = new SendRpRequest(wrappedSubcription, mContext, idDialog, message, null);

        // Uses the same RequestScheduler pool as the photo send and the gallery listing.
        request.setScheduler(RequestScheduler.threadPoolForSingleThread());
        return executeRequest(request, observer, wrappedSubcription);
    }

    /**
     * @see NewRpRequest
     */
    public Subscription getNewRp(int idDialog, final String pingSection, final RestObserver<NewRpRequest.Result> observable) {
        // The parameter named observable is a RestObserver and receives the result; the photo
        // formats decide the returned photo sizes.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new NewRpRequest(wrappedSubcription, mContext, idDialog, pingSection, mRpPhotoFormats),
                observable, wrappedSubcription);
    }

    /**
     * @see RpTypingRequest
     */
    public Subscription postRpTyping(final int idDialog, final RestObserver<SimpleResult> observable) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Posts a typing notice for idDialog; only success or failure comes back, as SimpleResult.
        return executeRequest(new RpTypingRequest(wrappedSubcription, mContext, idDialog), observable, wrappedSubcription);
    }

    /**
     * @see ArchivDialogRequest
     */
    public Subscription getArchivDialog(final PagerData pagerData,
                                        final int idDialog,
                                        final long sendTime,
                                        final String lastMessageKey,
                                        final String cacheKey,
                                        final long cacheMaxAgeInMillis,
                                        final RestObserver<ArchivDialogRequest.Result> observable) {
        // sendTime and lastMessageKey are forwarded with paging and the dialog id; cache settings
        // are applied before submission, as in the other cached calls.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        ArchivDialogRequest archivDialogRequest =
                new ArchivDialogRequest(wrappedSubcription, mContext, pagerData, idDialog, sendTime, lastMessageKey, mRpPhotoFormats);
        archivDialogRequest.setCacheKey(cacheKey);
        archivDialogRequest.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);

        return executeRequest(archivDialogRequest, observable, wrappedSubcription);
    }

    /**
     * @see AddToContactlistRequest
     */
    public Subscription addToContactList(final int userId,
                                         final RestObserver<AddToContactlistRequest.Result> observer) {
        // Counterpart of removeFromContactList above, built the same way.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        return executeRequest(new AddToContactlistRequest(wrappedSubcription, mContext, userId),
                observer, wrappedSubcription);
    }

    /**
     * @see ContextRpRequest
     */
    public Subscription getRpContext(final int idDialog,
                                     final boolean loadUserFull,
                                     final String cacheKey,
                                     final long cacheMaxAgeInMillis,
                                     final boolean useCacheOnly,
                                     final RestObserver<ContextRpRequest.Result> observer) {
        // loadUserFull and the photo formats go to the request; the cache key and maximum age are
        // set on it before it runs.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        ContextRpRequest contextRpRequest =
                new ContextRpRequest(wrappedSubcription, mContext, idDialog, loadUserFull, mRpPhotoFormats);
        contextRpRequest.setCacheKey(cacheKey);
        contextRpRequest.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);

        return executeRequest(contextRpRequest, observer, wrappedSubcription);
    }

    /**
     * @see RpFromNewUserRequest
     */
    public Subscription getRpFromNew(final int idDialog,
                                     final String cacheKey,
                                     final long cacheMaxAgeInMillis,
                                     final boolean useCacheOnly,
                                     final RestObserver<RpFromNewUserRequest.Result> observer) {
        // Caching is set as for getRpContext; the request itself needs only the dialog id.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        RpFromNewUserRequest request =
                new RpFromNewUserRequest(wrappedSubcription, mContext, idDialog);
        request.setCacheKey(cacheKey);
        request.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);

        return executeRequest(request, observer, wrappedSubcription);
    }

    /**
     * @see RpSearchNickRequest
     */
    public Subscription getRpByNick(final String nick,
                                    final RestObserver<RpSearchNickRequest.Result> observer) {
        // The nick string is forwarded unchanged to RpSearchNickRequest.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new RpSearchNickRequest(wrappedSubcription, mContext, nick), observer, wrappedSubcription);
    }

    /**
     * @see UserSearchRequest
     */
    public Subscription searchUsers(final UserSearchRequest.UserSearchData data,
                                    final PagerData pagerData,
                                    final RestObserver<UserSearchRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The search criteria object and paging are passed together, so each page uses the same
        // criteria the caller supplies.
        return executeRequest(new UserSearchRequest(wrappedSubcription, mContext, data, pagerData), observer, wrappedSubcription);
    }

    /**
     * @see UserSearchGetRequest
     */
    public Subscription getUserFilter(final RestObserver<UserSearchGetRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Loads a user-search filter into UserSearchGetRequest.Result; searchUsers takes its
        // criteria as a separate UserSearchData argument.
        return executeRequest(new UserSearchGetRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see LocationsTable
     */
    public Subscription getLocationsTable(final String cacheKey, final long cacheMaxAgeInMillis,
                                          final RestObserver<LocationsTable.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Cached lookup: the key and maximum age are set on the request before execution, like
        // getActivitiesTable and getGalleryCategories.
        LocationsTable executable = new LocationsTable(wrappedSubcription, mContext);
        executable.setCacheKey(cacheKey);
        executable.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);

        return executeRequest(executable, observer, wrappedSubcription);
    }


    /**
     * @see UserLocation
     */
    public Subscription getUserLocation(final String cacheKey, final long cacheMaxAgeInMillis,
                                         final RestObserver<UserLocation.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The request is built only from the wrapper and application context.
        UserLocation userLocation = new UserLocation(wrappedSubcription, mContext);

        return executeRequest(userLocation, observer, wrappedSubcription);
    }

    /**
     * @see ProfileTable
     */
    public Subscription getProfileTable(final String cacheKey, final long cacheMaxAgeInMillis,
                                        final RestObserver<ProfileTable.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The request is built only from the wrapper and application context.
        ProfileTable executable = new ProfileTable(wrappedSubcription, mContext);

        return executeRequest(executable, observer, wrappedSubcription);
    }

    /**
     * @see GetEditProfile
     */
    public Subscription getProfileData(final String cacheKey, final long cacheMaxAgeInMillis,
                                       final RestObserver<GetEditProfile.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The request is built only from the wrapper and application context.
        return executeRequest(new GetEditProfile(wrappedSubcription, mContext), observer, wrappedSubcription);
    }


    /**
     * @see UploadProfileEditDataRequest
     */
    public Subscription uploadEditProfile(EditProfileData data, RestObserver<SimpleResult> observer) {
        // Overloaded with the LocationProfileData version below; Java picks the overload from the
        // argument's static type, so each data type reaches its own request class.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new UploadProfileEditDataRequest(wrappedSubcription, mContext, data), observer, wrappedSubcription);
    }

    /**
     * @see ActivitiesTable
     */
    public Subscription getActivitiesTable(final String cacheKey, final long cacheMaxAgeInMillis,
                                           final RestObserver<ActivitiesTable.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The cache settings are set on the request before execution.
        ActivitiesTable executable = new ActivitiesTable(wrappedSubcription, mContext);
        executable.setCacheKey(cacheKey);
        executable.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);

        return executeRequest(executable, observer, wrappedSubcription);
    }

    /**
     * @see GalleryCategoriesRequest
     */
    public Subscription getGalleryCategories(final String cacheKey, final long cacheMaxAgeInMillis,
                                             final RestObserver<GalleryCategoriesRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The cache settings are set on the request before execution.
        GalleryCategoriesRequest executable = new GalleryCategoriesRequest(wrappedSubcription, mContext);
        executable.setCacheKey(cacheKey);
        executable.setCacheMaxAgeInMillis(cacheMaxAgeInMillis);

        return executeRequest(executable, observer, wrappedSubcription);
    }

    /**
     * @see DeleteProfilePhotoRequest
     */
    public Subscription deleteProfilePhoto(final long[] photoId,
                                           final RestObserver<UploadProfilePhotoRequest.Result> observer) {
        // Takes an array of ids and reports with UploadProfilePhotoRequest.Result, the same result
        // type as setActiveProfilePhoto and the profile photo upload.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new DeleteProfilePhotoRequest(wrappedSubcription, mContext, photoId),
                observer,
                wrappedSubcription);
    }

    /**
     * @see SetProfilePhotoRequest
     */
    public Subscription setActiveProfilePhoto(final long photoId,
                                              final RestObserver<UploadProfilePhotoRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Selects one existing photo by id; nothing is uploaded.
        return executeRequest(new SetProfilePhotoRequest(wrappedSubcription, mContext, photoId),
                observer,
                wrappedSubcription);

    }

    /**
     * @see GalleryEditRequest
     */
    public Subscription editGalleryAlbum(final long id, final String name, final Integer privacy,
                                         final String password, final long categoryId, int order,
                                         final RestObserver<GalleryEditRequest.Result> observer) {
        // privacy is a boxed Integer here, so a caller may pass null; the other fields are
        // forwarded to GalleryEditRequest as given.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new GalleryEditRequest(wrappedSubcription, mContext, id, name,
                privacy, password, categoryId, order), observer, wrappedSubcription);
    }

    /**
     * @see GalleryEditRequest
     */
    public Subscription createGalleryAlbum(final String name, final int privacy, final String password,
                                           final long categoryId, int order,
                                           final RestObserver<GalleryEditRequest.Result> observer) {
        // Creation goes through the same edit request with id -1; the int privacy is boxed to
        // Integer on the call. No wrapper is created here because editGalleryAlbum creates its
        // own.
        return editGalleryAlbum(-1, name, privacy, password, categoryId, order, observer);
    }

    /**
     * @see PushSetPrivacyRequest
     */
    public Subscription setPushPrivacy(final String pushType, boolean hideNick, RestObserver<SimpleResult> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // hideNick and pushType are forwarded; the result is only a SimpleResult.
        return executeRequest(new PushSetPrivacyRequest(wrappedSubcription, mContext, pushType, hideNick),
                observer, wrappedSubcription);
    }

    /**
     * @see MeetingRequest
     */
    public Subscription getMeeting(final Integer idOponent,
                                   final RestObserver<MeetingRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // idOponent is an Integer and may be null; the request gets it as passed.
        return executeRequest(new MeetingRequest(wrappedSubcription, mContext, idOponent), observer, wrappedSubcription);
    }

    /**
     * @see MeetingVoteRequest
     */
    public Subscription voteMeeting(final int idUser,
                                    int vote, final RestObserver<MeetingVoteRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The vote value is forwarded unchanged; its meaning is defined by MeetingVoteRequest and
        // the server.
        return executeRequest(new MeetingVoteRequest(wrappedSubcription, mContext, idUser, vote),
                observer, wrappedSubcription);
    }

    /**
     * @see MeetingVoteInterestedRequest
     */
    public Subscription voteMeetingInterested(final int idUser,
                                              int vote, final RestObserver<MeetingVoteInterestedRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Same inputs as voteMeeting but a different request class and result type.
        return executeRequest(new MeetingVoteInterestedRequest(wrappedSubcription, mContext, idUser, vote),
                observer, wrappedSubcription);
    }

    /**
     * @see MeetingGetFilterRequest
     */
    public Subscription getMeetingFilter(final String filterName,
                                         final RestObserver<MeetingGetFilterRequest.Result> observer) {
        // Unlike the other cached calls, the caller does not choose the maximum age here.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        MeetingGetFilterRequest request =
                new MeetingGetFilterRequest(wrappedSubcription, mContext);
        // filterName serves as the cache key, so each filter name gets its own cache entry.
        request.setCacheKey(filterName);
        // A fixed 120000 ms, i.e. 120 s or two minutes, passed as the request's cache maximum age.
        request.setCacheMaxAgeInMillis(120000L);

        return executeRequest(request, observer, wrappedSubcription);
    }

    /**
     * @see MeetingSaveFilterRequest
     */
    public Subscription saveMeetingFilter(MeetingFilterData filter,
                                          final RestObserver<MeetingSaveFilterRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The filter object is handed over by reference; change it only after the request has been
        // sent.
        return executeRequest(new MeetingSaveFilterRequest(wrappedSubcription, mContext, filter),
                observer, wrappedSubcription);
    }

    /**
     * @see MeetingRemoveMatchRequest
     */
    public Subscription removeMeetingMatch(final int idUser,
                                           final RestObserver<MeetingRemoveMatchRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Removes one match by user id.
        return executeRequest(new MeetingRemoveMatchRequest(wrappedSubcription, mContext, idUser),
                observer, wrappedSubcription);
    }

    /**
     * @see MeetingGetMatchesRequest
     */
    public Subscription getMeetingMatches(final PagerData pagerData,
                                          final RestObserver<MeetingGetMatchesRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Paging is passed through; each page is a separate call.
        return executeRequest(new MeetingGetMatchesRequest(wrappedSubcription, mContext, pagerData),
                observer, wrappedSubcription);
    }

    /**
     * @see MeetingGetInterestedRequest
     */
    public Subscription getMeetingInterested(final PagerData pagerData,
                                             final RestObserver<MeetingGetInterestedRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // Same as getMeetingMatches but returns the interested list.
        return executeRequest(new MeetingGetInterestedRequest(wrappedSubcription, mContext, pagerData),
                observer, wrappedSubcription);
    }

    /**
     * Sends a message with photos. Progress, per-file completion, result and error are reported
     * only as local broadcasts keyed by the temporary message id; the returned Subscription is the
     * only handle the caller gets back.
     */
    public Subscription sendRpAndUploadPhotosBroadcast(int idDialog,
                                                       final String message,
                                                       final RpData mTemporaryRpData,
                                                       final ArrayList<PhotoFile> filenames,
                                                       final int contentLength) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // The temporary message is stored only when there are files, yet UploadPicturesObserver
        // deletes by id after any result or error, so the text-only case reaches that delete too.
        if (filenames.size()>0) {
            UploadTaskService.getInstance().putTemporaryMessage(idDialog, mTemporaryRpData);
        }
        // Example: contentLength 10000 and message " hi " gives 10000 + 2 + 405 = 10407;
        // surrounding whitespace is not counted, and a null message would throw here.
        final int requestContentLength = contentLength + message.trim().length() + UPLOADING_MESSAGE_ADDITIONAL_SHIFT;
        // The observer is keyed with the temporary message id, so its broadcasts carry
        // BROADCAST_UPLOAD_EXTRA_ID; mTemporaryRpData must be non-null even when filenames is
        // empty.
        UploadPicturesObserver<SendRpRequest.Result> observer = new UploadPicturesObserver<>(mMainHandler, mContext, requestContentLength, mTemporaryRpData.getIdMessage());
        SendRpRequest request = new SendRpRequest(wrappedSubcription, mContext, idDialog, message, filenames);
        // The request holds the same observer instance that executeRequest receives, so both
        // report to one object with one id and one total length.
        request.setObserver(observer);
        // Set before execution so the photo send runs on the same RequestScheduler pool as sendRp.
        request.setScheduler(RequestScheduler.threadPoolForSingleThread());
        // Called per uploaded multipart Part; the work is posted to the main-thread handler, and
        // only file parts produce a broadcast.
        request.setUploadPartListener(new Part.Builder.PartProgressListener() {
            @Override
            public void partUploaded(final Part part) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 4 marks one finished file; the extras carry the temporary message
                        // id and the file's absolute path so a receiver can match the file to its
                        // message.
                        if (part instanceof Part.Builder.FilePart) {
                            File file = ((Part.Builder.FilePart) part).getFile();
                            Intent broadcastIntent = new Intent("BROADCAST_UPLOAD");
                            broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_ID", mTemporaryRpData.getIdMessage());
                            broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 4);
                            broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_FILE_NAME", file.getAbsolutePath());
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
                        }
                    }
                });
            }
        });
        return executeRequest(request,
                observer,
                wrappedSubcription);
    }

    /**
     * Gallery upload: no temporary message and no id, so these broadcasts carry no
     * BROADCAST_UPLOAD_EXTRA_ID and receivers have to identify files by path.
     */
    public Subscription uploadGalleryPhotosBroadcast(final ArrayList<PhotoFile> filenames, final int contentLength, long idGallery) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        // contentLength goes into the observer as the total reported in every progress broadcast.
        UploadRestObserver<UploadPhotosRequest.Result> observer = new UploadRestObserver<>(mMainHandler, mContext, contentLength);
        // Only this method sets setAlwaysCancel, and it does so on the wrapper before the wrapper
        // goes into the request.
        wrappedSubcription.setAlwaysCancel(true);
        UploadPhotosRequest uploadPhotosRequest = new UploadPhotosRequest(wrappedSubcription, mContext, filenames, idGallery);
        uploadPhotosRequest.setObserver(observer);
        // Same per-file type 4 broadcast as the message upload, minus the id extra, posted through
        // the main-thread handler.
        uploadPhotosRequest.setUploadPartListener(part -> mMainHandler.post(() -> {
            if (part instanceof Part.Builder.FilePart) {
                Intent broadcastIntent = new Intent("BROADCAST_UPLOAD");
                broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 4);
                broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_FILE_NAME", ((Part.Builder.FilePart) part).getFile().getAbsolutePath());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
            }
        }));
        // No scheduler is set here, so the request runs wherever it schedules itself by default.
        return executeRequest(uploadPhotosRequest, observer, wrappedSubcription);
    }

    /**
     * Profile photo upload with broadcasts only; the result is not reported to a ResultRequest
     * callback.
     */
    public Subscription uploadProfilePhotoBroadcast(final String filename, final int contentLength) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        UploadRestObserver<UploadProfilePhotoRequest.Result> observer = new UploadRestObserver<>(mMainHandler, mContext, contentLength);
        // contentLength goes both to the request and to the observer, so the request and the
        // broadcast total use the same value.
        UploadProfilePhotoRequest profilePhotoRequest = new UploadProfilePhotoRequest(wrappedSubcription, mContext, filename, contentLength);
        profilePhotoRequest.setObserver(observer);
        return executeRequest(profilePhotoRequest, observer, wrappedSubcription);
    }

    /**
     * Same upload as above, but the observer also reports to resultRequest: "Completed" with true
     * on completion and "Error" with false on error.
     */
    public Subscription uploadProfilePhotoBroadcast(final String filename, final int contentLength, ResultRequest resultRequest) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        UploadRestObserver<UploadProfilePhotoRequest.Result> observer = new UploadRestObserver<>(mMainHandler, mContext, contentLength, resultRequest);
        UploadProfilePhotoRequest profilePhotoRequest = new UploadProfilePhotoRequest(wrappedSubcription, mContext, filename, contentLength);
        profilePhotoRequest.setObserver(observer);
        return executeRequest(profilePhotoRequest, observer, wrappedSubcription);
    }

    /**
     * @see UploadLocationProfileDataRequest
     */
    public Subscription uploadEditProfile(LocationProfileData data, RestObserver<SimpleResult> observer) {
        // Overload of uploadEditProfile for location data; it builds
        // UploadLocationProfileDataRequest and otherwise works like the EditProfileData version.
        WrappedSubcription wrappedSubcription = new WrappedSubcription();
        return executeRequest(new UploadLocationProfileDataRequest(wrappedSubcription, mContext, data), observer, wrappedSubcription);
    }

    /**
     * @see UserSimpleRequest
     */
    public Subscription getUserSimple(final RestObserver<UserSimpleRequest.Result> observer) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // Needs no inputs beyond the observer; credentials are added in executeRequest.
        return executeRequest(new UserSimpleRequest(wrappedSubcription, mContext), observer, wrappedSubcription);
    }

    /**
     * @see LocationListRequest
     */
    public Subscription getLocationLists(final RestObserver<LocationListRequest.Result> observer, String type, int id) {
        WrappedSubcription wrappedSubcription = new WrappedSubcription();

        // type and id are forwarded unchanged to LocationListRequest.
        return executeRequest(new LocationListRequest(wrappedSubcription, mContext, type, id),
                observer, wrappedSubcription);
    }


    /**
     * General function which is used by all requests (executes the request in proper Scheduler,
     * puts result into proper RestObserver, cancelling is supported
     *
     * @param restObserver an object which receives the Result of the request. The parameter can be
     *                     null
     */
    private <R extends BaseResult> Subscription executeRequest(final Request<R> func,
                                                               RestObserver<R> restObserver,
                                                               WrappedSubcription wrappedSubcription) {
        // Tags sockets opened on the current thread for network statistics; the tag is per thread,
        // so it covers only work done on the thread that called this method.
        TrafficStats.setThreadStatsTag(0x2A);
        Log.d("request_call", "executeRequest " + wrappedSubcription.toString());
        // The signed-in user is read on every call, so a logout takes effect for the next request
        // without rebuilding this service.
        SignedSelleviaUser selleviaUser = SignedSelleviaUser.get(mContext);
        if (selleviaUser == null) {
            // With no signed-in user the error is delivered at once, on the caller's thread,
            // before this method returns; a null restObserver simply receives nothing.
            if (restObserver != null) {
                restObserver.onError(new Exception("User is logged out"));
            }

            // Returns an empty Subscription instead of the wrapper, so unsubscribing it has no
            // effect and the wrapper is never given a subscription.
            return Subscriptions.empty();
        }

        // AuthUtil gets the request, observer and wrapper plus the user's base64 login and code;
        // the Subscription it returns is stored in the wrapper, which is then returned as the
        // caller's cancel handle.
        wrappedSubcription.setSubscription(
                AuthUtil.getInstance().execute(func, restObserver, wrappedSubcription, selleviaUser.getAzetLoginBase64(), selleviaUser.getCode()));
        return wrappedSubcription;
    }

    /**
     * Shared by all long polls of this instance; as a field initializer it is assigned before the
     * constructor body runs.
     */
    private Gson mGson = new GsonBuilder().serializeNulls().create();

    /**
     * Turns upload callbacks into "BROADCAST_UPLOAD" intents with a type extra: 1 progress, 2
     * error, 3 result. It is a static nested class, so it holds no reference to the service and
     * gets the handler and context through its constructor.
     */
    private static class UploadRestObserver<T> extends RestObserver<T> {

        /**
         * Null unless set through the five-argument constructor (used by UploadPicturesObserver);
         * when null, broadcasts omit BROADCAST_UPLOAD_EXTRA_ID.
         */
        protected final Long internalId;
        /**
         * The total the caller computed before the upload; it is sent unchanged in every progress
         * broadcast.
         */
        private final int totalContentLength;
        private final Handler mHandler;
        private final Context mContext;
        /**
         * Optional callback; only the ResultRequest constructor sets it, and null means
         * onCompleted and onError skip it.
         */
        private ResultRequest resultRequest;

        public UploadRestObserver(Handler handler, Context context, int contentLength) {
            // Delegates with no id and no callback.
            this(handler, context, contentLength, null, null);
        }

        public UploadRestObserver(Handler handler, Context context, int contentLength, ResultRequest resultRequest) {
            // Delegates with no id but with the callback.
            this(handler, context, contentLength, null, resultRequest);
        }

        public UploadRestObserver(Handler handler, Context context, int contentLength, Long id, ResultRequest result) {
            totalContentLength = contentLength;
            internalId = id;
            mHandler = handler;
            mContext = context;
            resultRequest = result;
        }

        /**
         * Sends no broadcast; completion is only reported to resultRequest when one is present.
         */
        @Override
        public void onCompleted() {
            if (resultRequest != null) {
                resultRequest.result("Completed", true);
            }

        }

        /**
         * Progress can arrive often, so each call posts one Runnable; the broadcast is sent when
         * the handler runs it, not during this call.
         */
        @Override
        public void onUploadProgress(final long bytesUploadedFromCurrentRequestContent,
                                     final long totalBytesSent,
                                     final long totalRequestNeededLength) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    Intent broadcastIntent = new Intent("BROADCAST_UPLOAD");
                    // The id extra is present only for message uploads, where the observer was
                    // built with the temporary message id.
                    if (internalId != null) {
                        broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_ID", internalId);
                    }
                    broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 1);
                    broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_DATA", totalBytesSent);
                    // Cast to long so that all length extras in this intent have the same type,
                    // since a receiver reads a long extra with getLongExtra.
                    broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_TOTAL_LENGTH", (long) totalContentLength);
                    broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_REQUEST_LENGTH", totalRequestNeededLength);
                    broadcastIntent.putExtra("BROADCAST_UPLOAD_CURRENT_CHUNK_LENGTH", bytesUploadedFromCurrentRequestContent);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
                }
            });
        }

        /**
         * Sent directly on whatever thread calls onError, not through the handler; type 2 carries
         * the Throwable itself, which is Serializable, as the data extra.
         */
        @Override
        public void onError(Throwable e) {
            Intent broadcastIntent = new Intent("BROADCAST_UPLOAD");
            if (internalId != null) {
                broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_ID", internalId);
            }
            broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 2);
            broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_DATA", e);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);

            // The callback is invoked after the broadcast, so receivers already know about the
            // failure when it runs.
            if (resultRequest != null) {
                resultRequest.result("Error", false);
            }
        }

        /**
         * Type 3 result broadcast; the id and data extras are added only when the result object is
         * Serializable, otherwise the intent carries just the type.
         */
        @Override
        public void onNext(T t) {
            Intent broadcastIntent = new Intent("BROADCAST_UPLOAD");
            broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 3);
            if (t instanceof Serializable) {
                if (internalId != null) {
                    broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_ID", internalId);
                }
                broadcastIntent.putExtra("BROADCAST_UPLOAD_EXTRA_DATA", (Serializable) t);
            }
            // The broadcast is sent in both cases, so receivers always learn that a result arrived
            // even without its data.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Adds cleanup for message uploads: after the parent sends its error or result broadcast, the
     * temporary message stored in UploadTaskService under internalId is deleted.
     */
    private final static class UploadPicturesObserver<T> extends UploadRestObserver<T> {

        public UploadPicturesObserver(Handler handler, Context context, int contentLength) {
            // Leaves internalId null; sendRpAndUploadPhotosBroadcast uses the constructor below,
            // which sets it.
            super(handler, context, contentLength);
        }

        public UploadPicturesObserver(Handler handler, Context context, int contentLength, Long id) {
            // Passes a null ResultRequest, so message uploads report only through broadcasts.
            super(handler, context, contentLength, id, null);
        }

        @Override
        public void onError(Throwable e) {
            // The broadcast goes out first and the temporary message is deleted afterwards, so a
            // receiver handling the error can still find it in UploadTaskService if it reads it at
            // once.
            super.onError(e);
            UploadTaskService.getInstance().deleteTemporaryMessage(internalId);
            LogManager.d("Error upload" + internalId);
        }

        @Override
        public void onNext(T t) {
            // Same order as onError: the result broadcast is sent before the temporary message is
            // deleted.
            super.onNext(t);
            LogManager.d("On next upload " + internalId);
            UploadTaskService.getInstance().deleteTemporaryMessage(internalId);
        }
    }
}
