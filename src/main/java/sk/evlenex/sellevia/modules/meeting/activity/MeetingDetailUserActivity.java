/*
 * Shows a meeting candidate's photos full-screen in a swipeable pager, with a profile summary and
 * accept and reject buttons, and reports the outcome to the caller as an activity result. onCreate
 * reads the profile and options from the intent extras, builds the photo adapter and can set up a
 * shared-element window transition. onResume fills the summary text, fetches extra profile details
 * and registers for global handler messages; onPause removes that registration. Further gallery
 * pages come in through loadPhotos and handleResultPhotos and are appended to the adapter. Votes,
 * back presses, votes forwarded from the opened profile screen and drag-down gestures all end in
 * setResult and finish, with the result bundle built by createReturnBundle.
 */
package sk.evlenex.sellevia.modules.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.model.MeetVoteData;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.common.adapter.UserPhotosAdapter;
import sk.evlenex.sellevia.common.transitions.TransitionHelper;
import sk.evlenex.sellevia.common.transitions.callbacks.BasicSnapshotCallback;
import sk.evlenex.sellevia.common.transitions.callbacks.BoundsTransformationEnterCallback;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.interfaces.GalleryPhotosLoader;
import sk.evlenex.sellevia.model.Profil;
import sk.evlenex.sellevia.newpokec.navigation.refactor.PushNavigationResolver;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoData;
import sk.evlenex.sellevia.rest.profile.UserProfileSimpleRequest;
import sk.evlenex.sellevia.restobserver.gallery.GalleryPhotosObserver;
import sk.evlenex.sellevia.view.SwipeableViewPager;

import static sk.evlenex.sellevia.android.core.AppConstants.REQUEST_CODE_MEETING;

/**
 * The activity is its own click, page-change, handler-message and gesture listener, so the
 * callbacks below share its fields (userData, the pager, the touch state) rather than separate
 * listener objects.
 */
