/*
 * Shows a user's profile photos full screen in a ViewPager whose page count comes from the
 * arguments, while the photos arrive page by page from the gallery service into loadedPhotos,
 * keyed by gallery page with 32 pager positions per key. ImagesAdapterNew maps a pager position to
 * a gallery page, asks MakeRequestForPhotos for missing pages and rebuilds its pages when
 * handleResultPhotos stores a result. On one's own profile the set and remove controls call the
 * async service, and PhotoStateChangeListener updates the main photo, the cached pages and the
 * counts; other users' photos can be reported instead. Taps and pinches go through gesture
 * detectors that slide the info overlay in and out. A GetUserFullUseCase request in onViewCreated
 * refreshes the nick, sex, main photo and user id.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import io.reactivex.observers.DisposableObserver;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.IgnoringRestObserver;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PhotoID;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.profile.repository.ProfileDataRepository;
import sk.evlenex.sellevia.profile.usecase.viewing.GetUserFullUseCase;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoData;
import sk.evlenex.sellevia.rest.profile.UploadProfilePhotoRequest;
import sk.evlenex.sellevia.rest.profile.UserProfileRequest;
import sk.evlenex.sellevia.restobserver.gallery.GalleryPhotosObserver;
import sk.sellevia.R;

/**
 * Implements GalleryPhotosReceiver so GalleryPhotosObserver can hand results to
 * handleResultPhotos, and OnTouchListener so each page's image view feeds the gesture detectors
 * through onTouch.
 */
public class ProfilPhotoDetailFragment extends AbstractContentFragment implements GalleryPhotosObserver.GalleryPhotosReceiver, View.OnTouchListener {
    static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Key in the activity's shared bundle under which the IDs of photos deleted here are
     * published.
     */
    private static final String STATE_LONG_ARRAY_DELETE_IDS = "STATE_LONG_ARRAY_DELETE_IDS";
    private static final String ARG_LOADED_PHOTOS = "ARG_LOADED_PHOTOS";
    private static final String ARG_SELECTED_PHOTO = "ARG_SELECTED_PHOTO";
    private static final String ARG_SELECTED_PHOTO_INDEX = "ARG_SELECTED_PHOTO_INDEX";
    private static final String ARG_LONG_LAST_UPDATE = "ARG_LONG_LAST_UPDATE";

    /**
     * Written with putInt and read with getInt, like ARG_STRING_PROFILE_PICTURES_COUNT, despite
     * the type in the name.
     */
    private static final String ARG_LONG_USER_ID = "ARG_LONG_USER_ID";
    private static final String ARG_SERIALIZABLE_RESULT = "ARG_SERIALIZABLE_RESULT";
    private static final String ARG_STRING_NICK = "ARG_STRING_NICK";
    private static final String ARG_STRING_RESTART_CROP = "ARG_STRING_RESTART_CROP";
    private static final String ARG_PROFILE_PICTURE = "ARG_PROFILE_PICTURE";
    private static final String ARG_STRING_PROFILE_PICTURES_COUNT = "ARG_STRING_PROFILE_PICTURES_COUNT";
    private static final String ARG_BOOLEAN_ADD_FRIEND = "ARG_BOOLEAN_ADD_FRIEND";
    private static final String ARG_INT_SEX = "ARG_INT_SEX";
    private static final String ARG_BOOLEAN_BACK_BUTTON = "ARG_BOOLEAN_BACK_BUTTON";
    private static final String STATE_BOOLEAN_EDITING_STATUS = "STATE_BOOLEAN_EDITING_STATUS";
    private static final String STATE_STRING_CURRENT_STATUS = "STATE_STRING_CURRENT_STATUS";
    /**
     * Duration handed to Util.showViewWithReveal when a photo finishes loading.
     */
    private static final long REVEAL_ANIMATION_DURATION = 400;
    /**
     * Limit compared by checkOverlayForHide against touchUpTime minus touchDownTime; shorter
     * touches toggle the overlay.
     */
    private final long maxTouchDurationGorHidingOverlay = 300;
    /**
     * When false, page 0 of loadedPhotos begins with a null slot shown as a gender avatar, and the
     * first gallery request asks for one photo fewer.
     */
    private boolean profilePhotoSet;
    private int sex;
    private Animation slideToTopAnim;
    private Animation slideFromTopAnim;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Holds the gallery requests from MakeRequestForPhotos; onStop clears it, cancelling any that
     * are still pending.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ViewPager mViewPager;
    private Photo profilePicture;
    /**
     * Pager item count and denominator of the counter; it is written back to the arguments after
     * deletions.
     */
    private int profilePhotosCount = 0;
    /**
     * Passed to gallery requests when above -1; otherwise -1 is sent. Replaced by the id from the
     * loaded profile.
     */
    private int userID = -1;
    /**
     * Gallery page index to the photos of that page; a missing key means the page still has to be
     * requested. Page 0 may start with a null avatar slot.
     */
    private HashMap<Integer, List<PhotoData>> loadedPhotos = new HashMap<Integer, List<PhotoData>>();
    private View photoOverLayInfo;
    /**
     * Only its per-page count is read, to convert pager positions into gallery pages.
     */
    private PagerData photosPager;
    private int galleryType = GalleryData.TYPE_PROFILE_PHOTO;
    private RequestDispatcher mDispatcher;
    private ImagesAdapterNew mImageAdapter;
    private TextView profilePhotosCounter;
    private long galleryID = 0;
    private Theme theme;
    private FrameLayout profilePhotoFrameLayout;
    /**
     * Touch timestamps compared by checkOverlayForHide; both are -1 until set.
     */
    private long touchUpTime = -1, touchDownTime = -1;
    private boolean mRequestFailed;
    /**
     * Grows with each deleted photo and is re-published whole into the activity's shared bundle.
     */
    private ArrayList<PhotoID> removedPhotoIDs;
    /**
     * Kept so onDestroyView can dispose it and no profile result reaches a destroyed view.
     */
    private ProfileRequestResultHandler mProfileRequestHandler;

