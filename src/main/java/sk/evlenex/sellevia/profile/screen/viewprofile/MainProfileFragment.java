/*
 * Shows one user's profile as a header (photo, nick line, online status, action buttons,
 * completion and response graphs) with a sliding panel above it that hosts a DetailProfileFragment
 * child. onCreate reads either plain user id, sex and theme arguments or a serialized Profile,
 * works out whether the shown user is the signed-in user, and builds the MainProfilePresenter.
 * onResume asks the presenter to fetch data unless it is already cached, and the presenter answers
 * through the MainProfileView callbacks such as showProfile, showCharacteristics and
 * showSimilarUsers. The isSignedUser flag, theme/themeID and the presenter's cached UserFull and
 * ProfileCharacteristics are shared by almost every method and switch the screen between "own
 * profile" and "someone else's profile". Panel callbacks fade the toolbar in and out, and the
 * first full expansion on another user's profile starts a demand request whose result is shown as
 * a dialog.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.List;

import org.jsoup.internal.StringUtil;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.model.MeetVoteData;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCategory;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.ProfileSection;
import sk.evlenex.sellevia.android.core.model.profile.SignedUser;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.view.widget.PieChartView;
import sk.evlenex.sellevia.pokecui.view.widget.ShimmerFrameLayout;
import sk.evlenex.sellevia.pokecui.view.widget.StrokePieChartView;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfiles;
import sk.evlenex.sellevia.profile.repository.ProfileDataRepository;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.RootProfileActionReceiver;
import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandDialogFragment;
import sk.evlenex.sellevia.profile.screen.profiledemand.observer.NextDemandObserver;
import sk.evlenex.sellevia.profile.screen.viewprofile.presenter.MainProfilePresenter;
import sk.evlenex.sellevia.profile.screen.viewprofile.view.MainProfileView;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.evlenex.sellevia.profile.utils.PicassoTarget;

public class MainProfileFragment extends Fragment implements MainProfileView, SlidingUpPanelLayout.PanelSlideListener,
        DetailProfileFragment.RpClickListener, NextDemandObserver.DemandObserverTarget {

    /**
     * Argument and saved-state keys: USER_ID, USER_SEX, IS_USER_SIGNED, THEME_KEY and PROFILE_KEY
     * are read back in onCreate, while USER_FULL is written in onSaveInstanceState and read in
     * checkSavedData.
     */
    public static final String USER_ID = "USER_ID";
    public static final String USER_NICK = "USER_NICK";
    public static final String THEME_KEY = "THEME_ID";
    public static final String USER_FULL = "USER_FULL";
    public static final String USER_SEX = "USER_SEX";
    /**
     * Read once in onCreate and then removed from the arguments, so a fragment recreated from the
     * same arguments does not open the albums again.
     */
    private static final String OPEN_ALBUMS = "OPEN_ALBUMS";
    public static final String IS_USER_SIGNED = "IS_USER_SIGNED";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String ROOM_NAME = "ROOM_NAME";
    public static final String ROOM_TYPE = "ROOM_TYPE";
    public static final String PROFILE_KEY = "PROFILE_KEY";
    /**
     * When true in the arguments, onResume fetches the profile even if data is cached, then
     * removes the flag so the forced refresh happens once.
     */
    public static final String ARG_REFRESH_PROFILE = "ARG_REFRESH_PROFILE";
    //canVote parameter values
    public static int CANVOTE_YES = 1;
    public static int CANVOTE_NOPHOTO = 2;
    /**
     * setMainButtonsData treats VOTED_YES and VOTED_MAYBE as "sympathy already given" and leaves
     * the button enabled for YES, NOPHOTO, VOTED_NO, VOTED_NOTVOTED and PHOTO_NOT_APPROVED.
     */
    public static int CANVOTE_VOTED_YES = 3;
    public static int CANVOTE_VOTED_MAYBE = 4;
    public static int CANVOTE_VOTED_NO = 5;
    public static int CANVOTE_VOTED_NOTVOTED = 6;
    public static int CANVOTE_PHOTO_NOT_APPROVED = 7;

    /**
     * Room id that openRooms ignores and that setRegistrationInfoViews never turns into a
     * clickable or underlined link.
     */
    public static final int ROOM_ID_IBA_RP = 3;

    private static final String BUNDLE_OPONNENT_ID = "BUNDLE_OPONNENT_ID";
    private static final String BUNDLE_ADD_TO_CONTACTLIST = "BUNDLE_ADD_TO_CONTACTLIST";
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    /**
     * Key under which openPhoto attaches the whole UserFull to the fullscreen photo arguments.
     */
    private static final String BUNDLE_USERDATA = "BUNDLE_USERDATA";


    /**
     * Set only by the five-argument newInstance; onCreate reads it, removes it and queues
     * openEditProfile as a presenter post action.
     */
    private static final String BUNDLE_POST_EDIT = "BUNDLE_POST_EDIT";
    /**
     * Saved-state key for the presenter's ProfileCharacteristics, paired with USER_FULL.
     */
    private static final String USER_CHARACTERISTICS = "USER_CHARACTERISTICS";
    /**
     * Section id that getLookingForData searches for across all categories.
     */
    private static final String ID_LOOKING_FOR = "lookingFor";

    /**
     * Request code passed with the THEMES navigation started from the toolbar's theme button.
     */
    public static final int THEME_REQUEST_CODE = 34;

    /**
     * Non-null only when the fragment was created from a Profile; it then overrides userID,
     * userSex and themeID in onCreate, lets loadBasicContent draw the header before the fetch
     * completes, and setPhotoViews writes fresh photo links back into it.
     */
    private Profile profile;
    /**
     * True when the arguments say so or when userID equals the signed-in user's id; it selects the
     * toolbar icons, button roles, online icon, similar-users list and demand request.
     */
    private boolean isSignedUser;

    /**
     * Set before a demand request starts so later panel expansions do not start another one;
     * newDemandFailed clears it so the next expansion retries.
     */
    private boolean initDemanSuccess = false;

    private SelleviaApi apiManager;
    private ThemeFactory themeFactory;

    private ImageView profilePhoto;
    private ImageView profilePhotoToolbar;
    private ImageView onlineStatusIcon;
    private TextView profilePhotosCounter;
    private View profilePhotosIcon;
    private View changePhotoView;

    private LayoutInflater inflater;

    private TextView nick;
    private TextView asl;

    private TextView nickToolbar;
    private TextView aslToolbar;

    /**
     * Each of these buttons has two roles: edit/settings for the signed user, RP/sympathy for
     * someone else, chosen in setMainButtonsView.
     */
    private TextView rpOrEditAB;
    private TextView sympathyOrSettingsAB;
    private TextView photosAB;

    private ImageButton setFriendView;
    private View themeSettingsView;
    private View backArrowView;

    private ImageView mainBackground;
    private LottieAnimationView lottieLoader;

    private TextView lookingFor;
    private TextView registrationInfo;
    private TextView profilePercentageText;
    private TextView rpRespondingText;
    private View detailHeaderDivider;
    private View communicationRankRoot;
    private ImageView rpRespondingImage;
    private StrokePieChartView percentagePieChartView;
    private PieChartView respondGraph;
    private View respondGraphRoot;
    private TextView percentageCounter;
    private View toolbarCustomView;
    private View toolbarProfileView;
    private View lookingForRoot;
    private View rootView;

    /**
     * Shimmer placeholders started in onViewCreated; each one is stopped and hidden by the method
     * that fills in its data.
     */
    private ShimmerFrameLayout rpRespondLoader;
    private ShimmerFrameLayout profilePercentageLoader;
    private ShimmerFrameLayout lookingForLoader;
    private ShimmerFrameLayout aslLoader;
    private ShimmerFrameLayout registrationInfoLoader;

    private SlidingUpPanelLayout slidingPanel;
    /**
     * Child fragment placed in R.id.detail_profile_fragment by createDetailFragment;
     * clearCharacteristics drops this reference and builds a fresh one.
     */
    private DetailProfileFragment detailProfileFragment;
    private ProfileDemandDialogFragment demandFragment;

    /**
     * Indefinite retry snackbar from showError; kept so onResume can dismiss it before refetching.
     */
    private Snackbar permanentSnackbar;

    /**
     * Last state reported by onPanelStateChanged; onResume uses it to restore the toolbar alpha
     * and onPause logs it.
     */
    private SlidingUpPanelLayout.PanelState actualState;
    private RootProfileActionReceiver rootProfileActionReceiver;
    private CrashEventTracker crashEventTracker;
    ProfileRepository repository;
    MainProfilePresenter presenter;
    private int userID;
    private int userSex;
    /**
     * Starts at 0, comes from the arguments or the Profile, and showProfile replaces it when the
     * signed user's stored skin differs.
     */
    private int themeID;
    private Theme theme;
    /**
     * Copy of the BUNDLE_POST_EDIT argument taken in onCreate.
     */
    private boolean postOpenEdition;

    private String debugTag = MainProfileFragment.class.getName();

    private NavigatorActivity navigator;
    /**
     * Routes touches on the header views to the sliding panel through gestureDetector.
     */
    private GestureDetector.OnGestureListener profileGestureListener;
    private GestureDetectorCompat gestureDetector;


    /**
     * Same arguments as the four-argument variant plus the post-edit flag; showFriendMenu is
     * stored under IS_USER_SIGNED, so true marks the profile as the signed user's.
     */
    public static MainProfileFragment newInstance(int userId, int sex, boolean showFriendMenu, int theme, boolean postEdit) {
        MainProfileFragment mainProfileFragment = new MainProfileFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        args.putInt(USER_SEX, sex);
        args.putBoolean(IS_USER_SIGNED, showFriendMenu);
        args.putInt(THEME_KEY, theme);
        args.putBoolean(BUNDLE_POST_EDIT, postEdit);
        mainProfileFragment.setArguments(args);
        return mainProfileFragment;
    }

    /**
     * Delegates with openAlbums set to false.
     */
    public static MainProfileFragment newInstance(Profile profile, boolean showFriendMenu) {
        return newInstance(profile, showFriendMenu, false);
    }


    /**
     * No user id, sex or theme is stored because onCreate takes all three from the serialized
     * profile.
     */
    public static MainProfileFragment newInstance(Profile profile, boolean showFriendMenu, boolean openAlbums) {
        MainProfileFragment detailProfileFragment = new MainProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROFILE_KEY, profile);
        args.putBoolean(IS_USER_SIGNED, showFriendMenu);
        args.putBoolean(OPEN_ALBUMS, openAlbums);
        detailProfileFragment.setArguments(args);
        return detailProfileFragment;
    }


    public static MainProfileFragment newInstance(int userId, int sex, boolean showFriendMenu, int theme) {
        MainProfileFragment detailProfileFragment = new MainProfileFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        args.putInt(USER_SEX, sex);
        args.putBoolean(IS_USER_SIGNED, showFriendMenu);
        args.putInt(THEME_KEY, theme);
        detailProfileFragment.setArguments(args);
        return detailProfileFragment;
    }



    /**
     * Makes the layout visible and configures an auto-starting linear shimmer that restarts every
     * 1500 ms, masked in the given color; it does not stop any earlier animation.
     */
    public void setShimmerLayout(final ShimmerFrameLayout shimmerFrameLayout, int color) {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.setAutoStart(true);
        shimmerFrameLayout.setDuration(1500);
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART);
        shimmerFrameLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEARLITE);
        shimmerFrameLayout.setSrcInPorterDuffXfermode();
        shimmerFrameLayout.setMaskColor(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cast to RootProfileActionReceiver and NavigatorActivity here, and
        // to ThemeRefresher in onResume; the application must implement ComponentProvider,
        // CrashEventTracker and GATracker, otherwise these casts throw ClassCastException.
        rootProfileActionReceiver = (RootProfileActionReceiver) getActivity();
        themeID = 0;
        boolean openAlbums = false;
        apiManager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        themeFactory = ((ComponentProvider) getActivity().getApplication()).getThemeFactory();
        navigator = (NavigatorActivity) getActivity();

        if (getArguments() != null) {
            // Missing id or sex arguments default to -1, which the Profile block below may still
            // overwrite.
            userID = getArguments().getInt(USER_ID, -1);
            userSex = getArguments().getInt(USER_SEX, -1);
            isSignedUser = getArguments().getBoolean(IS_USER_SIGNED, false);
            profile = (Profile) getArguments().getSerializable(PROFILE_KEY);
            themeID = getArguments().getInt(THEME_KEY, 0);

            // Both one-shot flags are copied and then removed, so a later onCreate with the same
            // argument Bundle sees false.
            openAlbums = getArguments().getBoolean(OPEN_ALBUMS, false);
            getArguments().remove(OPEN_ALBUMS);
            postOpenEdition = getArguments().getBoolean(BUNDLE_POST_EDIT, false);
            getArguments().remove(BUNDLE_POST_EDIT);
        }

        // Values from the Profile take precedence over the integer arguments.
        if (profile != null) {
            userID = profile.getUserId();
            userSex = profile.getSex();
            themeID = profile.getTheme();
        }

        // If not already marked as signed, compare against the signed-in user; for example userID
        // 42 and signed id 42 sets isSignedUser to true, while a null SignedUser leaves it false.
        if (!isSignedUser) {
            SignedUser signedUser = ((ComponentProvider) getActivity().getApplication()).getSignedUserApi().getSignedUser();

            if (signedUser != null) {
                int signedUserId = signedUser.getmUserId();
                if (userID == signedUserId) {
                    isSignedUser = true;
                }
            }
        }

        theme = themeFactory.getTheme(themeID);


        // The presenter must exist before onCreateView, because checkSavedData there pushes
        // restored data into it.
        repository = new ProfileDataRepository(apiManager);
        presenter = new MainProfilePresenter(repository, TaskExecutor.get(), new UIThread());
        presenter.setView(this);

        // Queued actions are handed to the presenter with addPostAction; the presenter decides
        // when they run.
        if (openAlbums) {
            presenter.addPostAction(this::openAlbums);
        }
        if (postOpenEdition) {
            presenter.addPostAction(this::openEditProfile);
        }
        crashEventTracker = ((CrashEventTracker) getActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.root_profile_layout, container, false);
        // Inflated with no parent because initToolbarIcons installs it as the action bar's custom
        // view.
        toolbarCustomView = inflater.inflate(R.layout.toolbar_layout, null);
        toolbarProfileView = toolbarCustomView.findViewById(R.id.toolbar_profile_root);
        // Restores presenter data before onViewCreated checks for cached data.
        checkSavedData(savedInstanceState);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        slidingPanel = rootView.findViewById(R.id.slide_panel_root);

        // Needs slidingPanel's layout inflated, since the child is placed into a container inside
        // rootView.
        createDetailFragment();



        mainBackground = rootView.findViewById(R.id.profile_title_photo);

        lottieLoader = rootView.findViewById(R.id.lottie_loader);
        // The Lottie loader stays hidden until loadPhoto shows it for a pending download.
        lottieLoader.cancelAnimation();
        lottieLoader.setVisibility(View.GONE);

        slidingPanel.addPanelSlideListener(this);
        // A transparent fade color keeps the header undimmed while the panel covers it; the
        // parallax offset of 150 moves the header as the panel slides.
        slidingPanel.setCoveredFadeColor(getActivity().getResources().getColor(android.R.color.transparent));
        slidingPanel.setParallaxOffset(150);

        profileGestureListener = new ProfileGestureListener(slidingPanel);
        gestureDetector = new GestureDetectorCompat(getActivity(), profileGestureListener);

        // Must run before the header is filled, because it looks up nickToolbar and aslToolbar,
        // which setNickWithAsl writes to.
        initToolbarIcons(isSignedUser);


        profilePhoto = slidingPanel.findViewById(R.id.profile_photo);
        profilePhotoToolbar = toolbarCustomView.findViewById(R.id.toolbar_photo);
        onlineStatusIcon = slidingPanel.findViewById(R.id.online_status);
        profilePhotosCounter = slidingPanel.findViewById(R.id.profile_photos_counter);
        profilePhotosIcon = slidingPanel.findViewById(R.id.profile_photos_icon);
        changePhotoView = slidingPanel.findViewById(R.id.change_photo);
        nick = slidingPanel.findViewById(R.id.user_nick);
        asl = slidingPanel.findViewById(R.id.user_asl);
        rpOrEditAB = slidingPanel.findViewById(R.id.rp_or_edit);
        sympathyOrSettingsAB = slidingPanel.findViewById(R.id.sympathy_or_settings);
        photosAB = slidingPanel.findViewById(R.id.photos);
        lookingForRoot = rootView.findViewById(R.id.looking_for_root);
        lookingFor = slidingPanel.findViewById(R.id.looking_for);
        registrationInfo = slidingPanel.findViewById(R.id.registration_info);
        profilePercentageText = slidingPanel.findViewById(R.id.profile_percentage_text);
        rpRespondingText = slidingPanel.findViewById(R.id.rp_respond_text);
        detailHeaderDivider = slidingPanel.findViewById(R.id.vertical_divider);
        communicationRankRoot = slidingPanel.findViewById(R.id.communication_rank_root);
        rpRespondingImage = slidingPanel.findViewById(R.id.rp_respond_image);
        percentageCounter = slidingPanel.findViewById(R.id.percentage_counter);
        detailHeaderDivider = slidingPanel.findViewById(R.id.vertical_divider);
        percentagePieChartView = rootView.findViewById(R.id.profile_percentage_view);
        respondGraphRoot = slidingPanel.findViewById(R.id.rp_respond_graph_root);
        respondGraph = slidingPanel.findViewById(R.id.respond_rp_graph);
        aslLoader = slidingPanel.findViewById(R.id.user_asl_loader);
        lookingForLoader = slidingPanel.findViewById(R.id.looking_for_loader);
        registrationInfoLoader = slidingPanel.findViewById(R.id.registration_info_loader);
        rpRespondLoader = slidingPanel.findViewById(R.id.rp_respond_loader);

        profilePercentageLoader = slidingPanel.findViewById(R.id.profile_percentage_loader);

        // Graph and nick-line loaders shimmer in black, while the looking-for and registration
        // loaders use the theme's component color.
        setShimmerLayout(rpRespondLoader, Color.BLACK);
        setShimmerLayout(profilePercentageLoader, Color.BLACK);
        setShimmerLayout(lookingForLoader, theme.getComponentColor());
        setShimmerLayout(registrationInfoLoader, theme.getComponentColor());


        useTheme(theme);

        setShimmerLayout(aslLoader, Color.BLACK);

        // Swipes that start on these header views are fed to the panel's gesture listener instead
        // of being lost to the views' own handlers.
        setGestureDetector(view, profilePhoto, rpOrEditAB, sympathyOrSettingsAB, photosAB, nick, asl);

        // Cached data is redrawn only when both parts exist, for example after a restore;
        // otherwise onResume triggers a fetch.
        if (presenter.getUserData() != null && presenter.getProfileCharacteristics() != null) {
            showProfile(presenter.getUserData());
            showLookingForViews(presenter.getProfileCharacteristics());
        }
    }


    /**
     * Copies any saved UserFull and ProfileCharacteristics into the presenter; with a null Bundle
     * nothing happens.
     */
    private void checkSavedData(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(USER_FULL)) {
                UserFull userFull = (UserFull) savedInstanceState.getSerializable(USER_FULL);
                presenter.setUserFullData(userFull);
            }

            if (savedInstanceState.containsKey(USER_CHARACTERISTICS)) {
                ProfileCharacteristics characteristics = (ProfileCharacteristics) savedInstanceState.getSerializable(USER_CHARACTERISTICS);
                presenter.setProfileCharacteristicsData(characteristics);

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Breadcrumb for crash reports recording which kind of profile is shown.
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "onResume signed user " + isSignedUser);


        // The retry snackbar is dropped on resume because a fetch may start again below.
        if(permanentSnackbar != null) {
            permanentSnackbar.dismiss();
        }

        ((ThemeRefresher) getActivity()).refreshTheme(themeID);

        // Fetch when forced, or when no fetch is running and either part is missing; for example
        // cached user data with null characteristics and no running fetch leads to a new fetch.
        if (getArguments().getBoolean(ARG_REFRESH_PROFILE, false) || (!presenter.isFetching()
                && (presenter.getUserData() == null || presenter.getProfileCharacteristics() == null))) {

            getArguments().remove(ARG_REFRESH_PROFILE);
            // Starts the "profile" timing event that showCharacteristics ends and sends.
            crashEventTracker.startEvent("profile");
            presenter.fetchProfile(userID, true);
        }

        // Draws what is already known from the Profile argument and sets button roles, independent
        // of the fetch.
        loadBasicContent();

        // Waits 800 ms so the child fragment has created its view before its scrollable view is
        // passed to the panel.
        new Handler().postDelayed(() -> slidingPanel.setScrollableView(detailProfileFragment.getScrollableView()), 800);

        // onPanelSlide does not fire on resume, so the toolbar alpha for an expanded panel is
        // restored here.
        if (actualState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            toolbarProfileView.setAlpha(1.0f);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Either value may be null if the fetch has not finished; checkSavedData only restores
        // keys that are present.
        super.onSaveInstanceState(outState);
        outState.putSerializable(USER_FULL, presenter.getUserData());
        outState.putSerializable(USER_CHARACTERISTICS, presenter.getProfileCharacteristics());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        String state = actualState != null ? actualState.name() : "";
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "onPause state " + state);
    }

    @Override
    public void onDestroy() {
        // Lets the presenter cancel its work before the fragment is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    //DETAIL FRAGMENT

    private void createDetailFragment() {
        // Creates the child with themeID, isSignedUser and userID, registers this fragment for RP
        // clicks, and replaces the container; an existing detached child is reattached, and an
        // existing attached child leaves the transaction uncommitted.
        FragmentTransaction transaction = createTransaction();

        if(detailProfileFragment == null) {
            detailProfileFragment = DetailProfileFragment.newInstance(themeID, isSignedUser, userID);
            detailProfileFragment.setRpClickListener(this);
            transaction.replace(R.id.detail_profile_fragment, detailProfileFragment);
            transaction.commit();
            return;
        }


        if (detailProfileFragment.isDetached()) {
            transaction.attach(detailProfileFragment);
            transaction.commit();
        }

    }

    /**
     * Uses the child fragment manager so the detail fragment's lifecycle follows this fragment.
     */
    private FragmentTransaction createTransaction(){
        return getChildFragmentManager().beginTransaction();
    }

    /**
     * Null views are skipped; each listener returns the detector's result, so events the detector
     * handles do not reach the view's own touch handling.
     */
    private void setGestureDetector(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
            }
        }
    }

    /**
     * With a Profile argument, fills the nick, optional nick line and photo right away; the
     * signed-user and button parts always run.
     */
    private void loadBasicContent() {

        if (profile != null) {

            // Sets placeholder avatars up front for every sex except 1.
            if (userSex != 1) {
                profilePhoto.setImageResource(getAvatarResId(userSex, false));
                profilePhotoToolbar.setImageResource(getAvatarResId(userSex, true));
            }

            // Without a place, only the nick is set and the nick-line loader keeps shimmering
            // until showProfile.
            if (profile.getPlace() != null) {

                aslLoader.stopShimmerAnimation();
                aslLoader.setVisibility(View.INVISIBLE);

                setNickWithAsl(profile.getNick(), profile.getSex(), profile.getAge(), profile.getPlace());
            } else {
                setNick(profile.getNick());
            }

            showPhoto(profile.getProfilePicture(), profile.getSex());

        }


        if (isSignedUser) {
            changePhotoView.setVisibility(View.VISIBLE);
        } else {
            changePhotoView.setVisibility(View.INVISIBLE);
        }

        // Runs before useTheme so the tint applies to the compound drawables that were just set.
        setMainButtonsView();

        useTheme(theme);

    }

    /**
     * Applies the theme's component color and background image; the response image and graph are
     * tinted only while visible, so setDetailHeaderViews must run before this for them to pick up
     * the color.
     */
    public void useTheme(Theme theme) {
        setTintForDrawebles(rpOrEditAB, theme);
        setTintForDrawebles(sympathyOrSettingsAB, theme);
        setTintForDrawebles(photosAB, theme);

        if(rpRespondingImage.getVisibility() == View.VISIBLE) {
            rpRespondingImage.getDrawable().setTint(theme.getComponentColor());
        }

        mainBackground.setBackground(theme.getBackgroundImage());
        toolbarProfileView.getBackground().setTint(theme.getComponentColor());
        lookingForRoot.getBackground().setTint(theme.getComponentColor());
        percentagePieChartView.setRawColor(theme.getComponentColor());
        percentageCounter.setTextColor(theme.getComponentColor());

        // The graph root's GradientDrawable gets a 5 px stroke in the theme color only when the
        // graph itself is shown.
        if(respondGraph.getVisibility() == View.VISIBLE) {
            respondGraph.setRawColor(theme.getComponentColor());
            ((GradientDrawable) respondGraphRoot.getBackground()).setStroke(5, theme.getComponentColor());
        }
    }


    /**
     * Tints every non-null compound drawable of the view; views without drawables are unchanged.
     */
    private void setTintForDrawebles(TextView view, Theme theme) {
        Drawable[] drawables = view.getCompoundDrawables();

        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setTint(theme.getComponentColor());
            }
        }
    }

    /**
     * Installs the custom toolbar and shows the theme button for the signed user or the add-friend
     * button for others, then wires the theme, friend and back actions.
     */
    private void initToolbarIcons(boolean isSignedUser) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(toolbarCustomView);
        setFriendView = toolbarCustomView.findViewById(R.id.add_friend);
        themeSettingsView = toolbarCustomView.findViewById(R.id.theme_settings);

        backArrowView = toolbarCustomView.findViewById(R.id.back_arrow);
        nickToolbar = toolbarCustomView.findViewById(R.id.toolbar_nick);
        aslToolbar = toolbarCustomView.findViewById(R.id.toolbar_asl);

        if (isSignedUser) {
            themeSettingsView.setVisibility(View.VISIBLE);
            setFriendView.setVisibility(View.GONE);
        } else {
            themeSettingsView.setVisibility(View.GONE);
            setFriendView.setVisibility(View.VISIBLE);
        }

        // Built once and captured by the click lambda, so every tap reuses the same navigation
        // arguments.
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.THEMES, THEME_REQUEST_CODE,
                sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);

        themeSettingsView.setOnClickListener(v ->
                navigator.navigator().navigateTo(new Bundle(), navArgs));

        setFriendView.setOnClickListener(view ->
                presenter.toggle_friend_clicked());


        backArrowView.setOnClickListener(view -> navigateBack());
    }

    @Override
    public void openRp(boolean isVote) {
        // Nothing can be opened before user data is loaded, so the tap only logs a warning.
        if (presenter.getUserData()== null) {
            Log.w("openRp", "presenter.getUserData() is null");
            return;
        }
        Bundle bundle = BundleArgs.RpCurrentArgs(presenter.getUserData(), null, 0, true);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.RP, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);

        navigator.navigator().navigateTo(bundle, navArgs);
    }

    @Override
    public void navigateBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Always opens the editor as the signed user, with request code 33.
     */
    @Override
    public void openEditProfile() {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, userID);
        bundle.putBoolean(IS_USER_SIGNED, true);

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_EDITATION, 33, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.animator.slide_out_left);
        navigator.navigator().navigateTo(bundle, navArgs);
    }

    @Override
    public void friendStatusChanged(boolean isFriend) {

        if (isFriend) {
            setFriendView.setImageResource(R.drawable.ic_remove_friend);
        }
        else {
            setFriendView.setImageResource(R.drawable.ic_add_friend);
        }
    }

    @Override
    public void openSettings() {
        ((GATracker) getActivity().getApplication())
                .trackClick("Hlavne menu", "Nastavenia", null);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.SETTINGS, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
        navigator.navigator().navigateTo(new Bundle(), navArgs);
    }

    @Override
    public void showProfile(UserFull userFull) {

        if(isSignedUser) {

            if (themeID != userFull.getProfileSkin()) {
                ((ThemeRefresher) getActivity()).refreshTheme(userFull.getProfileSkin());
                ((ThemeRefresher) getActivity()).setActualTheme(userFull.getProfileSkin(), true);
                themeID = userFull.getProfileSkin();
                theme = themeFactory.getTheme(themeID);

                if (detailProfileFragment != null) {
                    detailProfileFragment.setActualTheme(theme);
                }
            }


            changePhotoView.setVisibility(View.VISIBLE);
            changePhotoView.setOnClickListener(view -> presenter.change_photo_clicked());
        }


        // The nick line from the fetched data replaces any partial one from the Profile argument,
        // and its loader is removed.
        setNickWithAsl(userFull.getNick(), userFull.getSex(), userFull.getAge(), userFull.getCity());
        asl.setVisibility(View.VISIBLE);

        aslLoader.stopShimmerAnimation();
        aslLoader.setVisibility(View.GONE);

        friendStatusChanged(userFull.getFriend());

        setRegistrationInfoViews(userFull);

        setOnlineStatusIcon(userFull);

        setPhotoViews(userFull);

        setMainButtonsView();

        setMainButtonsData(userFull);

        setDetailHeaderViews(userFull);

        // Passes the same data to the child so the detail panel fills in from this fetch.
        detailProfileFragment.setUserFull(userFull);

        useTheme(theme);
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message, View.OnClickListener actionListener) {
        if (actionListener == null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        } else {
            permanentSnackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction("Skúsiť znova", actionListener);
            permanentSnackbar.setActionTextColor(Color.parseColor("#ffc707"));
            permanentSnackbar.show();
        }
    }

    @Override
    public void toggleVoteIcon(boolean isMatch) {
        if (isMatch) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ab_stretko_selected, null);
            sympathyOrSettingsAB.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            sympathyOrSettingsAB.setTextColor(getResources().getColor(R.color.profile_ab_gray_disabled));
            sympathyOrSettingsAB.setEnabled(false);
            sympathyOrSettingsAB.setText(R.string.profile_ab_sympathy_given);
            drawable.setTint(theme.getComponentColor());
            sympathyOrSettingsAB.getBackground().setTint(theme.getComponentColor());
        }
    }

    @Override
    public void openRooms(int roomID, String roomName, int roomType) {
        if (roomID > 0 && roomName != null && !roomName.equals("")) {

            if(roomID == ROOM_ID_IBA_RP) {
                return;
            }

            ((GATracker) getActivity().getApplication())
                    .trackClick(getString(R.string.profile_recommend_users_ga_category), "miestnosti", null);

            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_ROOM_INFO, 0, 0);

            Bundle bundle = BundleArgs.RoomArgs(roomID, roomName, roomType);

            navigator.navigator().navigateTo(bundle, navArgs);
        }
    }

    @Override
    public void openAlbums() {
        Bundle bundle = new Bundle();
        int userID = -1;

        if (!isSignedUser) {
            userID = this.userID;
        }

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PHOTO_ALBUM, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
        bundle = BundleArgs.GalleriesNewArgs(userID, -1L, presenter.getUserData().getNick());
        navigator.navigator().navigateTo(bundle, navArgs);
    }

    @Override
    public void openPhoto() {

        UserFull user = presenter.getUserData();
        int count = user.getProfilePhotoCount();
        int position = 0;

        if (user.getPhoto() == null) {
            position = ++count;
        } else {
            position = count;
        }

        NavArgs navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.PHOTO_FULLSCREEN, true, true, false);

        Bundle bundle = BundleArgs.galleryPhotoFullScreenArgs(user.getPhoto(), user.getNick(), user.getIdUser(), position, user.getSex(), true);
        bundle.putSerializable(BUNDLE_USERDATA, presenter.getUserData());
        navigator.navigator().navigateTo(bundle, navArgs);

    }


    @Override
    public boolean isValid() {
        return isAdded() && !isRemoving();
    }




    @Override
    public void showUploadPhotoDialog(String photo) {
        rootProfileActionReceiver.showUploadPhotoDialog(photo);
    }

    @Override
    public void handleMeetVoted(boolean voted, boolean match) {
        if(presenter.getUserData() != null && getActivity() != null) {

            if(match) {
               showMatch();
            }

            getActivity().getIntent().putExtra("MEETING_VOTE_DATA",
                    MeetVoteData.create(voted, match, MeetVoteData.Description.VOTE_DONE));
        }
    }

    /**
     * Opens the match screen as an overlay fragment that slides up and pops down, carrying the
     * current user data.
     */
    private void showMatch() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_USER_DATA", presenter.getUserData());

        NavArgs navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.MEET_MATCH, false, false, false);
        navArgs.setOverlay(true);
        navArgs.setEnterAnim(sk.evlenex.sellevia.pokecui.R.anim.slide_in_up);
        navArgs.setExitPopAnim(sk.evlenex.sellevia.pokecui.R.anim.slide_out_down);

        navigator.navigator().navigateTo(bundle, navArgs);
    }


    /**
     * Sex 1 and 2 have their own placeholders and any other value uses the default pair; isToolbar
     * picks the small circular variant.
     */
    private int getAvatarResId(int sex, boolean isToolbar) {
        switch (sex) {
            case 1:

                if (isToolbar) {
                    return R.drawable.ic_placeholder_m_c;
                } else {
                    return R.drawable.ic_placeholder_m;
                }


            case 2:

                if (isToolbar) {
                    return R.drawable.ic_placeholder_w_c;
                } else {
                    return R.drawable.ic_placeholder_w;
                }

            default:

                if (isToolbar) {
                    return R.drawable.ic_placeholder_e_small_circle;
                } else {
                    return R.drawable.ic_placeholder_e_big;
                }
        }
    }


    /**
     * Only 1 maps to the first label; every other value, including unknown ones, gets the second.
     */
    private String getSexText(int sex) {
        switch (sex) {

            case 1:
                return "Muž";
            default:
                return "Žena";
        }
    }

    /**
     * Writes the nick and the built nick line to both the header and the toolbar.
     */
    private void setNickWithAsl(String nickText, int gender, int age, String city) {
        nick.setText(nickText);
        nickToolbar.setText(nickText);

        String aslText = buildAslString(gender, age, city);
        asl.setText(aslText);
        aslToolbar.setText(aslText);
    }

    /**
     * Updates only the nick; the nick lines keep their previous text.
     */
    private void setNick(String nickText) {
        nick.setText(nickText);
        nickToolbar.setText(nickText);
    }

    /**
     * Dropping the reference makes createDetailFragment build a new child, and replace swaps it
     * into the container.
     */
    public void clearCharacteristics() {
        detailProfileFragment = null;
        createDetailFragment();
    }



    private void loadPhoto(String link, ImageView targetImageView, Transformation transformation, LottieAnimationView lottieAnimationView, int placeHoler) {

        // An empty link becomes null, so Picasso goes straight to the target's placeholder
        // handling.
        if (link != null && link.isEmpty()) {
            link = null;
        }

        PicassoTarget target = new PicassoTarget(targetImageView, placeHoler, lottieAnimationView);
        target.startLoaderAnimation();
        target.setCrashEventTracker((CrashEventTracker) getActivity().getApplication(), link);

        RequestCreator requestCreator = Picasso.with(getActivity()).load(link);

        if (transformation != null) {
            requestCreator.transform(transformation);
        }

        // Storing the target as the view's tag keeps a strong reference, since Picasso holds
        // targets only weakly and an unreferenced target could be collected before loading
        // finishes.
        targetImageView.setTag(target);
        requestCreator.into(target);


        // With no link there is nothing to wait for, so the loader animation is stopped at once.
        if (lottieAnimationView != null && (link == null || link.length() == 0)) {
            target.stopLoaderAnimation();
        }
    }

    /**
     * Shows the Lottie loader when a link exists, then after 350 ms loads the image fit and
     * centered with no placeholder, and hides and pauses the loader on both success and error.
     */
    private void loadPhoto(String link, ImageView targetImageView) {

        if (lottieLoader != null && link != null) {
            lottieLoader.setVisibility(View.VISIBLE);
            lottieLoader.playAnimation();
        }

        lottieLoader.postDelayed(() -> Picasso.with(targetImageView.getContext()).load(link).noPlaceholder().fit().centerInside().into(targetImageView, new Callback() {
            @Override
            public void onSuccess() {
                if (lottieLoader != null) {
                    lottieLoader.setVisibility(View.INVISIBLE);
                    lottieLoader.pauseAnimation();
                }
            }

            @Override
            public void onError() {
                lottieLoader.setVisibility(View.INVISIBLE);
                lottieLoader.pauseAnimation();
            }
        }), 350);
    }

    /**
     * Uses only the first item of the looking-for section; for icon type 1 the text is that title
     * with its first letter capitalized, for example "abc" becomes "Abc", while other types get
     * the fixed prefix followed by the title.
     */
    private void showLookingForViews(ProfileCharacteristics profileCharacteristics) {

        ProfileSection lookingForSection = getLookingForData(profileCharacteristics.getCategories());

        if (lookingForSection != null) {
            lookingFor.setVisibility(View.VISIBLE);
            int iconResId = getLookingForIcon(lookingForSection.getIcon());
            String lookingForString = "Hľadám ";

            String item = lookingForSection.getItems().get(0).getTitle();

            if (iconResId == R.drawable.ic_udrzuje_vztahy) {
                lookingForString = item.substring(0, 1).toUpperCase() + item.substring(1);

            } else {
                lookingForString += lookingForSection.getItems().get(0).getTitle();
            }

            lookingFor.setText(lookingForString);

            // getLookingForIcon returns 0 for unknown types, so no drawable is set in that case.
            if (iconResId != 0) {
                lookingFor.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            }

        } else {
            lookingFor.setVisibility(View.GONE);
        }


        lookingForLoader.stopShimmerAnimation();
        lookingForLoader.setVisibility(View.GONE);
        lookingFor.forceLayout();
    }



    /**
     * Three outcomes: plain text when there is no room info; plain text and an early return
     * (skipping the 0.7 alpha) for the signed user; otherwise registration text, " / " and the
     * room info, with the room part styled.
     */
    private void setRegistrationInfoViews(UserFull userFull) {
        String registrationInfoText = userFull.getRegistrationInfo();

        registrationInfoLoader.stopShimmerAnimation();
        registrationInfoLoader.setVisibility(View.GONE);


        if(userFull.getOnlineStatusInfo().getInfo() != null) {

            if(isSignedUser) {
                registrationInfo.setText(registrationInfoText);
                return;
            } else {

                int actualRoomId = userFull.getOnlineStatusInfo().getRoomId();

                int roomType = userFull.getOnlineStatusInfo().getRoomType();

                // The spans cover only the room part; for example "R" and "Room" give "R / Room",
                // with startSpan 4 and endSpan 8.
                String registrationHeader = registrationInfoText + " / ";
                String roomInfo = userFull.getOnlineStatusInfo().getInfo();
                String resultInfo = registrationHeader + roomInfo;

                int startSpan = registrationHeader.length();
                int endSpan = resultInfo.length();
                Spannable spannableRoomInfo = new SpannableString(resultInfo);

                // The click and white color need a positive room id other than ROOM_ID_IBA_RP and
                // non-blank info; the underline below only needs a non-zero id.
                if (actualRoomId > 0 && actualRoomId != ROOM_ID_IBA_RP && !StringUtil.isBlank(roomInfo)) {

                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            presenter.room_clicked(actualRoomId, roomInfo, roomType);
                        }
                    };

                    spannableRoomInfo.setSpan(clickableSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableRoomInfo.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.white)), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (actualRoomId != 0 && actualRoomId != ROOM_ID_IBA_RP && !StringUtil.isBlank(roomInfo)) {
                    spannableRoomInfo.setSpan(new UnderlineSpan(), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                registrationInfo.setText(spannableRoomInfo);
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                registrationInfo.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } else {
            registrationInfo.setText(userFull.getRegistrationInfo());
        }

        registrationInfo.setAlpha(0.7f);
    }

    /**
     * Maps looking-for types 1 to 5 to icons and any other value to 0.
     */
    private int getLookingForIcon(int lookingForType) {

        switch (lookingForType) {

            case 1:
                return R.drawable.ic_udrzuje_vztahy;

            case 2:
                return R.drawable.ic_hlada_pisanie;

            case 3:
                return R.drawable.ic_hlada_dobrych_priatelov;

            case 4:
                return R.drawable.ic_hlada_znamost;

            case 5:
                return R.drawable.ic_hlada_steklive;

            default:
                return 0;
        }
    }


    /**
     * Hidden for the signed user and for offline users; online and chatting get their own icons
     * and any other non-offline status shows as away.
     */
    private void setOnlineStatusIcon(UserFull userFull) {
        if (!isSignedUser && userFull.getOnlineStatus() != UserFull.STATUS_OFFLINE) {
            onlineStatusIcon.setVisibility(View.VISIBLE);

            if (userFull.getOnlineStatus() == UserFull.STATUS_ONLINE) {
                onlineStatusIcon.setImageResource(R.drawable.status_online);
            } else if (userFull.getOnlineStatus() == UserFull.STATUS_CHATTING) {
                onlineStatusIcon.setImageResource(R.drawable.status_chatting);
            } else {
                onlineStatusIcon.setImageResource(R.drawable.status_away);
            }

        } else {
            onlineStatusIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Without a Profile argument, showPhoto loads both images with placeholders; with one, the new
     * links are written into it and the large image goes through the Lottie-backed loadPhoto.
     */
    private void setPhotoViews(UserFull userFull) {

        if (profile == null) {
            showPhoto(userFull.getPhoto(), userFull.getSex());
        } else {

            String imageLinkBig = null;
            String imageLinkSmall = null;
            boolean photo = userFull.getPhoto() != null
                    && userFull.getPhoto().getLinks() != null;

            if (photo) {
                imageLinkBig = userFull.getPhoto().getLinks().getL();
                imageLinkSmall = userFull.getPhoto().getLinks().getS();
            }


            // Only links that are present overwrite the Profile's, so a missing size keeps its old
            // link.
            if (profile != null
                    && profile.getProfilePicture() != null
                    && profile.getProfilePicture().getLinks() != null) {

                if (imageLinkSmall != null) {
                    profile.getProfilePicture().getLinks().setS(imageLinkSmall);
                }

                if (imageLinkBig != null) {
                    profile.getProfilePicture().getLinks().setL(imageLinkBig);
                }
            }

            loadPhoto(imageLinkBig, profilePhoto);
            loadPhoto(imageLinkSmall, profilePhotoToolbar, new CircleTransformation(), null, getAvatarResId(userFull.getSex(), true));
        }


        // A count of 0 hides both the counter and the icon.
        if (userFull.getProfilePhotoCount() == 0) {
            profilePhotosCounter.setVisibility(View.GONE);
            profilePhotosIcon.setVisibility(View.GONE);
        } else {
            profilePhotosCounter.setVisibility(View.VISIBLE);
            profilePhotosIcon.setVisibility(View.VISIBLE);
            profilePhotosCounter.setText(String.valueOf(userFull.getProfilePhotoCount()));
        }

        profilePhoto.setOnClickListener(view ->
                openPhoto());
    }

    /**
     * Sets only the icon and label for each role; the enabled state and click handlers come from
     * setMainButtonsData.
     */
    private void setMainButtonsView() {


        if (isSignedUser) {

            rpOrEditAB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ab_edit, 0, 0);
            rpOrEditAB.setText(R.string.profile_ab_edit);

            sympathyOrSettingsAB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ab_nastavenia, 0, 0);
            sympathyOrSettingsAB.setText(R.string.profile_ab_settings);

        } else {

            rpOrEditAB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ab_rp, 0, 0);
            rpOrEditAB.setText(R.string.profile_ab_rp);

            sympathyOrSettingsAB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ab_stretko, 0, 0);
            sympathyOrSettingsAB.setText(R.string.profile_ab_sympathy);
        }
    }

    private void setMainButtonsData(UserFull userFull) {

        // Vote rules apply only to other users: with a usable photo the enabled states follow the
        // CANVOTE values, and without photo links the button is disabled at 0.5 alpha whatever the
        // state; for example state 3 shows the selected icon and is disabled, while an unlisted
        // state such as 8 is disabled and dimmed.
        if (!isSignedUser) {


            int voteState = userFull.getVoteState();

            if (userFull.getPhoto() != null && userFull.getPhoto().getLinks() != null) {

                if (voteState == CANVOTE_YES || voteState == CANVOTE_VOTED_NOTVOTED || voteState == CANVOTE_VOTED_NO
                        || voteState == CANVOTE_NOPHOTO || voteState == CANVOTE_PHOTO_NOT_APPROVED) {
                    sympathyOrSettingsAB.setEnabled(true);
                } else {
                    sympathyOrSettingsAB.setEnabled(false);

                    if (voteState == CANVOTE_VOTED_YES || voteState == CANVOTE_VOTED_MAYBE) {
                        sympathyOrSettingsAB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ab_stretko_selected, 0, 0);
                        sympathyOrSettingsAB.setTextColor(getResources().getColor(R.color.profile_ab_gray_disabled));
                        sympathyOrSettingsAB.setText(R.string.profile_ab_sympathy_given);
                    } else {
                        sympathyOrSettingsAB.setAlpha(0.5f);
                    }
                }
            } else {
                sympathyOrSettingsAB.setEnabled(false);
                sympathyOrSettingsAB.setAlpha(0.5f);
            }
        }


        // The photos button is enabled when the user has any photos, and always for the signed
        // user.
        if (userFull.getPhotoCount() > 0 || isSignedUser) {
            photosAB.setEnabled(true);
            photosAB.setAlpha(1f);
        } else {
            photosAB.setEnabled(false);
            photosAB.setAlpha(0.5f);
        }

        // Each handler passes isSignedUser so the presenter chooses between the signed-user and
        // other-user action.
        sympathyOrSettingsAB.setOnClickListener(view -> {
            presenter.meeting_settings_clicked(isSignedUser);
        });

        rpOrEditAB.setOnClickListener(view -> {
            presenter.rp_edit_clicked(isSignedUser);
        });

        photosAB.setOnClickListener(view ->
                presenter.albums_clicked());
    }

    /**
     * Completion text by percentage: 0–25 low, 26–75 medium, 76–99 high, anything higher full; for
     * example 80 selects high.
     */
    private void setDetailHeaderViews(UserFull userFull) {

        int completePercentage = userFull.getProfileCompletePercentage();
        int completionStringID = sk.evlenex.sellevia.pokecui.R.string.profile_completion_full;

        if(completePercentage <= 25) {
            completionStringID = sk.evlenex.sellevia.pokecui.R.string.profile_completion_low;
        }
        else if(completePercentage <= 75) {
            completionStringID = sk.evlenex.sellevia.pokecui.R.string.profile_completion_medium;
        }
        else if(completePercentage <= 99) {
            completionStringID = sk.evlenex.sellevia.pokecui.R.string.profile_completion_high;
        }

        profilePercentageText.setText(completionStringID);

        detailHeaderDivider.setVisibility(View.VISIBLE);
        communicationRankRoot.setVisibility(View.VISIBLE);

        rpRespondingText.setText(userFull.getCommunicationRank().getRankText());

        // A rank of 25 or less shows the static image and disabled background; above that the
        // graph is filled with the rank truncated to int, so 30.7 fills 30.
        if (userFull.getCommunicationRank().getRank() <= 25) {
            rpRespondingImage.setVisibility(View.VISIBLE);
            respondGraph.setVisibility(View.INVISIBLE);
            respondGraphRoot.setBackgroundResource(R.drawable.graph_blue_circle_disabled);
        } else {
            rpRespondingImage.setVisibility(View.INVISIBLE);
            respondGraph.setVisibility(View.VISIBLE);
            respondGraphRoot.setBackgroundResource(R.drawable.graph_blue_circle);
            respondGraph.setFillValue((int) userFull.getCommunicationRank().getRank());
        }
        respondGraph.forceLayout();
        rpRespondLoader.stopShimmerAnimation();
        rpRespondLoader.setVisibility(View.GONE);


        profilePercentageLoader.stopShimmerAnimation();
        profilePercentageLoader.setVisibility(View.GONE);
        percentagePieChartView.setFillValue(userFull.getProfileCompletePercentage());
        percentageCounter.setText(String.valueOf(userFull.getProfileCompletePercentage()));
        percentagePieChartView.forceLayout();


    }

    /**
     * Photos without links count as missing, so both images fall back to the sex-based
     * placeholders.
     */
    private void showPhoto(Photo photo, int sex) {

        final boolean validPhoto = photo != null && photo.getLinks() != null;

        String largeLinkImage = validPhoto ? photo.getLinks().getL() : null;
        String smallLinkImage = validPhoto ? photo.getLinks().getS() : null;

        loadPhoto(largeLinkImage, profilePhoto, null, lottieLoader, getAvatarResId(sex, false));
        loadPhoto(smallLinkImage, profilePhotoToolbar, new CircleTransformation(), null, getAvatarResId(sex, true));

    }

    /**
     * Builds "sex / age / city", writing "-" for an age of 0 or less and for a null city; for
     * example sex 1, age 0 and null city give the first label followed by " / - / -".
     */
    private String buildAslString(int gender, int age, String city) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getSexText(gender));
        stringBuilder.append(" / ");

        if (age > 0) {
            stringBuilder.append(String.valueOf(age));
        } else {
            stringBuilder.append("-");
        }

        stringBuilder.append(" / ");

        if (city != null) {
            stringBuilder.append(city);
        } else {
            stringBuilder.append("-");
        }

        return stringBuilder.toString();

    }

    @Override
    public void showCharacteristics(String statusMessage, ProfileCharacteristics profileCharacteristics) {

        if (isAdded()) {
            showLookingForViews(profileCharacteristics);
            detailProfileFragment.setStatusMessage(statusMessage);
            detailProfileFragment.showProfileCharacteristics(theme, statusMessage, profileCharacteristics);
            crashEventTracker.sendEvent("profile", crashEventTracker.endEvent("profile"));
        }
    }

    @Override
    public void showSimilarUsers(SimilarProfiles similarProfiles) {

        if (isAdded() && !isSignedUser) {
            detailProfileFragment.showSimilarProfiles(similarProfiles);
        }
    }

    /**
     * Returns the first section with the looking-for id, scanning categories and their sections in
     * list order; null when none matches or the list is empty.
     */
    private ProfileSection getLookingForData(List<ProfileCategory> categories) {

        for (ProfileCategory category : categories) {

            for (ProfileSection section : category.getSections()) {

                if (section.getId() != null && section.getId().equals(ID_LOOKING_FOR)) {
                    return section;
                }
            }
        }
        return null;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {


        // The toolbar fades in over the first half of the slide; for example an offset of 0.25
        // gives alpha 0.5, and anything past 0.5 is fully opaque.
        if (slideOffset <= 0.5f) {
            toolbarProfileView.setAlpha(slideOffset / 0.5f);
        } else {
            toolbarProfileView.setAlpha(1);
        }


    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            toolbarProfileView.setVisibility(View.INVISIBLE);
        } else if (toolbarProfileView.getVisibility() != View.VISIBLE) {
            toolbarProfileView.setVisibility(View.VISIBLE);
        }

        detailProfileFragment.showDetail();

        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (!initDemanSuccess) {
                checkProfileDemanding(isSignedUser, presenter.getUserData());
            }
        }

        actualState = newState;
    }

    public void refreshProfile() {
            presenter.fetchProfile(userID, true);
    }

    /**
     * Returns true when the panel is already collapsed, so the caller can go on; otherwise it
     * starts collapsing and returns false, and with no panel it returns false.
     */
    public final boolean closePanel() {
        if (slidingPanel != null && (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))) {
            return true;
        } else if(slidingPanel != null) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        return false;
    }


    /**
     * Only other users with loaded data trigger a demand; the flag is set first so repeated
     * expansions do not restart it.
     */
    private void checkProfileDemanding(boolean isSignedUser, UserFull userFull) {
        if (!isSignedUser && userFull != null) {
            initDemanSuccess = true;
            presenter.startDemanding(this, userFull.getIdUser());
        }
    }

    public boolean isShowingSignedUser() {
        return isSignedUser;
    }



    @Override
    public void setTheme(int id) {

    }

    @Override
    public void rpClickedFB() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        Handler handler = new Handler();

        ((GATracker) getActivity().getApplication())
                .trackClick(getString(R.string.profile_other_ga_category), "napisat-rp-floating", null);

        handler.postDelayed(() -> presenter.rp_edit_clicked(isSignedUser), 500);
    }

    @Override
    public void newDemandLoaded(ProfileDemand demand) {
        // A negative result shows nothing and leaves initDemanSuccess set, so no new request
        // starts on later expansions.
        if (!demand.result) {
            return;
        }

       // The dialog gets the shown user's photo, sex and theme and is shown through the activity's
       // fragment manager.
       demandFragment = ProfileDemandDialogFragment.newInstance(demand, presenter.getUserData().getPhoto(),
               userID, presenter.getUserData().getSex(), themeID);
       demandFragment.show(getActivity().getFragmentManager(), ProfileDemandDialogFragment.class.getName());
    }

    @Override
    public void newDemandFailed() {
        initDemanSuccess = false;
    }

    /**
     * Updates only the cached UserFull's vote state; the buttons change the next time
     * setMainButtonsData runs.
     */
    public void toggleUserProfilePhotoState(int canVote) {
        presenter.getUserData().setVoteState(canVote);
    }

    public void runTakeProfilePhoto() {

    }
}