public class MeetingDetailUserActivity extends BaseActivity implements BaseViewActivity, GalleryPhotosLoader, GalleryPhotosObserver.GalleryPhotosReceiver,
        View.OnClickListener, View.OnAttachStateChangeListener, ViewPager.OnPageChangeListener, Handler.Callback, GestureDetector.OnGestureListener {

    public static final int REQUEST_CODE = 1012;
    private UserPhotosAdapter photosAdapter;
    private TextView profilePercentage;
    private TextView photosCount;
    private TextView userNick;
    private TextView basicAslInfo;
    private SwipeableViewPager viewPager;

    private View accept;
    private View reject;
    private View aslInfobackground;
    private TextView topPhotosCounter;
    private View backgroundView;
    private TextView aslInformations;
    private View voteButtonsWrapper;
    private boolean useTransition;
    private PushNavigationResolver pushNavigation;

    @Override
    public void handlePushNavigation(int senderId, int type, String action) {
        pushNavigation.handlePushNavigation(this, senderId, type, action);
    }

    /**
     * Result and intent extra keys. Several photo keys end in spaces, so readers must use these
     * constants rather than retyping the key text.
     */
    public static final String EXTRA_PHOTO_DESC = "EXTRA_PHOTO_DESC  ";
    public static final String EXTRA_PHOTO_S = "EXTRA_PHOTO_S ";
    public static final String EXTRA_PHOTO_M = "EXTRA_PHOTO_M ";
    public static final String EXTRA_PHOTO_L = "EXTRA_PHOTO_L ";
    public static final String EXTRA_PHOTO_XL = "EXTRA_PHOTO_XL ";
    public static final String EXTRA_PHOTO_O = "EXTRA_PHOTO_O ";
    public static final String EXTRA_PHOTO_ID = "EXTRA_PHOTO_ID";
    public static final String EXTRA_PHOTO_PRESENTED = "EXTRA_PHOTO_PRESENTED";
    public static final String EXTRA_PHOTO_STATUS = "EXTRA_PHOTO_STATUS";
    public final static String EXTRA_TRANSITION_PHOTO_SIZE = "EXTRA_TRANSITION_PHOTO_SIZE";
    public final static String EXTRA_USER_PROFILE = "EXTRA_USER_PROFILE";
    public final static String USE_TRANSITION = "USE_TRANSITION";
    public final static String EXTRA_VOTE_YES_SUGGESTION = "EXTRA_VOTE_YES_SUGGESTION";
    public final static String HIDE_VIEWS_IN_RETURN = "HIDE_VIEWS_IN_RETURN";
    private View rootView;

    /**
     * Duration in milliseconds for both the enter and exit transition sets and for fading in the
     * bottom controls.
     */
    private final long EXIT_ANIMATION_DURATION = 50;

    /**
     * Taken from HIDE_VIEWS_IN_RETURN in onCreate, with false when the extra is absent.
     */
    private boolean onlyPhotoAnimationTransited = false;
    private boolean showRpSuggestionAfterVote = false;
    private boolean matchShowed = false;
    private PhotoChooserDialogFragment photoChooser;
    /**
     * Vote gate read by allowedToVote: 1 allows voting, 2 opens the photo chooser, 3 shows the
     * approval alert. The default of 2 also applies when EXTRA_PHOTO_STATUS is missing.
     */
    private int signedUserPhotoStatus = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window setup runs before super.onCreate and setContentView, because
        // Window.requestFeature throws once content has been added to the window.
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

        super.onCreate(savedInstanceState);

        Bundle extra = getIntent().getExtras();
        // Photo size the caller animated from; it is passed to the adapter for the first page.
        Photo.Size transItionPhotoSize = (Photo.Size) extra.get(EXTRA_TRANSITION_PHOTO_SIZE);
        pushNavigation = new PushNavigationResolver(this);
        // The caller must supply EXTRA_USER_PROFILE, because the adapter, the summary texts, the
        // gallery loads and every result bundle read userData.
        userData = (UserFull) extra.getSerializable(EXTRA_USER_PROFILE);

        photosAdapter = new UserPhotosAdapter(this, this, userData.getPhoto(), transItionPhotoSize, userData.getProfilePhotoCount(), userData.getSex());
        onlyPhotoAnimationTransited = extra.getBoolean(HIDE_VIEWS_IN_RETURN, false);
        showRpSuggestionAfterVote = extra.getBoolean(EXTRA_VOTE_YES_SUGGESTION, false);
        signedUserPhotoStatus = extra.getInt(EXTRA_PHOTO_STATUS, 2);
        // The chooser is created once and reused, so allowedToVote and
        // showDialogPhotoMustbeUplaoaded can check isVisible on the same instance.
        photoChooser = PhotoChooserDialogFragment.newInstance(PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto, null, null, -1, true);

        setContentView(sk.sellevia.R.layout.activity_meeting_user_detail);
        initViews();
        // The adapter is attached only after initViews has found the pager. The counter starts at
        // 1 of the adapter count, matching what onPageSelected writes for position 0.
        viewPager.setAdapter(photosAdapter);
        setPhotoCounter(1, photosAdapter.getCount());
        useTransition = extra.getBoolean(USE_TRANSITION, false);
        // Without a transition, the bottom controls fade in at once. With one, they fade in when
        // the enter transition ends.
        if (useTransition) {
            startActivityWithTransition(extra);
        } else {
            showBackgroundView();
        }
        // Vertical drag distance in pixels beyond which releasing or flinging closes the screen;
        // see onTouchEvent and onFling.
        flingMaxHeight = getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_tab);
    }

    private void startActivityWithTransition(final Bundle extra) {
        // Enter and exit use the same four transforms, so the shared photo's bounds, clip, matrix
        // and transform animate the same way in both directions.
        final TransitionSet enterSet = new TransitionSet();
        final TransitionSet exitSet = new TransitionSet();

        enterSet.addTransition(new ChangeImageTransform());
        enterSet.addTransition(new ChangeBounds());
        enterSet.addTransition(new ChangeClipBounds());
        enterSet.addTransition(new ChangeTransform());

        exitSet.addTransition(new ChangeImageTransform());
        exitSet.addTransition(new ChangeBounds());
        exitSet.addTransition(new ChangeClipBounds());
        exitSet.addTransition(new ChangeTransform());

        // When entering finishes, the first page's transition name is cleared and the controls
        // fade in. The listener then removes itself, so this runs only once.
        enterSet.addListener(new UtilAnim.UtilTransitionListener() {
            @Override
            public void onTransitionEnd(final Transition transition) {
                photosAdapter.clearFirstViewTransitionName();
                showBackgroundView();
                enterSet.removeListener(this);
            }
        });
        enterSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The enter set also uses the 50 ms exit duration.
        enterSet.setDuration(EXIT_ANIMATION_DURATION);

        // This listener only removes itself when the exit starts; no other work is done there.
        exitSet.addListener(new UtilAnim.UtilTransitionListener() {
            @Override
            public void onTransitionStart(final Transition transition) {
                exitSet.removeListener(this);
            }
        });
        exitSet.setDuration(EXIT_ANIMATION_DURATION);
        exitSet.setInterpolator(new AccelerateDecelerateInterpolator());

        getWindow().setEnterTransition(enterSet);
        getWindow().setExitTransition(exitSet);
        // The return transition reuses the exit set, so going back animates like exiting.
        getWindow().setReturnTransition(exitSet);

        TransitionHelper.setShardedElementTransition(extra, this);


        // An absent extra reads as false, which selects the basic snapshot callback.
        if (extra.getBoolean("EXTRA_BITMAP_BOUNDS_CHANGE")) {
            setEnterSharedElementCallback(new BoundsTransformationEnterCallback(this, sk.sellevia.R.id.meeting_detail_photo));
        } else {
            setEnterSharedElementCallback(new BasicSnapshotCallback());
        }

        // The window enter transition stays paused until startPostponedEnterTransition is called
        // on this activity.
        postponeEnterTransition();
    }

    /**
     * Must run after setContentView. It wires every tappable summary view and both vote buttons to
     * onClick, and registers the pager for attach and page-change events.
     */
    private void initViews() {
        rootView = findViewById(sk.sellevia.R.id.meeting_detail_user_activity_root);
        profilePercentage = (TextView) findViewById(sk.sellevia.R.id.asl_meeeting_profile_percentage);
        photosCount = (TextView) findViewById(sk.sellevia.R.id.asl_meeeting_photos_count);
        userNick = (TextView) findViewById(sk.sellevia.R.id.asl_meeeting_nick);
        basicAslInfo = (TextView) findViewById(sk.sellevia.R.id.asl_meeeting_base_info);
        photosCount.setOnClickListener(this);
        profilePercentage.setOnClickListener(this);
        userNick.setOnClickListener(this);
        basicAslInfo.setOnClickListener(this);
        backgroundView = findViewById(sk.sellevia.R.id.bottom_controls);
        voteButtonsWrapper = findViewById(sk.sellevia.R.id.meeting_vote_wrapper);
        viewPager = (SwipeableViewPager) findViewById(sk.sellevia.R.id.photos_recycler_view);
        accept = findViewById(sk.sellevia.R.id.meeting_accept_button);
        reject = findViewById(sk.sellevia.R.id.meeting_reject_button);
        aslInfobackground = findViewById(sk.sellevia.R.id.meeting_asl_gradient_background);
        accept.setOnClickListener(this);
        reject.setOnClickListener(this);
        topPhotosCounter = (TextView) findViewById(sk.sellevia.R.id.photo_counter);
        aslInformations = (TextView) findViewById(sk.sellevia.R.id.meeting_detail_asl);
        viewPager.addOnAttachStateChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setContentTransitionManager(final TransitionManager contentTransitionManager) {
        super.setContentTransitionManager(contentTransitionManager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the summary text is refilled and profile details are fetched
        // again each time the screen returns to the foreground.
        setAslData();
        getProfileInformations(userData.getIdUser());
        // Registered here and removed in onPause, so handleMessage receives global messages
        // through this registration only while the activity is resumed.
        SL.get(this, GlobalHandlerService.class).addListener(this);
    }

    @Override
    protected void onPause() {
        SL.get(this, GlobalHandlerService.class).removeListener(this);
        super.onPause();
    }

    /**
     * Guards against a second back press or gesture close setting the result and finishing twice;
     * onDestroy resets it.
     */
    private boolean finishing = false;

    @Override
    public void onBackPressed() {
        // ignore repeated back presses while already finishing
        if (finishing) {
            return;
        }
        finishing = true;
        Intent intent = new Intent();
        // A plain back returns a vote with both flags false and VOTE_NONE, plus the current photo
        // (null on page 0). Unlike a real vote, it does not add USE_TRANSITION.
        intent.putExtras(createReturnBundle(getCurrentVisiblePhoto(), MeetVoteData.create(false, false, MeetVoteData.Description.VOTE_NONE)));
        setResult(RESULT_OK, intent);
        if (useTransition) {
            finishActivityWithTransition();
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Only calls finish(); the animation comes from the return transition set on the window in
     * startActivityWithTransition.
     */
    private void finishActivityWithTransition() {
        finish();
    }

    /**
     * The photo counter fades in over a fixed 50 ms, and the bottom controls over
     * EXIT_ANIMATION_DURATION.
     */
    private void showBackgroundView() {
        UtilAnim.animateToAlpha(topPhotosCounter, 1, 50, null);
        UtilAnim.animateToAlpha(backgroundView, 1, EXIT_ANIMATION_DURATION, null);
    }

    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds "<sex> / <age> / <city>". Sex value 1 picks the first label and any other value the
     * second; an age of 0 or less shows "-". For example, sex 2, age 0 and a city give "<second
     * label> / - / <city>".
     */
    private void setAslData() {
        profilePercentage.setText(userData.getProfileCompletePercentage() + " %");
        photosCount.setText(String.valueOf(userData.getPhotoCount()));
        userNick.setText(String.valueOf(userData.getNick()));
        String age;
        if (userData.getAge() > 0) {
            age = String.valueOf(userData.getAge());
        } else {
            age = "-";
        }
        String aslText = userData.getSex() == 1 ? "Muž" : "Žena";
        aslText += " / " + age;
        aslText += " / " + userData.getCity();

        this.basicAslInfo.setText(aslText);
    }

    /**
     * userData is set once in onCreate from the extras. The subscription group collects gallery
     * requests so onDestroy can cancel them together.
     */
    private UserFull userData;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void loadPhotos(final int index, final int itemPerLoad) {
        // The requested index and page size are wrapped in PagerData, and the same index is also
        // handed to the observer. Adding the subscription to the group lets onDestroy cancel
        // requests still running.
        PagerData pg = new PagerData(index, itemPerLoad);
        mCompositeSubscription.add(App.getSelleviaService(this).getPictureInGalleryList(-1, -1, userData.getIdUser(),
                pg, 1, new GalleryPhotosObserver(this, 1, index)));
    }

    @Override
    public void handleResultPhotos(final List<PhotoData> result, final int page) {
        // On page 0, the first entry whose id equals the profile photo's id is removed from the
        // list passed in. That photo was already given to the adapter in onCreate, so this keeps
        // it from appearing twice. For example, ids [7, 12, 9] with profile photo 12 become [7,
        // 9].
        if (page == 0) {
            if (userData.getPhoto() != null) {
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getIdPhoto() == userData.getPhoto().getId()) {
                        result.remove(i);
                        break;
                    }
                }
            }
        }
        // Appending pages also clears the adapter's loading flag, so it can ask for the next page.
        photosAdapter.addNewPhotos(result);
        photosAdapter.setLoadingPhotos(false);
        // The view tagged "meetingDetailPhoto", if present, is redrawn after new pages arrive; a
        // missing tag is skipped.
        final View decorView = getWindow().getDecorView();
        View transitionPhoto = decorView.findViewWithTag("meetingDetailPhoto");
        if (transitionPhoto != null) {
            transitionPhoto.invalidate();
            transitionPhoto.postInvalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // A Profile is built from userData on every click, though only the profile and gallery
        // branches use it.
        Profile profil = new Profile();
        profil.setUserId(userData.getIdUser());
        profil.setNick(userData.getNick());
        profil.setProfilePicture(userData.getPhoto());
        profil.setSex(userData.getSex());
        profil.setTheme(userData.getProfileSkin());

        int id = v.getId();
        if (id == sk.sellevia.R.id.meeting_accept_button) {
            // Votes pass only when allowedToVote returns true. Otherwise that method has already
            // shown the chooser or the alert, and the screen stays open.
            if (allowedToVote()) {
                setVoteResultAndFinishActivity(createReturnBundle(getCurrentVisiblePhoto(), MeetVoteData.create(true, false, MeetVoteData.Description.VOTE_REQUEST)));
            }
        } else if (id == sk.sellevia.R.id.meeting_reject_button) {
            if (allowedToVote()) {
                setVoteResultAndFinishActivity(createReturnBundle(getCurrentVisiblePhoto(), MeetVoteData.create(false, false, MeetVoteData.Description.VOTE_REQUEST)));
            }
        } else if (id == sk.sellevia.R.id.asl_meeeting_profile_percentage) {
            AnalyticsTracker.trackClick("Stretko - fullscreen", "profil");
            navigateToProfil(profil, false);
        } else if (id == sk.sellevia.R.id.asl_meeeting_nick || id == sk.sellevia.R.id.asl_meeeting_base_info) {
            AnalyticsTracker.trackClick("Stretko - fullscreen", "nick");
            navigateToProfil(profil, false);
        } else if (id == sk.sellevia.R.id.asl_meeeting_photos_count) {
            AnalyticsTracker.trackClick("Stretko - fullscreen", "fotky");
            // The click is tracked even when the user has no photos, but the gallery opens only
            // for a count above 0.
            if (userData.getPhotoCount() > 0)
                navigateToProfil(profil, true);
        }
    }

    /**
     * photos selects the gallery screen (album id -1) or the profile screen. Both use
     * REQUEST_CODE_MEETING, so a vote made there comes back through onActivityResult.
     */
    private void navigateToProfil(Profile profil, boolean photos) {
        Bundle args = (photos ? BundleArgs.GalleriesNewArgs(profil.getUserId(), -1L, profil.getNick()) : BundleArgs.ProfileNewArgs(profil, false, false, false));
        // The request code must match the check in onActivityResult, or votes made on the profile
        // screen are not passed back.
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(photos ? SelleviaNavigation.PHOTO_ALBUM : SelleviaNavigation.PROFILE_VIEWING, REQUEST_CODE_MEETING, R.animator.anim_left, R.animator.anim_right);
        navigator().navigateTo(args, navArgs);
    }

    private void setVoteResultAndFinishActivity(final Bundle voteBundle) {
        Intent tmpIntent = new Intent();
        tmpIntent.putExtras(voteBundle);
        // Unlike the back-press result, vote results also tell the caller whether this screen was
        // opened with a transition.
        tmpIntent.putExtra(USE_TRANSITION, useTransition);
        setResult(RESULT_OK, tmpIntent);
        if (useTransition) {
            finishActivityWithTransition();
        } else {
            finish();
        }
    }

    /**
     * Clears the bundle first, so reused bundles carry no stale keys. Vote data is added only when
     * not null, and the profile is always added. Photo fields are written only for a non-null
     * photo, so EXTRA_PHOTO_PRESENTED must be checked before reading them.
     */
    private Bundle createReturnBundle(final Bundle returnBundle, Photo photo, MeetVoteData voteData) {
        returnBundle.clear();
        if (voteData != null) {
            returnBundle.putSerializable("MEETING_VOTE_DATA", voteData);
        }
        returnBundle.putSerializable(EXTRA_USER_PROFILE, userData);
        if (photo != null) {
            returnBundle.putBoolean(EXTRA_PHOTO_PRESENTED, true);
            returnBundle.putInt(EXTRA_PHOTO_ID, photo.getId());
            returnBundle.putInt(EXTRA_PHOTO_STATUS, photo.getStatus());
            returnBundle.putString(EXTRA_PHOTO_DESC, photo.getDescription());
            returnBundle.putString(EXTRA_PHOTO_S, photo.getLinks().getS());
            returnBundle.putString(EXTRA_PHOTO_M, photo.getLinks().getM());
            returnBundle.putString(EXTRA_PHOTO_L, photo.getLinks().getL());
            returnBundle.putString(EXTRA_PHOTO_XL, photo.getLinks().getXl());
            returnBundle.putString(EXTRA_PHOTO_O, photo.getLinks().getO());
        } else {
            returnBundle.putBoolean(EXTRA_PHOTO_PRESENTED, false);
        }
        return returnBundle;
    }

    private Bundle createReturnBundle(Photo photo, MeetVoteData voteData) {
        return createReturnBundle(new Bundle(), photo, voteData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the profile or gallery navigation with MEETING_VOTE_DATA is
        // handled. That vote is passed on as this screen's own result and this screen closes;
        // results for request code 100 from switchToProfilActivity fall through.
        if (requestCode == REQUEST_CODE_MEETING && resultCode == RESULT_OK) {
            if (data.hasExtra("MEETING_VOTE_DATA")) {
                MeetVoteData voteData = (MeetVoteData) data.getSerializableExtra("MEETING_VOTE_DATA");
                setVoteResultAndFinishActivity(createReturnBundle(getCurrentVisiblePhoto(), voteData));
            }
        }
    }

    /**
     * Page 0 returns null, so results from the first page carry EXTRA_PHOTO_PRESENTED false. Any
     * other page, for example item 3, returns adapter.getPhotoAt(3).
     */
    private Photo getCurrentVisiblePhoto() {
        if (viewPager.getCurrentItem() != 0) {
            return photosAdapter.getPhotoAt(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Positions are 0-based and the counter is 1-based, so position 0 of 5 shows "1/5".
        setPhotoCounter(position + 1, photosAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    private void setPhotoCounter(int index, int count) {
        topPhotosCounter.setText(index + "/" + count);
    }

    /**
     * Joins the values with ", ", so ["a", "b"] gives "a, b"; a null or empty list gives an empty
     * string.
     */
    private String buildAslInformations(final List<String> textList) {
        if (textList != null && textList.size() != 0) {
            return TextUtils.join(", ", textList);
        } else {
            return "";
        }
    }

    private void getProfileInformations(final int userId) {
        // The request uses a cache key built from CACHE_PROFILE_SIMPLE and the user id, with
        // 120000L as its last argument.
        App.getSelleviaService(this).getUserProfileSimple(this, userId, new RestObserver<UserProfileSimpleRequest.Result>() {

            // Errors are ignored, so aslInformations keeps whatever text and alpha it had.
            @Override
            public void onError(final Throwable error) {
            }

            @Override
            public void onNext(final UserProfileSimpleRequest.Result result) {
                // The text is set and faded in only when Util.isResultOk accepts the result and
                // the simple-profile module is present. Each detail value becomes one item of the
                // joined line, faded in over 500 ms.
                if (Util.isResultOk(MeetingDetailUserActivity.this, MeetingDetailUserActivity.this, result, true)) {
                    if (result.data.modules.userProfileSimple != null) {
                        List<String> strings = new ArrayList<>();
                        for (UserProfileSimpleRequest.ResultDataSub.DetailItem detailItem : result.data.modules.userProfileSimple.profileDetails) {
                            strings.add(detailItem.value);
                        }
                        aslInformations.setText(buildAslInformations(strings));
                        UtilAnim.animateToAlpha(aslInformations, 1, 500, null);
                    }
                }
            }
        }, AppConstants.CACHE_PROFILE_SIMPLE + Integer.toString(userId), 120000L);
    }

    /**
     * Only status 1 returns true. In that case an open chooser is cancelled first, so it does not
     * stay on screen after the vote.
     */
    private boolean allowedToVote() {
        switch (signedUserPhotoStatus) {
            // photo approved
            case 1:
                if (photoChooser.isVisible()) {
                    photoChooser.onCancel(photoChooser.getDialog());
                }
                return true;
            // no usable photo, ask the user to upload one
            case 2:
                showDialogPhotoMustbeUplaoaded();
                break;
            // photo waiting for approval
            case 3:
                Util.showSimpleAlertDialog(this, null, getString(sk.sellevia.R.string.dialog_photo_approving));
                break;
            default:
                break;
        }
        return false;
    }

    private void showDialogPhotoMustbeUplaoaded() {
        // The visibility check keeps a second vote press from showing the chooser on top of
        // itself.
        if (!photoChooser.isVisible()) {
            photoChooser.show(getSupportFragmentManager(), "TAG_PHOTOCHOOSER_DIALOG");
        }
    }

    @Override
    protected void onDestroy() {
        // Pending gallery requests are cancelled before the base class tears down, so their
        // results are not delivered to a destroyed activity.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
        // Reset after destruction so a later back press on this instance is not ignored.
        finishing = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After a profile-photo upload message, any status other than approved becomes 3. The next
        // vote press then shows the awaiting-approval alert instead of the chooser.
        if (msg.what == sk.sellevia.R.id.profile_photo_uploaded) {
            if (signedUserPhotoStatus != 1) {
                signedUserPhotoStatus = 3;
            }
        }

        // Returning false leaves the message unconsumed for other handlers.
        return false;
    }

    @Override
    public View getRootView() {
        return rootView;
    }


    @Override
    public void temporarilyDisablePin() {
        // pinHandler may be null; when present it records the last time for this screen's id.
        if (this.pinHandler != null) {
            this.pinHandler.saveLastTime(getId());
        }
    }

    /**
     * Own-profile requests omit the PROFIL extra. The request code 100 is not matched by
     * onActivityResult here.
     */
    public void switchToProfilActivity(final boolean switchToMyProfile, final Profil profil) {
        Intent profilActivityIntent = new Intent(getApplicationContext(), ProfilActivity.class);
        if (!switchToMyProfile) {
            profilActivityIntent.putExtra("PROFIL", profil);
        }

        profilActivityIntent.putExtra("showMyProfile", switchToMyProfile);
        startActivityForResult(profilActivityIntent, 100);
        overridePendingTransition(R.animator.anim_activity_left, R.animator.anim_activity_right);
    }

    /**
     * lastY holds the raw Y of the previous touch point, updated by onDown and onScroll, so each
     * scroll step adds only the movement since then.
     */
    private float lastY;
    private int flingMaxHeight;

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown claims the gesture, so scroll and fling events follow.
        lastY = e.getRawY();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap closes the screen through the same path as back, including its double-close
        // guard.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // lastTransY starts from the root view's current offset, and diffy is the movement since
        // the last recorded point.
        float lastTransY = getRootView().getTranslationY();
        float diffy = e2.getRawY() - lastY;
        switch (e2.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e2.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = e2.getRawY() - e1.getRawY();
                float threshold = 50f;
                // Dragging starts only after the finger is more than 50 px below the gesture
                // start. From then on, pager swiping is disabled so horizontal paging does not
                // fight the vertical drag.
                if (distance > threshold) {
                    if (viewPager.canSwipe()) {
                        viewPager.setSwipeable(false);
                    }
                    // Example: offset 40, lastY 300 and a new raw Y of 320 give 60. A result of 0
                    // or less is not applied, so the screen never moves above its resting
                    // position.
                    lastTransY += diffy;
                    if (lastTransY > 0)
                        getRootView().setTranslationY(lastTransY);
                }
                lastY = e2.getRawY();
                break;
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d("gesture", "onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("gesture_", getRootView().getTranslationY() + " " + velocityY);
        // A downward velocity above 500 px/s, or an offset past flingMaxHeight, closes the screen.
        // Otherwise paging is re-enabled and false lets other handling continue.
        if (velocityY > 500 || getRootView().getTranslationY() > flingMaxHeight) {
            onBackPressed();
            return true;
        } else {
            viewPager.setSwipeable(true);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release, cancel or outside touch, an offset past flingMaxHeight closes the screen. A
        // smaller offset re-enables paging and animates back to 0 over 300 ms by translating by
        // the negative offset.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                float translationY = getRootView().getTranslationY();
                if (translationY > flingMaxHeight) {
                    onBackPressed();
                } else {
                    viewPager.setSwipeable(true);
                    if (translationY != 0) {
                        getRootView().animate().translationYBy(-translationY).setDuration(300).start();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void addMenuItem(Menu menu) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This and the following interface callbacks have empty bodies, so crouton messages,
     * notification counts, long-poll events and link intents cause no change on this screen.
     */
    @Override
    public void showCrouton(String text, Style style) {
    }

    @Override
    public void updateNotificationsCount(NotificationUpdater.NotificationUpdate id, int count) {
    }

    @Override
    public void showUpdateDialogAPI() {

    }

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {

    }

    @Override
    public void onLongPollVisitsCount(int newVisitsCountData) {

    }

    @Override
    public void onLongPollRpAttachmentAllowed(long allowed) {

    }

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {

    }

    @Override
    public void onLongPollTotalRpCount(int totalUnreadRpCount) {

    }

    @Override
    public void onLongPollStartTyping(long idSender) {

    }

    @Override
    public void onLongPollFriendOnline(int idSender) {

    }

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData data) {

    }

    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData data) {

    }

    public void onLongPollConnectivityChange(boolean isConnected) {

    }

    public void onLongPollLongpollStateChange(boolean start) {

    }

    @Override
    public void openLinkIntent(Uri uri) {

    }


}