    public ProfilPhotoDetailFragment() {
    }

    /**
     * Builds the basic arguments. The nick decides whether getUserId treats the profile as the
     * signed-in user's, and a null photo means no main photo is set.
     */
    public static Bundle newArgs(int userId, String nick, int photoCount,
                                 Photo photo, int sex, boolean showBackButton) {
        Bundle args = new Bundle();
        args.putInt(ARG_LONG_USER_ID, userId);
        args.putString(ARG_STRING_NICK, nick);
        args.putSerializable(ARG_PROFILE_PICTURE, photo);
        args.putInt(ARG_STRING_PROFILE_PICTURES_COUNT, photoCount);
        args.putBoolean(ARG_BOOLEAN_BACK_BUTTON, showBackButton);
        args.putInt(ARG_INT_SEX, sex);
        return args;
    }

    /**
     * Adds photos already loaded elsewhere, keyed by gallery page, and the position to open at;
     * the back button flag is always true here.
     */
    public static Bundle newArgs(int userId, int sex, String nick,
                                 int profilePhotosCount, int selectedPhotoIndex,
                                 Photo profilePicture, HashMap<Integer, ArrayList<PhotoData>> loadedPhotos) {
        Bundle b = newArgs(userId, nick, profilePhotosCount, profilePicture, sex, true);
        b.putSerializable(ARG_LOADED_PHOTOS, loadedPhotos);
        b.putInt(ARG_SELECTED_PHOTO, selectedPhotoIndex);
        return b;
    }

