/*
 * Shows a user's card as a dialog: nick, basic info, online status and photo, with buttons that
 * open the user's profile, photo album or role-play conversation, or edit your own profile.
 * newInstance puts the UserFull and the orientation into the arguments. onCreate reads the
 * orientation, and onCreateView reads the user, builds the views and content, hooks reveal
 * animations onto the activity's window transitions, and sends a get-profile request over the web
 * socket when one exists. The public setState, setBasicContent and loadUserPhoto methods update
 * the card afterwards and touch view fields, so they work only once onCreateView has run. onPause
 * unregisters from the emitter, and onDestroyView detaches the transition listeners.
 */
package sk.evlenex.sellevia.roomcore.fragments.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import io.socket.emitter.Emitter;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.sellevia_theme.SelleviaThemeFactory;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.listener.UserCardClickListener;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.roomcore.model.UserOnlineStatus;
import sk.evlenex.sellevia.roomcore.model.UserProfil;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetProfileListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.PicassoUtil;

public class UserCardFragment extends DialogFragment {

    /**
     * Argument key for the parcelable UserFull; it is public, while the orientation key stays
     * private.
     */
    public static final String EXTRA_BUNDLE_USER = "EXTRA_BUNDLE_USER";
    private static final String keyOrientation = "orientation";

    /**
     * One second, shared by both circular reveals and the window return transition so they run for
     * the same time.
     */
    private static final long ANIM_DURATION = 1_000L;

    private static final String debugTag = UserCardFragment.class.getName();

    private Theme theme;

    /**
     * Read from the arguments in onCreateView, then changed in place by setState and
     * setBasicContent, so the run* navigation methods pass on the updated values.
     */
    private UserFull userFull;

    private View closeCard;
    private View baseView;
    private ImageView userPhoto;
    private ImageView onlineStatus;
    private ImageView mainBackground;
    private TextView userNick;
    private TextView userBasicInfo;
    private LottieAnimationView progressBar;

    private TextView clickableTextProfile;
    private TextView clickableTextPhotos;
    private TextView clickableTextRp;

    private AccessManager accessManager;
    private int orientation;
    private EventsWatcher eventsWatcher;

    private UserCardClickListener clickListener;

    private NavigatorActivity navigator;


    /**
     * Set only when the card's nick equals the signed-in login; it switches the role-play button
     * into an edit button.
     */
    private boolean myProfile;

    private RegisterEmitter registerEmitter;

    private Emitter.Listener getProfile;

    /**
     * Last value given to setState; the same value is also written into userFull.
     */
    private int state = 0;

    private View rootView;

    /**
     * Each window transition is kept with its listener so onDestroyView can remove exactly that
     * listener, because the transitions belong to the activity window and live longer than this
     * fragment.
     */
    private Transition revealEnterTransition;
    private Transition.TransitionListener revealEnterListener;
    private Transition revealReturnTransition;
    private Transition.TransitionListener revealReturnListener;

    /**
     * Picasso holds targets by weak reference, so keeping this in a field stops it from being
     * collected before the load finishes. A loaded bitmap replaces the photo and stops and hides
     * the loader.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            userPhoto.setImageBitmap(bitmap);
            progressBar.pauseAnimation();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public UserFull getUserFull() {
        return userFull;
    }

    /**
     * userFull must be non-null, because its skin is read for the log before it is packed.
     */
    public static UserCardFragment newInstance(UserFull userFull, int orientation) {
        UserCardFragment fragment = new UserCardFragment();

        Bundle args = new Bundle();

        Log.d(debugTag,""+userFull.getProfileSkin());

        args.putParcelable(EXTRA_BUNDLE_USER, userFull);
        args.putInt(keyOrientation, orientation);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserCardDialogStyle);
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        clickListener = new UserCardClickListener(this);

        // getArguments must be non-null here, so the fragment is meant to be created through
        // newInstance.
        orientation = getArguments().getInt(keyOrientation);

        eventsWatcher = new EventsWatcher();