    /**
     * Reads the arguments into fields before building the adapter, whose constructor uses
     * getUserId and the signed-in user. loadedPhotos may stay null here when no photos were
     * passed; onViewCreated replaces it with an empty map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        removedPhotoIDs = new ArrayList<PhotoID>();
        if (loadedPhotos != null) loadedPhotos.clear();
        loadedPhotos = (HashMap<Integer, List<PhotoData>>) getArguments().getSerializable(ARG_LOADED_PHOTOS);
        // The signed-in user's chosen skin picks the theme whose status bar colour onPause
        // restores.
        final int skinType = SignedSelleviaUser.get(getActivity()).getProfileSkin();
        final ComponentProvider componentProvider = (ComponentProvider) getActivity().getApplication();
        theme = componentProvider.getThemeFactory().getTheme(skinType);
        sex = getArguments().getInt(ARG_INT_SEX);
        profilePhotosCount = getArguments().getInt(ARG_STRING_PROFILE_PICTURES_COUNT);
        userID = getArguments().getInt(ARG_LONG_USER_ID);
        mImageAdapter = new ImagesAdapterNew(getActivity(), profilePhotosCount, sex);
        profilePicture = (Photo) getArguments().get(ARG_PROFILE_PICTURE);
        profilePhotoSet = profilePicture != null;
        mScaleGestureDetector = new ScaleGestureDetector(getActivity(), new ScalePictureDetector());
        // A confirmed single tap toggles the overlay. A running overlay animation blocks the
        // toggle, so a tap during a slide is ignored; sliding out relies on
        // overlayInfoAnimListener to set GONE when it ends, while sliding in sets VISIBLE at once
        // so the animation can be seen.
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoOverLayInfo.getAnimation() == null) {
                    if (photoOverLayInfo.getVisibility() == View.VISIBLE) {
                        photoOverLayInfo.startAnimation(slideToTopAnim);
                    } else {
                        photoOverLayInfo.startAnimation(slideFromTopAnim);
                        photoOverLayInfo.setVisibility(View.VISIBLE);
                    }
                }

                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profil_photo_detail, container, false);
        photoOverLayInfo = rootView.findViewById(R.id.profile_picture_overlay);
        // Only slideToTopAnim gets the listener that hides the overlay when it finishes;
        // slideFromTopAnim needs none because the overlay is made visible as it starts.
        slideToTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_top);
        slideFromTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_top);
        slideToTopAnim.setAnimationListener(overlayInfoAnimListener);
        mViewPager = (ViewPager) rootView.findViewById(R.id.profile_pager);
        // Both callbacks write position + 1, so pager position 0 shows as 1 in the counter.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPhotoCounterText(position + 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setPhotoCounterText(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the per-page count of 32 is used; page numbers for requests are computed in
        // MakeRequestForPhotos.
        photosPager = new PagerData(0, 32);
        createPhotoCounter(rootView);
        createPhotoReportButton(rootView);
        setBackClickListener(rootView.findViewById(R.id.profile_picture_title));
        return rootView;
    }

    /**
     * The report button is hidden on one's own profile, detected either by getUserId returning -1
     * or by it matching the signed-in user's id.
     */
    private void createPhotoReportButton(View rootView) {
        ImageButton reportPhoto = (ImageButton) rootView.findViewById(R.id.reportProfilePhotoButton);
        if (getUserId() == -1 || getUserId() == SignedSelleviaUser.get(getActivity()).getUserId()) {
            reportPhoto.setVisibility(View.GONE);
        } else {
            reportPhoto.setVisibility(View.VISIBLE);
            reportPhoto.setOnClickListener((View.OnClickListener) view -> {
                NavArgs activityNavArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.REPORT, 12,
                        sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                        sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
                // Uses the current pager position; if that position's gallery page is not loaded
                // yet getItem returns null and the tap does nothing.
                PhotoData reportedPhoto = mImageAdapter.getItem(mViewPager.getCurrentItem());
                if (reportedPhoto == null)
                    return;
                Bundle reportArgs = BundleArgs.reportArgs("photo", "" + reportedPhoto.getIdPhoto(), getUserId(), 0L, "");
                ((NavigatorActivity) getActivity()).navigator().navigateTo(reportArgs, activityNavArgs);
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Setting the adapter here instantiates the first pages, which request their gallery pages.
     * With an offscreen limit of 1 only the current page and its neighbours exist at a time.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDispatcher = new RequestDispatcher(getActivity(), (ViewGroup) view);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mImageAdapter);
        if (loadedPhotos == null) {
            loadedPhotos = new HashMap<Integer, List<PhotoData>>();
        } else {
            // Photos passed in the arguments let the pager open directly at the chosen position.
            mViewPager.setCurrentItem(getArguments().getInt(ARG_SELECTED_PHOTO));
            setPhotoCounterText(getArguments().getInt(ARG_SELECTED_PHOTO));
        }
        // A profile with exactly one photo that is the known main photo is filled locally as page
        // 0, so no gallery request is needed for it.
        if (profilePhotosCount == 1 && profilePicture != null && galleryType == GalleryData.TYPE_PROFILE_PHOTO) {
            List<PhotoData> conversion = new ArrayList<>();
            conversion.add(new PhotoData(profilePicture, profilePicture.getId(), "",
                    false));
            handleResultPhotos(conversion, 0);
        }
        // The profile request is skipped only if a complete serialized result exists, the
        // signed-in user's own profile has not changed since the last update, and that update is
        // at most 120000 ms old. Example: last update 90000 ms ago with a complete result and no
        // newer change returns early; 150000 ms ago triggers the request. A missing timestamp
        // reads as 0, which makes the age test fail.
        long lastUpdateMillis = getArguments().getLong(ARG_LONG_LAST_UPDATE);
        final UserProfileRequest.Result serializedResult = getSerializedResult();
        final Long lastChangeInMyProfile =
                App.getGlobalCache(getActivity()).getLastChangeInMyProfile();
        boolean needToReload = false;
        // needToReload applies only to one's own profile, where getUserId returns -1.
        if (getUserId() == -1 && lastChangeInMyProfile != null &&
                lastChangeInMyProfile > lastUpdateMillis)
            needToReload = true;
        if (!resultIsNull(serializedResult) && !needToReload && System.currentTimeMillis() - lastUpdateMillis <= 120000L)
            return;
        ComponentProvider componentProvider = (ComponentProvider) getActivity().getApplication();
        ProfileDataRepository profileDataRepository = new
                ProfileDataRepository(componentProvider.getSelleviaApi());
        // The use case runs on TaskExecutor and delivers the result through UIThread to
        // ProfileRequestResultHandler.
        GetUserFullUseCase getUserFullUseCase = new GetUserFullUseCase(profileDataRepository, TaskExecutor.get(), new UIThread());
        mProfileRequestHandler = new ProfileRequestResultHandler();
        getUserFullUseCase.execute(mProfileRequestHandler,
                new GetUserFullUseCase.Params(getUserId()));
    }


    /**
     * Reverses what onResume set: status bar visibility and colour and the hidden action bar, and
     * puts the input mode back to adjust-resize. Also stops the request dispatcher.
     */
    @Override
    public void onPause() {
        super.onPause();
        Util.setStatusBarVisibility(getActivity(), false);
        mDispatcher.onStop();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        Util.setStatusBarColor(getActivity().getWindow(), theme.getStatusBarColor());
    }

    @Override
    public void onDestroyView() {
        if (mProfileRequestHandler != null)
            mProfileRequestHandler.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Switches to a black status bar and hides the action bar while the photos are shown; onPause
     * reverses both.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setStatusBarVisibility(getActivity(), true);
        Util.setStatusBarColor(getActivity().getWindow(), getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.black));
        getActivity().invalidateOptionsMenu();
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        // With one photo no page change ever fires, so the counter is set here.
        if (profilePhotosCount == 1) {
            setPhotoCounterText(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pages whose gallery requests were cancelled in onStop are built again and request
        // their photos.
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Cancelling pending gallery requests leaves their pages out of loadedPhotos; onStart rebuilds
     * pages so they are requested again.
     */
    @Override
    public void onStop() {
        mCompositeSubscription.clear();
        super.onStop();
    }

    /**
     * True when any link down to the profile characteristics is missing, which onViewCreated
     * treats as no usable cached result.
     */
    private boolean resultIsNull(UserProfileRequest.Result result) {
        return result == null || result.data == null || result.data.modules == null
                || result.data.modules.userProfile == null || result.data.modules.userProfile.characteristics == null;
    }

    private UserProfileRequest.Result getSerializedResult() {
        return (UserProfileRequest.Result) getArguments().getSerializable(ARG_SERIALIZABLE_RESULT);
    }

    /**
     * Recreates every page, drops the cached profile for this user and clears the serialized
     * result so the next onViewCreated fetches the profile again. Does nothing once the view is
     * gone or the fragment is detached.
     */
    private void reloadImages() {
        if (getView() == null || isDetached() || !isAdded())
            return;
        mImageAdapter.notifyDataSetChanged();
        CacheService.getInstance().remove(getCacheKey(), new IgnoringRestObserver());
        getArguments().putSerializable(ARG_SERIALIZABLE_RESULT, null);
    }

    /**
     * For one's own profile getUserId returns -1, so the key ends in "-1".
     */
    private String getCacheKey() {
        return AppConstants.CACHE_PROFILE + Long.toString(getUserId());
    }

    /**
     * Returns -1 for the signed-in user's own profile and the argument id otherwise. Own profile
     * is detected by comparing the login with getNick case-insensitively: login "Jana" and nick
     * "jana" give -1. Without a signed-in user the app is logged off and -1 is returned; without
     * an activity the profile counts as someone else's.
     */
    private int getUserId() {
        if (SignedSelleviaUser.get(getActivity()) == null) {
            LogManager.e("SignedSelleviaUser was null? Logging off");
            if (getBaseActivity() != null)
                getBaseActivity().logOff(false, false);
            return -1;
        }
        boolean myProfile;
        if (getActivity() != null) {
            myProfile = SignedSelleviaUser.get(getActivity()).getAzetLogin()
                    .toLowerCase().equals(getNick().toLowerCase());
        } else
            myProfile = false;
        return myProfile ? -1 : getArguments().getInt(ARG_LONG_USER_ID);
    }

    /**
     * Without a nick, falls back to the my-profile title when the argument id is -1, else to the
     * literal "Profil"; getUserId compares whichever is returned with the login.
     */
    private String getNick() {
        String nick = getArguments().getString(ARG_STRING_NICK);
        if (nick != null)
            return nick;
        if (getArguments().getInt(ARG_LONG_USER_ID) == -1)
            return getString(R.string.ab_title_my_profile);
        return "Profil";
    }

    /**
     * Receives one gallery page from GalleryPhotosObserver. Only the first result for a page is
     * kept; a later one for an already stored page is ignored, which also absorbs duplicate
     * requests sent by several pager positions of the same gallery page. A null result leaves the
     * page missing.
     */
    @Override
    public void handleResultPhotos(List<PhotoData> result,
                                   int position) {
        Log.d("photo_load", "handleResultPhotos");
        if (result == null) {
            Log.d("photo_load", "handleResultPhotos result is null");
            return;
        }
        if (loadedPhotos.get(position) == null) {
            List<PhotoData> conversion = new ArrayList<PhotoData>(result);
            // Without a main photo, page 0 gets a leading null so pager position 0 shows the
            // avatar; when MakeRequestForPhotos asked for 31 photos, the page still spans 32
            // positions and position 32 maps to page 1, index 0.
            if (position == 0 && !profilePhotoSet) {
                conversion.add(0, null);
            }
            loadedPhotos.put(position, conversion);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * GalleryPhotosReceiver's context is the hosting activity.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Gestures are ignored while the overlay slides. Returning false leaves the event to the
     * zoomable image view so pinch zoom and panning keep working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (photoOverLayInfo.getAnimation() == null) {
            mGestureDetector.onTouchEvent(event);
            mScaleGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Example: touch down at 1000 ms and up at 1200 ms gives 200, under 300, so the overlay
     * toggles; a 500 ms press does not.
     */
    private void checkOverlayForHide() {
        if (touchUpTime - touchDownTime < maxTouchDurationGorHidingOverlay)
            setOverlayVisibility();
    }

    /**
     * Makes the overlay visible before sliding it in, while sliding out leaves hiding to
     * overlayInfoAnimListener. Unlike the tap handler, no running animation blocks this.
     */
    private void setOverlayVisibility() {
        if (photoOverLayInfo.getVisibility() == View.VISIBLE) {
            photoOverLayInfo.startAnimation(slideToTopAnim);
        } else {
            photoOverLayInfo.setVisibility(View.VISIBLE);
            photoOverLayInfo.startAnimation(slideFromTopAnim);
        }
    }

    private void createPhotoCounter(View rootView) {
        profilePhotosCounter = (TextView) rootView.findViewById(R.id.profile_picture_counter);
        profilePhotosCounter.setText("");
    }

    /**
     * Zero values are raised to 1, so an empty count shows "1/1", and the field itself keeps the
     * raised count. Example: position 0 with 5 photos shows "1/5".
     */
    private void setPhotoCounterText(int currentPhotoNumber) {
        if (profilePhotosCount == 0) {
            profilePhotosCount = 1;
        }
        if (currentPhotoNumber == 0) {
            currentPhotoNumber = 1;
        }
        profilePhotosCounter.setText(currentPhotoNumber + "/" + profilePhotosCount);
    }

    /**
     * Sex 1 loads ic_placeholder_m and 2 loads ic_placeholder_w into the placeholder view, hiding
     * the image and spinner; any other value leaves the page as instantiateItem set it.
     */
    private void showAvatarIcon(int sex, View contentHolder, ImagesAdapterNew.ViewHolder viewHolder, int placeHolderBackground) {
        switch (sex) {
            case 1:
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.imageViewPlaceHolder.setVisibility(View.VISIBLE);
                PicassoUtils.with(getActivity()).load(R.drawable.ic_placeholder_m).into(viewHolder.imageViewPlaceHolder);
                contentHolder.setBackgroundColor(placeHolderBackground);
                break;
            case 2:
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.imageViewPlaceHolder.setVisibility(View.VISIBLE);
                PicassoUtils.with(getActivity()).load(R.drawable.ic_placeholder_w).into(viewHolder.imageViewPlaceHolder);
                contentHolder.setBackgroundColor(placeHolderBackground);
                break;
        }
    }

    /**
     * Tells PhotoStateChangeListener how to update local state once the server answers.
     */
    private static enum PhotoStateChangeType {
        Activate, Deactivate, Remove
    }

    /**
     * The map key currentPage is sent as page currentPage + 1. The observer carries currentPage so
     * the result lands under the same key, and the subscription joins mCompositeSubscription so
     * onStop can cancel it.
     */
    private void MakeRequestForPhotos(int currentPage, int position) {
        int perpage = photosPager.getPerPage();
        // Applies when called for pager position 0; a request for page 0 made from another
        // position uses the full count.
        if (!profilePhotoSet && position == 0) {// the first page holds the avatar placeholder in one slot
            perpage -= 1;
        }
        PagerData pagerInfo = new PagerData(currentPage + 1,
                perpage);
        // The two branches differ only in the user id sent: the known id, or -1 when none is
        // known.
        if (userID > -1) {
            mCompositeSubscription.add(App
                    .getSelleviaService(getActivity())
                    .getPictureInGalleryList(
                            -1L,
                            -1L, userID, pagerInfo, galleryType,
                            new GalleryPhotosObserver(
                                    ProfilPhotoDetailFragment.this,
                                    galleryType, currentPage)));
        } else {
            mCompositeSubscription.add(App
                    .getSelleviaService(getActivity())
                    .getPictureInGalleryList(
                            -1L,
                            -1L, -1, pagerInfo, galleryType,
                            new GalleryPhotosObserver(
                                    ProfilPhotoDetailFragment.this,
                                    galleryType, currentPage)));
        }
    }

    /**
     * Static, so it keeps only the page's view holder, not the fragment. On success the spinner
     * and avatar are hidden and the photo revealed; on error only the spinner is hidden, leaving
     * the image view as instantiateItem set it.
     */
    private static class PhotoLoadCallback implements Callback {

        private ImagesAdapterNew.ViewHolder photoContentHolder;

        public PhotoLoadCallback(ImagesAdapterNew.ViewHolder photoContentHolder) {
            this.photoContentHolder = photoContentHolder;
        }

        @Override
        public void onSuccess() {
            photoContentHolder.progressBar.setVisibility(View.GONE);
            photoContentHolder.imageViewPlaceHolder.setVisibility(View.GONE);
            Util.showViewWithReveal(photoContentHolder.imageView, REVEAL_ANIMATION_DURATION);
        }

        @Override
        public void onError() {
            photoContentHolder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Both cases load the XL link. Remote links go to Picasso as they are; an internal file link
     * is parsed as a Uri and fit().centerInside() decodes it at the view's size rather than at
     * full resolution.
     */
    private void loadPhotoAndShow(PhotoData currentPhotoToShow,
                                  ImagesAdapterNew.ViewHolder photoContentHolder) {
        Picasso picasso = PicassoUtils.with(getActivity());
        RequestCreator requestCreator;
        if (!currentPhotoToShow.isInternalFile()) {
            requestCreator = picasso.load(currentPhotoToShow.getLinks().getXl());
        } else {
            requestCreator = picasso.load(Uri.parse(currentPhotoToShow.getLinks().getXl())).fit().centerInside();
        }
        requestCreator.into(photoContentHolder.imageView, new PhotoLoadCallback(photoContentHolder));
    }

    /**
     * Controls appear only on one's own profile. The set button's text depends on whether the
     * photo is the current main photo, and a main photo offers delete only in statuses 2, 4 and 5.
     * Arguments to setVisibilityToPhotoInfoViews are approving banner, set button and delete
     * button.
     */
    private void showControlViews(ImagesAdapterNew.ViewHolder photoViewHolder,
                                  PhotoData photo, boolean isMyProfile) {
        if (photo == null) {
            setVisibilityToPhotoInfoViews(photoViewHolder, View.GONE, View.GONE, View.GONE);
            return;
        }
        if (isMyProfile) {
            int photoDeleteVisibility = View.GONE;
            if (profilePicture == null ||
                    photo.getId() != profilePicture.getId()) {
                photoViewHolder.photoSet.setText(R.string.profile_set_main_photo);
                photoDeleteVisibility = View.VISIBLE;
            } else {
                photoViewHolder.photoSet.setText(R.string.profile_unset_main_photo);
            }
            // Statuses 2 and 5 show the banner with the approving or rejected text plus delete; 1
            // and 3 show the set button; 4 shows only delete. Any other status keeps the inflated
            // visibilities.
            switch (photo.getStatus()) {
                case 1:
                    setVisibilityToPhotoInfoViews(photoViewHolder, View.GONE, View.VISIBLE, photoDeleteVisibility);
                    break;
                case 2:
                    photoViewHolder.approving
                            .setBackgroundColor(getActivity().getResources().
                                    getColor(sk.evlenex.sellevia.pokecui.R.color.semitransparent_black_panel));
                    photoViewHolder.approving.setText(R.string.profile_approving);
                    setVisibilityToPhotoInfoViews(photoViewHolder, View.VISIBLE, View.GONE, View.VISIBLE);
                    break;
                case 3:
                    setVisibilityToPhotoInfoViews(photoViewHolder, View.GONE, View.VISIBLE, photoDeleteVisibility);
                    break;
                case 4:
                    setVisibilityToPhotoInfoViews(photoViewHolder, View.GONE, View.GONE, View.VISIBLE);
                    break;
                case 5:
                    photoViewHolder.approving
                            .setBackgroundColor(getActivity().getResources().
                                    getColor(sk.evlenex.sellevia.pokecui.R.color.semitransparent_red_panel));
                    photoViewHolder.approving.setText(R.string.profile_rejected);
                    setVisibilityToPhotoInfoViews(photoViewHolder, View.VISIBLE, View.GONE, View.VISIBLE);
                    break;
            }
        } else {
            setVisibilityToPhotoInfoViews(photoViewHolder, View.GONE, View.GONE, View.GONE);
        }
    }

    private void setVisibilityToPhotoInfoViews(ImagesAdapterNew.ViewHolder photoViewHolder,
                                               int photoApproving, int photoSet, int photoDel) {
        photoViewHolder.approving.setVisibility(photoApproving);
        photoViewHolder.photoSet.setVisibility(photoSet);
        photoViewHolder.photoDel.setVisibility(photoDel);
    }

    /**
     * Captures the gallery page and index within it, not the pager position, so
     * handlePhotoControlsClick can find the photo in loadedPhotos.
     */
    private void setOnClickListenerToPhotoControlViews(final View photoControlView,
                                                       final int photoPage,
                                                       final int photoPosition) {
        photoControlView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handlePhotoControlsClick(photoControlView, photoPage, photoPosition);
            }
        });
    }

    /**
     * Looks the photo up again at click time, so a page dropped since instantiation makes the
     * click do nothing, as does the avatar slot. The control hides and the action bar loader shows
     * until PhotoStateChangeListener answers.
     */
    private void handlePhotoControlsClick(View photoControlView, int photoPage, int photoposition) {
        List<PhotoData> photosPage = loadedPhotos.get(photoPage);
        if (photosPage == null)
            return;
        PhotoData photoData = photosPage.get(photoposition);
        if (photoData == null) {
            return;
        }
        // -1 is sent when the photo fails PhotoUtil.isValid.
        int photoId = -1;
        if (PhotoUtil.isValid(photoData, null)) {
            photoId = photoData.getId();
        }
        PhotoStateChangeType changeType = PhotoStateChangeType.Activate;

        switch (photoControlView.getId()) {
            // Tapping set on the current main photo becomes Deactivate and sends -1 instead of the
            // id; any other photo is Activate with its id.
            case R.id.profile_photo_set:
                if (profilePicture != null && photoData.getId() == profilePicture.getId()) {
                    changeType = PhotoStateChangeType.Deactivate;
                    photoId = -1;
                }
                ((App) getActivity().getApplicationContext()).getSelleviaAsyncService()
                        .setActiveProfilePhoto(photoId,
                                new PhotoStateChangeListener(changeType, photoposition, photoPage));
                break;
            case R.id.profile_photo_remove:
                // The service takes an array of ids; one photo is deleted per tap.
                long array[] = new long[]{photoId};
                ((App) getActivity().getApplicationContext()).getSelleviaAsyncService()
                        .deleteProfilePhoto(array,
                                new PhotoStateChangeListener(PhotoStateChangeType.Remove, photoposition, photoPage));
                break;
        }
        photoControlView.setVisibility(View.GONE);
        setAbLoaderVisible(true);
    }

    /**
     * Applies the main-photo change locally and, on one's own profile, to the signed-in user. A
     * null photo clears it regardless of changeType. When no main photo existed before, page 0's
     * leading null avatar slot is removed and the pager count drops by one.
     */
    private void setNewProfilePhoto(Photo photo, PhotoStateChangeType changeType) {
        if (photo == null) {
            getArguments().putSerializable(ARG_PROFILE_PICTURE, null);
            profilePicture = null;
            profilePhotoSet = false;
        } else {
            if (!profilePhotoSet) {
                List<PhotoData> photoList = loadedPhotos.get(0);
                if (photoList != null && photoList.size() > 0) {
                    Photo firstPhotoInCache = (Photo) photoList.get(0);
                    if (firstPhotoInCache == null) {
                        photoList.remove(0);
                        loadedPhotos.put(0, photoList);
                        mImageAdapter.setTotalCount(mImageAdapter.getCount() - 1);
                    }
                }
            }
            if (changeType == PhotoStateChangeType.Activate) {
                getArguments().putSerializable(ARG_PROFILE_PICTURE, photo);
                profilePicture = photo;
                profilePhotoSet = true;
            } else if (changeType == PhotoStateChangeType.Deactivate) {
                getArguments().putSerializable(ARG_PROFILE_PICTURE, null);
                profilePicture = null;
                profilePhotoSet = false;
            }

        }
        // Stops for another user's profile, so the signed-in user's photo is refreshed only for
        // their own.
        if (getUserId() != -1 && getUserId() != SignedSelleviaUser.get(getActivity()).getUserId()) {
            return;
        }
        SignedSelleviaUser.get(getActivity()).refreshPhoto(getActivity(), photo);
    }

    /**
     * Deletes the photo at the index within its gallery page, records its id and lowers the
     * adapter count, the field and the argument. Example with 32 per page: 70 photos and a
     * deletion on page 0 gives 70 > 32, so pages 0, 1 and 2 are dropped and requested again; with
     * 20 photos only the local list shrinks.
     */
    private void removeProfilePhoto(int galleryPage, int pagePosition) {
        int currentPhotoCount = mImageAdapter.getCount();
        List<PhotoData> photosPage = loadedPhotos.get(galleryPage);
        if (photosPage == null)
            return;
        // An index past the page's end is ignored, so nothing is recorded or counted.
        if (photosPage.size() > pagePosition) {
            PhotoData photoData = photosPage.remove(pagePosition);
            removedPhotoIDs.add(new PhotoID(photoData.getId()));
            ((BaseActivity) getActivity()).getSharedBundle().putParcelableArrayList(STATE_LONG_ARRAY_DELETE_IDS, removedPhotoIDs);
            loadedPhotos.put(galleryPage, photosPage);
            // Later photos move up by one, so this page and the following ones are loaded again.
            if (currentPhotoCount > (galleryPage + 1) * photosPager.getPerPage()) {
                // Iterates a copy of the keys because removing from a HashMap while iterating its
                // own key set throws ConcurrentModificationException.
                for (Integer page : new ArrayList<Integer>(loadedPhotos.keySet())) {
                    if (page >= galleryPage)
                        loadedPhotos.remove(page);
                }
            }
            mImageAdapter.setTotalCount(currentPhotoCount - 1);
            profilePhotosCount -= 1;
            getArguments().putInt(ARG_STRING_PROFILE_PICTURES_COUNT, profilePhotosCount);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the change type, the index within the page (photoPosition) and the gallery page
     * (photoPagePosition) so the server's answer can be applied to the right photo.
     */
    private final class PhotoStateChangeListener extends
            RestObserver<UploadProfilePhotoRequest.Result> {
        private PhotoStateChangeType type;
        private int photoPosition;
        private int photoPagePosition;

        public PhotoStateChangeListener(PhotoStateChangeType type, int photoPosition, int photoPagePosition) {
            this.type = type;
            this.photoPosition = photoPosition;
            this.photoPagePosition = photoPagePosition;
        }

        /**
         * Only logs and hides the loader; the control hidden on click stays hidden until the page
         * is rebuilt.
         */
        @Override
        public void onError(Throwable e) {
            if (getView() == null) {
                return;
            }
            LogManager.e("Failed to set profiles", e);
            setAbLoaderVisible(false);
        }

        /**
         * The loader is hidden before any check, so it disappears even if the view is gone.
         * Logout, a missing activity or a failed result stop processing.
         */
        @Override
        public void onNext(
                UploadProfilePhotoRequest.Result result) {
            setAbLoaderVisible(false);
            if (getView() == null) {
                return;
            }
            if (Util.logOfIfNeeded(result, getBaseActivity())) {
                return;
            }
            if (getBaseActivity() == null)
                return;
            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false))
                return;
            // Activate and Deactivate both pass the photo from the returned profile to
            // setNewProfilePhoto and the drawer avatar; Deactivate also refreshes the signed-in
            // user's photo with null. Each type sets the album refresh flag in the global cache.
            switch (type) {
                case Deactivate:
                    setNewProfilePhoto(result.data.modules.profilePhoto.userFull.getPhoto(), type);
                    SignedSelleviaUser.get(getActivity()).refreshPhoto(getActivity(), null);
                    SelleviaNotificationInfoManager.getInstance().setDrawerAvatarUrl(result.data.modules.profilePhoto.userFull.getPhoto());
                    Util.makeCrouton(getActivity(), R.string.msg_info_profile_photo_deactivated,
                            Style.CONFIRM).show();
                    AnalyticsTracker.trackClick(R.string.analytics_myprofile, "Profilova-fotka-Deaktivovat-hlavnu");
                    App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
                    break;
                case Activate:
                    setNewProfilePhoto(result.data.modules.profilePhoto.userFull.getPhoto(), type);
                    SignedSelleviaUser.get(getActivity()).refreshPhoto(getActivity(), result.data.modules.profilePhoto.userFull.getPhoto());
                    SelleviaNotificationInfoManager.getInstance().setDrawerAvatarUrl(result.data.modules.profilePhoto.userFull.getPhoto());
                    Util.makeCrouton(getActivity(), R.string.msg_info_profile_photo_main,
                            Style.CONFIRM).show();
                    AnalyticsTracker.trackClick(R.string.analytics_myprofile, "Profilova-fotka-Nastavit-ako-hlavnu");
                    App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
                    break;
                case Remove:
                    removeProfilePhoto(photoPagePosition, photoPosition);
                    Util.makeCrouton(getActivity(), R.string.msg_info_profile_photo_removed,
                            Style.CONFIRM).show();
                    AnalyticsTracker.trackClick(R.string.analytics_myprofile, "Profilova-fotka-Vymazanie-fotky");
                    App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
                    break;
            }
            // Notifies listeners of profile_photo_change, resets the counter and rebuilds all
            // pages through reloadImages so the controls match the new state. The counter gets the
            // index within the page, not the pager position.
            Util.sendMessage(R.id.profile_photo_change, null);
            setPhotoCounterText(photoPosition);
            reloadImages();
        }

    }

    /**
     * Hides a visible overlay when a pinch starts, with the same slide-out as a tap. The
     * superclass returns true, so the detector keeps tracking the pinch.
     */
    public class ScalePictureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (photoOverLayInfo.getVisibility() == View.VISIBLE) {
                photoOverLayInfo.startAnimation(slideToTopAnim);
            }
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

    }

    /**
     * Completes the screen's data from the loaded profile, acting only while the view and activity
     * exist.
     */
    private final class ProfileRequestResultHandler extends DisposableObserver<UserFull> {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {
            if (e != null)
                e.printStackTrace();
            setAbLoaderVisible(false);
        }

        @Override
        public void onNext(UserFull userFull) {
            if (userFull != null && getView() != null &&
                    getBaseActivity() != null) {
                setAbLoaderVisible(false);
                // For another user opened without a nick, the nick, sex and main photo are written
                // to the arguments and fields; loaded pages are dropped and the adapter set again
                // so every page is rebuilt with the right avatar and first-page layout.
                if (getUserId() != -1 && getArguments().getString(ARG_STRING_NICK) == null) {
                    getArguments().putString(ARG_STRING_NICK,
                            userFull.getNick());
                    getArguments().putInt(ARG_INT_SEX,
                            userFull.getSex());
                    getArguments().putSerializable(ARG_PROFILE_PICTURE,
                            userFull.getPhoto());
                    sex = userFull.getSex();
                    profilePicture = userFull.getPhoto();
                    profilePhotoSet = profilePicture != null;
                    mImageAdapter.gender = sex;
                    loadedPhotos.clear();
                    mViewPager.setAdapter(mImageAdapter);
                }
                // Later gallery requests from MakeRequestForPhotos use this id.
                userID = userFull.getIdUser();
            }
        }
    }

    /**
     * Tapping the title pops the fragment back stack.
     */
    private void setBackClickListener(View v) {
        v.setOnClickListener((View.OnClickListener) view -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });
    }

    /**
     * Attached only to slideToTopAnim; the overlay stays visible during the slide and is hidden
     * once it ends.
     */
    private final Animation.AnimationListener overlayInfoAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            photoOverLayInfo.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * The item count comes from totalCount, not from the loaded data, so pages exist before their
     * photos arrive. Pager position p belongs to gallery page p / 32 at index p - page * 32:
     * position 40 is page 1, index 8.
     */
    private class ImagesAdapterNew extends PagerAdapter {

        private final LayoutInflater inflater;
        private int totalCount;
        /**
         * Computed once in the constructor; the owner check matches the report button's.
         */
        private boolean isMyProfile;
        private int placeHolderBackground;
        private int gender;

        private ImagesAdapterNew(Context context, int totalCount, int sex) {
            inflater = LayoutInflater.from(context);
            this.totalCount = totalCount;
            this.isMyProfile = getUserId() == SignedSelleviaUser.get(getActivity()).getUserId() || getUserId() == -1;
            // Background behind the avatar placeholder.
            this.placeHolderBackground = Color.parseColor("#686d7a");
            this.gender = sex;
        }

        @Override
        public int getCount() {
            return totalCount;
        }

        public void setTotalCount(int newTotalCount) {
            totalCount = newTotalCount;
        }

        /**
         * Returns null when the page is not loaded or the index falls outside it; instantiateItem
         * then treats the slot as not a valid photo.
         */
        public PhotoData getItem(int page, int position) {
            List<PhotoData> photos = loadedPhotos.get(page);
            if (photos != null) {
                int positionInPage = position - page * photosPager.getPerPage();
                if (positionInPage >= 0 && positionInPage < photos.size())
                    return photos.get(positionInPage);
            }
            return null;
        }

        /**
         * Unlike the two-argument form, a loaded page with too few entries yields a new empty
         * PhotoData instead of null; only an unloaded page gives null.
         */
        public PhotoData getItem(int position) {
            int page = position / photosPager.getPerPage();
            List<PhotoData> photos = loadedPhotos.get(page);
            if (photos != null) {
                int positionInPage = position - page * photosPager.getPerPage();
                if (positionInPage >= 0 && positionInPage < photos.size())
                    return photos.get(positionInPage);
                else
                    return new PhotoData("", 0, null, false);
            }
            return null;
        }


        /**
         * A valid photo clears any previous image, shows the spinner and starts loading, with
         * controls wired to the gallery page and index. Otherwise a position whose gallery page is
         * missing requests it, so neighbouring positions of one unloaded page each send a request;
         * handleResultPhotos keeps only the first answer.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            int page = position / photosPager.getPerPage();
            final PhotoData currentPhotoToShow = getItem(page, position);
            View view = inflater.inflate(R.layout.item_pager_profilepicture, container, false);
            ViewHolder holder = new ViewHolder(view);
            holder.imageView.setOnTouchListener(ProfilPhotoDetailFragment.this);
            view.setTag(position);
            view.setTag(R.id.tag_viewholder, holder);
            boolean isValidPhoto = PhotoUtil.isValid(currentPhotoToShow, null);
            ((ImageViewTouch) holder.imageView).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (isValidPhoto) {
                holder.imageView.setImageBitmap(null);
                holder.imageView.setImageDrawable(null);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageViewPlaceHolder.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                view.setBackgroundColor(Color.BLACK);
                loadPhotoAndShow(currentPhotoToShow, holder);
                showControlViews(holder, currentPhotoToShow, isMyProfile);
                int positionInPage = position - page * photosPager.getPerPage();
                setOnClickListenerToPhotoControlViews(holder.photoSet, page, positionInPage);
                setOnClickListenerToPhotoControlViews(holder.photoDel, page, positionInPage);
            } else {
                if (loadedPhotos.get(page) == null) {
                    MakeRequestForPhotos(page, position);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
                // Position 0 without a main photo shows the avatar instead of a spinner, whether
                // or not page 0 was just requested.
                if (!profilePhotoSet && position == 0) {
                    holder.progressBar.setVisibility(View.GONE);
                    showAvatarIcon(gender, view, holder, placeHolderBackground);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the page root's touch listener before dropping the view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            view.setOnTouchListener(null);
            container.removeView(view);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        /**
         * POSITION_NONE makes each notifyDataSetChanged destroy and recreate the live pages, which
         * is how new photos, deletions and profile changes reach the screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Caches one page's views; photoSet and photoDel receive click listeners in
         * instantiateItem when the photo is valid.
         */
        private final class ViewHolder {

            public final View baseView;
            public final ImageView imageView;
            public final ImageView imageViewPlaceHolder;
            public final ProgressBar progressBar;
            public final TextView photoSet;
            public final ImageView photoDel;
            public final TextView approving;

            public ViewHolder(View baseView) {
                this.baseView = baseView;
                imageView = (ImageView) baseView.findViewById(R.id.item_pager_picture_image);
                imageViewPlaceHolder = (ImageView) baseView.findViewById(R.id.item_pager_picture_image_placeholder);
                progressBar = (ProgressBar) baseView
                        .findViewById(R.id.item_pager_picture_loading);
                photoSet = (TextView) baseView.findViewById(R.id.profile_photo_set);
                photoDel = (ImageView) baseView.findViewById(R.id.profile_photo_remove);
                approving = (TextView) baseView.findViewById(R.id.profile_approving);
                approving.setOnTouchListener(null);
            }

        }
    }
}