        // Both casts throw ClassCastException unless the host activity implements
        // NavigatorActivity and its application implements GATracker.
        navigator = (NavigatorActivity) getActivity();
        ((GATracker) getActivity().getApplication()).trackScreenView("Vizitka");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Landscape gives a fixed-size card from dimension resources. Portrait, in the else
        // branch, fills the screen with a transparent background and closes when the user touches
        // outside.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                final int width = getResources().getDimensionPixelSize(R.dimen.card_width_land);
                final int height = getResources().getDimensionPixelSize(R.dimen.card_height_land);
                dialog.getWindow().setLayout(width, height); // set the layout for the Dialog
                setAllowEnterTransitionOverlap(false);
                setAllowReturnTransitionOverlap(false);
                getDialog().getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;

                // On API 35 and above, the decor is made to fit the system windows and is padded
                // at the top by the system bar inset. For example, a 63 px status bar gives 63 px
                // of top padding, so the card starts below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    WindowCompat.setDecorFitsSystemWindows(getDialog().getWindow(), true);
                    ViewCompat.setOnApplyWindowInsetsListener(dialog.getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                        @NonNull
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
                            return insets;
                        }
                    });
                }
            }
        }else{//Portrait
            setAllowEnterTransitionOverlap(true);
            setAllowReturnTransitionOverlap(true);
            // Unlike the landscape branch, this path does not check getDialog for null.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.skin_user_card, container, false);


        // If the arguments lack the user, userFull is null and the nick comparison below throws.
        userFull = (UserFull) getArguments().get(EXTRA_BUNDLE_USER);

        SignedUser signedUser = SignedUser.getInstanceSignedUser();
        if(signedUser!= null && signedUser.getLoginData()!=null){
            // The match is a case-sensitive equals on the nick, so a nick that differs only in
            // letter case is not treated as your own profile.
            if(userFull.getNick().equals(signedUser.getLoginData().getLogin()))
                myProfile = true;
        }

        theme = new SelleviaThemeFactory(getActivity()).getTheme(userFull.getSkin());

        getProfile = new GetProfileListener(this);

        // The order matters: setUpViews fills the view fields that setUpListeners and setUpContent
        // use, and clickListener already exists from onCreate.
        setUpViews(rootView);
        registerEmitter = new RegisterEmitter(accessManager.getWebSocket());

        setUpListeners();
        setUpContent();
        setupWindowAnimations();

        //EMITTER REGISTRATION AND GET PROFILE
        if(registerEmitter.getWebSocket()!=null){
            registerEmitter.registerEmiterForUserCardFragment(this);
            fireGetProfile(userFull.getIdUser());
        }

        Log.d(debugTag, "onCreateView");

        return rootView;
    }
    private void setupWindowAnimations() {
        setupEnterAnimations();
        setupExitAnimations();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(debugTag, "onCreatedView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Log.d(debugTag, "onResume");
        // Centered again on every resume, after the window layout set in onStart.
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(debugTag, "onDestroy");
        // The listeners exist only if onCreateView reached setupWindowAnimations; otherwise these
        // fields are null here.
        revealEnterTransition.removeListener(revealEnterListener);
        revealReturnTransition.removeListener(revealReturnListener);
        // Clearing the theme background drops the view's hold on that drawable once the view is
        // gone.
        mainBackground.setBackground(null);
        clickListener = null;
        theme = null;
    }

    private void setUpViews(View rootView) {
        userNick = rootView.findViewById(R.id.user_nick);
        userBasicInfo = rootView.findViewById(R.id.user_asl);
        progressBar = rootView.findViewById(R.id.lottie_loader);

        clickableTextProfile = rootView.findViewById(R.id.profile);
        clickableTextPhotos = rootView.findViewById(R.id.photos);
        clickableTextRp = rootView.findViewById(R.id.rp_or_edit);

        baseView = rootView.findViewById(R.id.baseView);
        onlineStatus = rootView.findViewById(R.id.online_status);
        mainBackground = rootView.findViewById(R.id.profile_title_photo);
        userPhoto = rootView.findViewById(R.id.profile_photo);
        closeCard = rootView.findViewById(R.id.cancel);

    }

    private void setUpListeners() {

        clickableTextProfile.setOnClickListener(clickListener);
        clickableTextPhotos.setOnClickListener(clickListener);
        baseView.setOnClickListener(clickListener);
        closeCard.setOnClickListener(clickListener);
        userPhoto.setOnClickListener(clickListener);
        clickableTextRp.setOnClickListener(clickListener);

    }

    /**
     * For your own profile, the role-play button gets the edit label and icon, and the click
     * listener is told so it can act on the flag.
     */
    private void setUpContent() {



        if(myProfile){
            clickableTextRp.setText(getResources().getString(R.string.edit_profil_user_card));
            clickableTextRp.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_ab_edit),null,null);

            clickListener.setMyProfile(myProfile);
        }

        userNick.setText(userFull.getNick());
        userBasicInfo.setText(userFull.getBasicInfo());
        mainBackground.setBackground(theme.getBackgroundImage());

        // Tinting runs after the edit icon may have been swapped in above, so the new icon is
        // tinted too.
        setTintForDrawebles(clickableTextProfile,theme);
        setTintForDrawebles(clickableTextPhotos,theme);
        setTintForDrawebles(clickableTextRp,theme);
    }


    private void setTintForDrawebles(TextView textView, Theme theme) {
        // getCompoundDrawables returns the four slots left, top, right and bottom, and empty slots
        // are null, hence the check.
        for(Drawable drawable: textView.getCompoundDrawables()){
            if(drawable!=null){
                drawable.setTint(theme.getComponentColor());
            }
        }
    }

    /**
     * Only ONLINE and CHATTING change the icon; any other status leaves whatever icon was shown
     * before. The status is read after userFull.setState has run.
     */
    public void setState(int state){
        this.state = state;
        userFull.setState(state);
        if(userFull.getUserOnlineStatus() == UserOnlineStatus.ONLINE)
            onlineStatus.setImageResource(R.drawable.status_online);
        if(userFull.getUserOnlineStatus() == UserOnlineStatus.CHATTING)
            onlineStatus.setImageResource(R.drawable.status_chatting);
    }
    /**
     * The loader is shown first and hidden only by the target's success callback. With no URL, the
     * placeholder for sex 2 (women) or sex 1 (men) is loaded as the image itself, and an
     * OutOfMemoryError is logged and followed by a garbage-collection request.
     */
    public void loadUserPhoto(String userAvatarUrl){
        progressBar.setVisibility(View.VISIBLE);

        if (userAvatarUrl == null || userAvatarUrl.isEmpty()) {

            int drawable = 1;
            if (userFull.getSex() == 2) {
                drawable = R.drawable.ic_placeholder_w;
            }
            if (userFull.getSex() == 1) {
                drawable = R.drawable.ic_placeholder_m;
            }
            try {
                PicassoUtil.with(getActivity()).load(drawable).into(target);
            } catch (OutOfMemoryError e) {
                Log.e(debugTag, "picassoUtil", e);
                System.gc();
            }
        } else{
            // Zero marks "no placeholder": for a sex other than 1 or 2, the URL loads with nothing
            // shown in the meantime.
            int drawable = 0;
            if (userFull.getSex() == 2) {
                drawable = R.drawable.ic_placeholder_w;
            }
            if (userFull.getSex() == 1) {
                drawable = R.drawable.ic_placeholder_m;
            }

            RequestCreator request = PicassoUtil.with(getActivity())
                    .load(userAvatarUrl);
            if (drawable != 0) {
                request.placeholder(drawable);
            }
            request.into(target);
        }
    }

    private void setupEnterAnimations() {
        // The reveal is started both when the shared-element enter transition starts and when it
        // ends, so it plays twice per enter.
        Transition transition = getActivity().getWindow().getSharedElementEnterTransition();
        revealEnterTransition = transition;
        transition.addListener(revealEnterListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                UserCardFragment.this.animateRevealShow(rootView);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                UserCardFragment.this.animateRevealShow(rootView);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    private void setupExitAnimations() {

        // Delay the re-entry of the shared element

        Transition sharedElementReturn = getActivity().getWindow().getSharedElementReturnTransition();
        // The shared element comes back only after one second, the length of the hide reveal that
        // the return transition triggers.
        sharedElementReturn.setStartDelay(1000L);

        Transition returnTransition = getActivity().getWindow().getReturnTransition();
        returnTransition.setDuration(ANIM_DURATION);
        revealReturnTransition = returnTransition;
        // The hide reveal starts when the return transition starts; both are set to ANIM_DURATION.
        returnTransition.addListener(revealReturnListener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                UserCardFragment.this.animateRevealHide(rootView);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

    }

    private void animateRevealShow(View viewRoot) {

        // The center is the middle of the view's bounds, and the radius grows from 0 to the larger
        // side. For example, left 0, right 1080, top 0, bottom 1920 gives center (540, 960) and
        // end radius 1920.
        Animator anim = ViewAnimationUtils.createCircularReveal(viewRoot,
                (viewRoot.getLeft() + viewRoot.getRight()) / 2,
                (viewRoot.getTop() + viewRoot.getBottom()) / 2,
                0,
                Math.max(viewRoot.getWidth(), viewRoot.getHeight())
        );

        // Made visible before start so the growing circle is drawn from its first frame.
        viewRoot.setVisibility(View.VISIBLE);
        anim.setDuration(ANIM_DURATION);
        anim.start();
    }

    private void animateRevealHide(final View viewRoot) {
        // The radius shrinks from the view's width to 0, for example 1080 to 0. The view is set
        // INVISIBLE only when the animation ends, so it stays drawn while shrinking.
        Animator anim = ViewAnimationUtils.createCircularReveal(viewRoot,
                (viewRoot.getLeft() + viewRoot.getRight()) / 2,
                (viewRoot.getTop() + viewRoot.getBottom()) / 2,
                viewRoot.getWidth(),
                0);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewRoot.setVisibility(View.INVISIBLE);
            }
        });

        anim.setDuration(ANIM_DURATION);
        anim.start();
    }
    /**
     * Opens the photo album with gallery arguments built from the user id (narrowed to int), -1L
     * and the nick, using left and right slide animators. It requires a NavigatorActivity host.
     */
    public void runSelleviaPhotos(){

        Profile p = new Profile();
        p.setUserId((int) userFull.getIdUser());
        p.setNick(userFull.getNick());
        Photo ph = new Photo();
        Photo.Link l = new Photo.Link();

        l.setL(userFull.getPhoto());
        ph.setLinks(l);
        p.setProfilePicture(ph);
        p.setSex(userFull.getSex());
        p.setTheme(userFull.getProfileSkin());

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PHOTO_ALBUM, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);

        Bundle args = BundleArgs.GalleriesNewArgs((int)userFull.getIdUser(),-1L,userFull.getNick());

        ((NavigatorActivity) getActivity()).navigator().navigateTo(args,navArgs);
    }

    /**
     * Opens profile viewing with a Profile holding the id (narrowed to int), nick, photo URL as
     * the L link, sex and skin, with all three ProfileNewArgs flags false.
     */
    public void runSelleviaProfil(){

        Profile p = new Profile();
        p.setUserId((int) userFull.getIdUser());
        p.setNick(userFull.getNick());
        Photo ph = new Photo();
        Photo.Link l = new Photo.Link();

        l.setL(userFull.getPhoto());
        ph.setLinks(l);
        p.setProfilePicture(ph);
        p.setSex(userFull.getSex());
        p.setTheme(userFull.getProfileSkin());

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);


        Bundle args = BundleArgs.ProfileNewArgs(p,false,false,false);

        ((NavigatorActivity)getActivity()).navigator().navigateTo(args,navArgs);
    }

    /**
     * Unlike runSelleviaProfil, this also copies the age and passes different ProfileNewArgs flags.
     */
    public void runSelleviaEditProfil() {

        Profile p = new Profile();
        p.setUserId((int) userFull.getIdUser());
        p.setNick(userFull.getNick());
        Photo ph = new Photo();
        Photo.Link l = new Photo.Link();

        l.setL(userFull.getPhoto());
        ph.setLinks(l);
        p.setProfilePicture(ph);
        p.setSex(userFull.getSex());
        p.setAge(userFull.getAge());
        p.setTheme(userFull.getProfileSkin());

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);


        // The flags true, false, true are what set this navigation apart from runSelleviaProfil.
        Bundle args = BundleArgs.ProfileNewArgs(p, true, false, true);

        ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);

    }

    /**
     * Builds the core model's UserFull from this card's data, using the same photo URL for both
     * the L and M links, and opens the role-play screen with an empty string and 0L as the
     * remaining arguments.
     */
    public void runSelleviaRpConversation(){

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.RP, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);

        sk.evlenex.sellevia.android.core.model.profile.UserFull userFull1 = new sk.evlenex.sellevia.android.core.model.profile.UserFull();
        userFull1.setIdUser((int) userFull.getIdUser());
        userFull1.setNick(userFull.getNick());
        Photo p = new Photo();
        Photo.Link l = new Photo.Link();
        l.setL(userFull.getPhoto());
        l.setM(userFull.getPhoto());
        p.setLinks(l);
        userFull1.setPhoto(p);

        userFull1.setSex(userFull.getSex());
        userFull1.setAge(userFull.getAge());
        userFull1.setCity(userFull.getPlace());
        userFull1.setProfileSkin(userFull.getProfileSkin());
        userFull1.setPhotoCount(userFull.getPhotoCount());
        userFull1.setProfileCompletePercentage(userFull.getProfilePercentage());

        Bundle args = BundleArgs.RpCurrentArgs(userFull1,"",0L,true);
        ((NavigatorActivity) getActivity()).navigator().navigateTo(args,navArgs);
    }

    /**
     * Each request takes a new event id from the watcher; the user id is narrowed to int for the
     * emit.
     */
    private void fireGetProfile(long idUser) {
        int eventId = eventsWatcher.getNextId();
        registerEmitter.emitGetProfile(eventId, (int) idUser);
    }

    /**
     * Builds the "sex / age / city" line and copies the profile fields into userFull. Sex 2, age
     * 25 and city Nitra give "Žena / 25 / Nitra". Age 0 shows as "-", and a sex other than 1 or 2
     * drops the prefix, giving "25 / Nitra". The city must be non-null.
     */
    public void setBasicContent(UserProfil profil){

        String aslcre = "";
        String sex = "";
        if(profil.getSex()==1)
            sex = sex + "Muž / ";
        if(profil.getSex()==2)
            sex = sex + "Žena / ";
        String age = "" + profil.getAge();
        if(profil.getAge()==0)
            age = "-";
        aslcre = sex + age+" / " + profil.getCity().getCityName();

        userFull.setBasicInfo(aslcre);
        userBasicInfo.setText(aslcre);
        userFull.setProfileSkin(profil.getSkin());
        userFull.setSex(profil.getSex());
        userFull.setPlace(profil.getCity().getCityName());
        userFull.setAge(profil.getAge());
        userFull.setState(profil.getStatus());
    }

    @Override
    public void onPause() {

        // Same web-socket check as at registration, so unregistering happens only when a socket
        // exists.
        if(registerEmitter.getWebSocket()!=null){
            registerEmitter.unRegisterEmiterForUserCardFragment(this);
        }
        super.onPause();

    }

    /**
     * Returns the listener created in onCreateView; it is null before that runs.
     */
    public Emitter.Listener getProfileListener(){
        return getProfile;
    }

}
