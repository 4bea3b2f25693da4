/*
 * Builds the "more" tab: the signed-in user's photo, nick and profile completion, the plus
 * subscription status, a trial offer, an email entry with a new-mail badge, and links to other
 * screens. The host activity and application are cast in onCreate to get the pinger, navigator,
 * tracker and signed-user API, views are bound in onCreateView, and onActivityCreated then builds
 * the trial observer from those bound views. Each onResume reloads plus info through
 * PlusInfoItemController, which reports back through showPlusInfoData, togglePlusInfoLoader and
 * showPlusInfoError, and subscribes to pinger and trial LiveData. The isSelected flag, set by
 * onSelected and onDeselected, decides whether trial data is fetched and whether the trial success
 * dialog may appear.
 */
package sk.evlenex.sellevia.fragments.more;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import kotlin.Unit;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.mvp.BackPressConsumer;
import sk.evlenex.sellevia.android.core.mvp.view.MainTabView;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.BundleNavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;
import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.components.trial.TrialSuccessDialog;
import sk.evlenex.sellevia.components.trial.TrialView;
import sk.evlenex.sellevia.fragments.BaseFragment;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.newpokec.users.UsersRootFragment;
import sk.evlenex.sellevia.pokecui.view.completion.CompletionViewHandler;
import sk.evlenex.sellevia.pokecui.view.trial.TrialNamesWrapper;
import sk.evlenex.sellevia.rest.MyInfoRequest;
import sk.evlenex.sellevia.users.model.RmtShowWriteDevelopers;
import sk.sellevia.R;

public class MoreFragment extends BaseFragment implements MainTabView, BackPressConsumer, PlusInfoItemController.PlusInfoItemView {
    /**
     * Category for navigation and email analytics events; the trial category below is only handed
     * to MoreTrialModelObserver.
     */
    private static final String GA_TRACK_CATEGORY = "Sekcia-viac";
    private static final String GA_TRACK_CATEGORY_TRIAL = "Free-trial-sekcia-viac";
    /**
     * Milliseconds onResume waits before replaying a navigation request that arrived while the
     * fragment was detached.
     */
    private static final long PENDING_NAV_ARGS_DELAY = 500;

    private NavigatorActivity navigatorActivity;
    private String debugTAG = MoreFragment.class.getName();
    private TextView subscribeInfoText;
    private TextView developsBuildInfo;
    private View developsWrapperButton;
    private View developsWrapper;
    private View noPlusItems;
    private View activatePlus;
    private PlusInfoItemController plusInfoItemController;
    private View baseView;
    private View plusInfoWrapper;
    private LottieAnimationView lottieLoader;
    /**
     * Last plus info from the controller, kept so the ping observer can tell when the subscription
     * flag has changed; while null, no such comparison is made.
     */
    private MyInfoRequest.MyInfoData myInfoData;
    /**
     * The hosting activity, cast in onCreate; it supplies the pinger LiveData and the controller
     * that ping params are added to and removed from.
     */
    private PingerOwner pingOwner;
    private ImageView userPhoto;
    private TextView userNick;
    private TextView userAsl;
    private ImageView emailBadgeLightIcon;
    private TextView emailBadgeText;
    private View emailBadgeWrapper;
    private View emailLoader;
    private View emailWeb;
    private View emailView;
    private View emailWrapper;
    private View couponBtn;
    private View couponWrapper;
    private GATracker gaTracker;
    private CompletionViewHandler completionView;
    private TrialComponent trialComponent;
    /**
     * Built in onActivityCreated, but attached to trialComponent.getTrial only once the
     * allow-state observer sees Unknown, Allow or TempNotAllow.
     */
    private Observer trialObserver;
    private EditText couponText;
    private Gson gson = new Gson();
    /**
     * Set by onResolvePendingNavArgs when no activity is attached, replayed from onResume and
     * cleared once navigation has run.
     */
    private BundleNavArgs pendingNavArgs;
    private SignedUserApi signedUserApi;
    private TrialView trialView;
    private View trialViewDivider;
    private View plusInfoDivider;
    /**
     * True only between onSelected and onDeselected; a trial fetch or success dialog is skipped
     * while false.
     */
    private boolean isSelected = false;

    /**
     * Factory that attaches an empty arguments bundle.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * One static supplier that always answers true, so the same instance can be added under key 2
     * on select and removed under key 2 on deselect.
     */
    private static PingParamSupplier<Boolean> pingUserSimpleSupplier = () -> true;
    /**
     * Shared by all instances for delayed retries and re-colouring.
     */
    private static Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pingOwner = (PingerOwner) getActivity();
        navigatorActivity = (NavigatorActivity ) getActivity();
        plusInfoItemController = new PlusInfoItemController(this);
        gaTracker = (GATracker)getActivity().getApplication();
        signedUserApi = ((ComponentProvider) getActivity().getApplication()).getSignedUserApi();
    }

    /**
     * Fails with a descriptive RuntimeException, rather than a bare cast error, when the activity
     * does not implement TrialProvider.
     */
    private void initTrialProvider() {
        if (!(getActivity() instanceof TrialProvider)) {
            throw new RuntimeException("Activity " + getActivity().getClass().getName() + "must implement TrialProvider");
        }
        trialComponent = ((TrialProvider) getActivity()).getTrialComponent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTrialProvider();
        trialObserver = new MoreTrialModelObserver(
                getActivity(),
                trialView,
                trialComponent,
                trialViewDivider,
                plusInfoDivider,
                signedUserApi,
                plusInfoWrapper,
                gaTracker,
                navigatorActivity,
                GA_TRACK_CATEGORY_TRIAL,
                createTrailNamesWrapper()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_more, container, false);

        noPlusItems = baseView.findViewById(R.id.noplus_items);
        subscribeInfoText = baseView.findViewById(R.id.subscribe_time);
        activatePlus = baseView.findViewById(R.id.plus_info_activate);
        plusInfoWrapper = baseView.findViewById(R.id.plus_info_wrapper);

        lottieLoader = baseView.findViewById(R.id.lottie_loader);
        completionView = new CompletionViewHandler(getContext(), baseView);
        developsWrapper = baseView.findViewById(R.id.more_write_developers_wrapper);
        developsWrapperButton = baseView.findViewById(R.id.write_developers);
        developsBuildInfo = baseView.findViewById(R.id.write_developers_version);
        emailWrapper = baseView.findViewById(R.id.more_email_wrapper);
        emailView = baseView.findViewById(R.id.more_email);
        emailWeb = baseView.findViewById(R.id.email_web);
        emailBadgeWrapper = emailWrapper.findViewById(R.id.email_badge_wrapper);
        emailBadgeLightIcon = emailWrapper.findViewById(R.id.badge_lightning);
        emailLoader = emailWrapper.findViewById(R.id.email_link_progressbar);
        emailBadgeText = emailWrapper.findViewById(R.id.badge_text);
        trialView = baseView.findViewById(R.id.trial_wrapper);
        trialViewDivider = baseView.findViewById(R.id.trial_wrapper_divider);
        plusInfoDivider = baseView.findViewById(R.id.plus_info_divider);
        couponWrapper = baseView.findViewById(R.id.coupons_wrapper);
        couponBtn = baseView.findViewById(R.id.coupons_btn);

        initUserInfoViews(baseView);
        refreshUserInfo();
        initClickListener();
        changeCompletionColor();
        // With no email link known yet, both email buttons start disabled with the loader showing,
        // until a ping carrying a webmail link enables them.
        boolean emailLinkExist = SelleviaNotificationInfoManager.getInstance().getEmailUrl() != null;
        setEmailViewEnabled(emailLinkExist);

        return baseView;
    }

    private TrialNamesWrapper createTrailNamesWrapper() {
        return new TrialNamesWrapper(
                getString(sk.evlenex.sellevia.users.presentation.R.string.trial_verification_title),
                getString(sk.evlenex.sellevia.users.presentation.R.string.trial_verification_description),
                getString(sk.evlenex.sellevia.users.presentation.R.string.trial_verification_close),
                "",
                getString(sk.evlenex.sellevia.users.presentation.R.string.ga_trial_photo),
                getString(sk.evlenex.sellevia.users.presentation.R.string.ga_trial_phone),
                getString(sk.evlenex.sellevia.users.presentation.R.string.ga_trial_profile),
                getString(sk.evlenex.sellevia.users.presentation.R.string.ga_trial_close),
                getString(sk.evlenex.sellevia.users.presentation.R.string.ga_trial_activate),
                getString(sk.evlenex.sellevia.users.presentation.R.string.ga_trial_buy)
        );
    }

    /**
     * Greys the completion texts and the progress bar's background layer; the isAdded guard
     * matters because this also runs from a delayed post, and getResources throws when the
     * fragment is detached.
     */
    private void changeCompletionColor(){
        if(isAdded()) {
            TextView a = baseView.findViewById(sk.evlenex.sellevia.pokecui.R.id.completion_text_a);
            TextView b = baseView.findViewById(sk.evlenex.sellevia.pokecui.R.id.completion_text_b);
            a.setTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_gray_info));
            b.setTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_gray_info));
            ProgressBar pb = baseView.findViewById(sk.evlenex.sellevia.pokecui.R.id.completion_bar);
            LayerDrawable ld = (LayerDrawable) pb.getProgressDrawable();
            // Assumes the bar's progress drawable is a LayerDrawable whose completion_background
            // layer is a GradientDrawable; otherwise the casts throw.
            GradientDrawable p = (GradientDrawable) ld.findDrawableByLayerId(sk.evlenex.sellevia.pokecui.R.id.completion_background);
            p.setColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.gray_status));
        }
    }

    /**
     * Wires fixed click targets; the completion bar and the pencil both open profile editing,
     * while the email buttons are wired separately because they depend on a link being present.
     */
    private void initClickListener() {
        baseView.findViewById(R.id.my_profile).setOnClickListener(v -> myProfileClicked());
        baseView.findViewById(R.id.more_photo).setOnClickListener(v -> myAlbumsClicked());
        baseView.findViewById(R.id.more_settings).setOnClickListener(v -> settingsClicked());
        baseView.findViewById(R.id.more_toolbar_completion).setOnClickListener(v -> editProfileClicked());
        baseView.findViewById(R.id.more_toolbar_edit).setOnClickListener(v -> editProfileClicked());
        baseView.findViewById(R.id.more_toolbar_back).setOnClickListener(v -> onBackClicked());
        baseView.findViewById(R.id.more_users).setOnClickListener(v -> usersClicked());
        baseView.findViewById(R.id.coupons_btn).setOnClickListener(v -> couponsClicked());
        activatePlus.setOnClickListener(v -> plusActivateClicked());
    }

    /**
     * Delegates the toolbar back arrow to the activity, which is skipped if the fragment is
     * detached.
     */
    private void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        plusInfoItemController.loadData();
        pingOwner.getPinger().getContent().observe(this, pingContentbserver);
        pingOwner.getPinger().getUserSimple().observe(this, pingUserSimpleObserver);
        trialComponent.getAllowState().observe(this, allowStateTrialObserver);
        trialComponent.getTrialActivate().observe(this, successTrialObserver);
        trialComponent.getTrialError().observe(this, errorTrialObserver);

        // The allow-time check is skipped only once the state is NotAllow, which a completed trial
        // activation sets.
        if (trialComponent.getAllowState().getValue() !=  TrialAllowState.NotAllow) {
            trialComponent.fetchAllowTrialTimeCheck(signedUserApi.getSignedUser().getmAzetLogin64());
        }

        if (pendingNavArgs != null) {
            // The pending args are checked again inside the delayed task because another call may
            // have resolved and cleared them during the delay.
            handler.postDelayed(() -> {
                if (pendingNavArgs != null) {
                    onResolvePendingNavArgs(pendingNavArgs);
                }
            }, PENDING_NAV_ARGS_DELAY);
        }
    }

    /**
     * Shows each trial error message as a red snackbar over the root view.
     */
    Observer errorTrialObserver = (Observer<String>) s -> SnackBarReply.newSnackBarReply()
            .color(SnackBarReply.ColorSnackBarReply.ERROR)
            .text(s)
            .activity(getActivity())
            .build()
            .showSnackBar(baseView);

    /**
     * When activation succeeds while the tab is selected and the state is not yet NotAllow, the
     * state is set to NotAllow before the dialog, so a repeated emission fails the check and no
     * second dialog appears; the state is then saved for the user's login.
     */
    Observer successTrialObserver = (Observer<Boolean>) isActive -> {
        if (isActive) {
            if (trialComponent.getAllowState().getValue() != TrialAllowState.NotAllow && isSelected) {
                trialComponent.setAllowTrial(TrialAllowState.NotAllow);
                showTrialSuccessDialog();
                trialComponent.saveAllowTrial(signedUserApi.getSignedUser().getmAzetLogin64(), TrialAllowState.NotAllow);
            }
        }

        // Runs for false as well as true, so any emission hides the trial offer and shows the plus
        // info block instead.
        if (trialView != null) {
            trialView.setVisibility(View.GONE);
        }
        if (trialViewDivider != null) {
            trialViewDivider.setVisibility(View.GONE);
        }
        if (plusInfoWrapper != null) {
            plusInfoWrapper.setVisibility(View.VISIBLE);
        }
        if (plusInfoDivider != null) {
            plusInfoDivider.setVisibility(View.VISIBLE);
        }
    };

    /**
     * For Unknown, Allow or TempNotAllow, it attaches the trial observer, makes the trial view's
     * buy button open plus activation, and fetches the trial only while the tab is selected.
     */
    Observer allowStateTrialObserver = (Observer<TrialAllowState>) trialAllowState -> {
        if (TrialAllowState.Unknown == trialAllowState || TrialAllowState.Allow == trialAllowState || TrialAllowState.TempNotAllow == trialAllowState)  {
            trialComponent.getTrial().observe(this, trialObserver);
            trialView.setBuyButtonTapped(() -> {
                plusActivateClicked();
                // The callback is a Kotlin function type, so the Java lambda must return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });

            if (isSelected) {
                trialComponent.fetchTrial(signedUserApi.getSignedUser().getmAzetLogin64());
            }
        }
    };

    /**
     * Shows the dialog through the child fragment manager under a fixed tag.
     */
    public void showTrialSuccessDialog() {
        TrialSuccessDialog trialSuccessDialog = new TrialSuccessDialog();
        trialSuccessDialog.show(getChildFragmentManager().beginTransaction(), "TrialSuccessDialog.TAG");
    }

    @Override
    public void onDestroy() {
        plusInfoItemController.dispose();
        super.onDestroy();
    }

    /**
     * A present link enables both email buttons at full opacity and hides the loader; a missing
     * link removes their listeners, dims them to 0.3 alpha and shows the loader.
     */
    private void setEmailViewEnabled(boolean linkExist) {
        if (linkExist) {
            emailView.setOnClickListener(v -> emailClicked());
            emailView.setEnabled(true);
            emailView.setAlpha(1);
            emailWeb.setOnClickListener(v -> emailWebClicked());
            emailWeb.setEnabled(true);
            emailWeb.setAlpha(1);
            emailLoader.setVisibility(View.GONE);
        } else {
            emailView.setOnClickListener(null);
            emailView.setEnabled(false);
            emailView.setAlpha(0.3f);
            emailWeb.setOnClickListener(null);
            emailWeb.setEnabled(false);
            emailWeb.setAlpha(0.3f);
            emailLoader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On each ping it updates the mail badge, reloads plus info when the ping's plus flag differs
     * from the last loaded one, refreshes user info and toggles the email buttons; e.g. a loaded
     * isPlus of false with hasPlus true triggers loadData, which later ends in showPlusActivated.
     */
    Observer pingContentbserver = (Observer<PingContent>) pingContent -> {
        refreshBadgeEmail(pingContent.getBadgeNotifications().getNewEmails());

        if (myInfoData != null && myInfoData.isPlus() != pingContent.isHasPlus()) {
            plusInfoItemController.loadData();
        }
        refreshUserInfo();
        // ak mam email url
        setEmailViewEnabled(pingContent.getWebmailLink() != null);
    };

    /**
     * Writes the fresh user data into the stored signed user and persists it, then re-applies the
     * grey completion colours one second later.
     */
    Observer pingUserSimpleObserver = (Observer<UserSimple>) userSimple -> {
        SignedSelleviaUser user = SignedSelleviaUser.get(getContext());
        user.putUserData(userSimple);
        user.save(getContext());
        handler.postDelayed(this::changeCompletionColor, 1000);
    };

    public void refreshBadgeEmail(int count) {
        updateBadgeNotification(emailBadgeWrapper, emailBadgeText, emailBadgeLightIcon, count);
    }

    /**
     * A count of 1 to 99 shows the number with the lightning icon hidden; above 99, e.g. 150, the
     * text is cleared and made invisible and the lightning icon shows instead; zero or negative
     * hides the whole badge.
     */
    private void updateBadgeNotification(View badgeWrapper, TextView badgeText, ImageView badgeLight, int count) {
        if (count > 0) {
            badgeWrapper.setVisibility(View.VISIBLE);
            badgeText.setVisibility(View.VISIBLE);
            boolean showLight = count > 99 ? true : false;
            badgeText.setText(String.valueOf(count));
            if (showLight) {
                badgeText.setText("");
                badgeText.setVisibility(View.INVISIBLE);
                badgeLight.setVisibility(View.VISIBLE);
            } else {
                badgeLight.setVisibility(View.INVISIBLE);
            }
        } else {
            badgeWrapper.setVisibility(View.GONE);
        }
    }

    private void initUserInfoViews(View view) {
        userPhoto = view.findViewById(R.id.photo);
        userNick = view.findViewById(R.id.username);
        userAsl = view.findViewById(R.id.asl);
    }

    /**
     * Returns early when there is no signed user; otherwise it picks the placeholder, loads the
     * small photo link with crossfade and circle crop when the photo is valid, or else just the
     * placeholder, and sets nick, age line and completion.
     */
    private void refreshUserInfo() {
        SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());
        if (user == null) return;

        int placeholder = R.drawable.ic_placeholder_m_c;
        int sex = user.getUserSex();
        // A sex value of 2 switches to the ic_placeholder_w_c drawable; any other value keeps the
        // default.
        if (sex == 2) {
            placeholder = R.drawable.ic_placeholder_w_c;
        }
        if (PhotoUtil.isValid(user.getUserPhoto(), Photo.Size.Small)) {
            Glide.with(getContext())
                    .load(user.getUserPhoto().getLinks().getS())
                    .placeholder(placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(userPhoto);
        } else {
            Glide.with(getContext())
                    .load(placeholder)
                    .circleCrop()
                    .into(userPhoto);
        }
        userPhoto.setTag(1);
        userNick.setText(SignedSelleviaUser.getNick());
        userAsl.setText(user.getAsl());
        int completion;
        // Negative percentages are shown as 0 out of 100, e.g. -1 becomes 0, while other values
        // pass through unchanged.
        int value = user.getProfilePercentage();
        if(value < 0){
            completion = 0;
        }else{
            completion = value;
        }
        completionView.change(completion, 100);
    }

    /**
     * Shows the expiration hint and hides the no-plus items and the activate button; visibility is
     * only written when it differs.
     */
    private void showPlusActivated() {
        subscribeInfoText.setVisibility(View.VISIBLE);
        // Must run after showPlusInfoData has stored myInfoData, because the expiration date comes
        // from it.
        subscribeInfoText.setText(getString(R.string.plus_time_hint, myInfoData.getPlusExpiration()));
        if(noPlusItems.getVisibility() == View.VISIBLE) {
            noPlusItems.setVisibility(View.GONE);
        }
        if(activatePlus.getVisibility() == View.VISIBLE){
            activatePlus.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of showPlusActivated: hides the expiration hint and shows the no-plus items and
     * the activate button.
     */
    private void showPlusDeactivated() {
        subscribeInfoText.setVisibility(View.GONE);
        if(noPlusItems.getVisibility() != View.VISIBLE) {
            noPlusItems.setVisibility(View.VISIBLE);
        }
        if(activatePlus.getVisibility() != View.VISIBLE){
            activatePlus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelected() {
        isSelected = true;
        registerPingUserSimpleParamSupplier();
    }

    @Override
    public void onDeselected() {
        isSelected = false;
        unregisterPingParamUserSimpleSupplier();
    }

    @Override
    public void onResolvePendingNavArgs(BundleNavArgs bundleNavArgs) {
        if (getActivity() == null) {
            pendingNavArgs = bundleNavArgs;
            return;
        }
        goToScreen(bundleNavArgs.getArgs().getDstPath(), bundleNavArgs.getBundle(), null);
        pendingNavArgs = null;
    }

    private void unregisterTrialObserver(){
        if (trialComponent != null) {
            trialComponent.getTrialActivate().removeObserver(successTrialObserver);
        }
    }

    /**
     * If pingOwner is still null, because onCreate has not run yet, this retries every 200 ms
     * until removal is possible.
     */
    private void unregisterPingParamUserSimpleSupplier() {
        if (pingOwner != null) {
            pingOwner.getPingerController().removePingParam(pingUserSimpleSupplier, 2);
        } else {
            handler.postDelayed(this::unregisterPingParamUserSimpleSupplier, 200);
        }
    }

    /**
     * Same retry pattern as removal, but every 100 ms, so selecting the tab before onCreate still
     * registers the param.
     */
    private void registerPingUserSimpleParamSupplier() {
        if (pingOwner != null) {
            pingOwner.getPingerController().addPingParam(pingUserSimpleSupplier, 2);
        } else {
            handler.postDelayed(this::registerPingUserSimpleParamSupplier, 100);
        }
    }

    @Override
    public void showPlusInfoError(String msgError) {
        SnackBarReply.newSnackBarReply()
                .color(SnackBarReply.ColorSnackBarReply.ERROR)
                .text(msgError)
                .activity(getActivity())
                .build()
                .showSnackBar(baseView);
    }

    @Override
    public void showPlusInfoData(MyInfoRequest.MyInfoData myInfoData) {
        this.myInfoData = myInfoData;
        if (myInfoData.isPlus()) {
            showPlusActivated();
        } else {
            showPlusDeactivated();
        }
    }

    @Override
    public void togglePlusInfoLoader(boolean inProgress) {
        if (inProgress) {
            lottieLoader.setVisibility(View.VISIBLE);
            lottieLoader.playAnimation();
        } else {
            lottieLoader.cancelAnimation();
            lottieLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Connection changes cause no update here.
     */
    @Override
    public void onConnectionChanged(boolean hasInternet) {}

    private void setWriteDevelopers(RmtShowWriteDevelopers model){
        developsWrapper.setVisibility(View.VISIBLE);
        developsBuildInfo.setText(getString(R.string.app_build, Util.getAppVersionString(getActivity()), Util.getAppVersionCode(getActivity())));
        developsWrapperButton.setOnClickListener((v) -> writeDevClicked(model));
    }

    private void writeDevClicked(RmtShowWriteDevelopers model) {
        UserFull user = new UserFull();
        user.setIdUser(model.getUserId());
        Bundle args  = BundleArgs.RpCurrentArgs(user , "" , 0L, true);
        goToScreen(1, args, "napis-dev-beta");
    }

    /**
     * Opens the same profile destination as myProfileClicked but with the last ProfileNewArgs flag
     * set to true, under a different analytics event.
     */
    private void editProfileClicked() {
        goToScreen(3, BundleArgs.ProfileNewArgs(null, true, false, true), "ceruzka-editacia-profilu");
    }

    private void settingsClicked() {
        goToScreen(4, new Bundle(), "nastavenia");
    }

    private void meetingClicked() {
        goToScreen(6, new Bundle(), "stretko");
    }

    private void usersClicked() {
        goToScreen(7, new Bundle(), "ludia");
    }

    private void myAlbumsClicked(){
        Bundle args = BundleArgs.GalleriesNewArgs(-1, -1L, SignedSelleviaUser.getNick());
        goToScreen(21, args, "moje-fotky");
    }

    private void myProfileClicked() {
        goToScreen(3, BundleArgs.ProfileNewArgs(null, true, false, false), "moj-profil");
    }

    private void plusActivateClicked() {
        goToScreen(10, BundleArgs.plusPromoArgs(0), "plus-aktivacia");
    }

    private void couponsClicked(){
        goToScreen(105, BundleArgs.PlusCouponCode(""), "plus-kupon-kod");
    }

    /**
     * Returns without action when the manager has no email link; otherwise it opens
     * SinglePageActivity with an email deep-link URI, the raw link and the otlt value as extras,
     * tracks the event and applies a slide transition.
     */
    private void emailClicked() {
        String linkUrl = SelleviaNotificationInfoManager.getInstance().getEmailUrl();
        if (linkUrl == null) {
            return;
        }
        Uri.Builder intentUri = Uri.parse(linkUrl).buildUpon();
        intentUri.query(null);

        String otlt = App.sInstance.getGlobalCache().otlt;
        intentUri.appendQueryParameter("otlt", otlt);
        Intent intent = new Intent(getContext(), SinglePageActivity.class);
        intent.putExtra("EXTRA_PARCEABLE_URI_PUSH_INTENT", Uri.parse("sellevia://sellevia/email") );
        intent.putExtra("EXTRA_WEBLINK_INTENT", linkUrl);
        intent.putExtra("EXTRA_INTENT_OTLT", otlt);
        gaTracker.trackAction(GA_TRACK_CATEGORY,"email","otvorenie",null);
        getContext().startActivity(intent);
        getActivity().overridePendingTransition(sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
    }

    /**
     * Strips the link's query and appends otlt, then tries Chrome first; if Chrome cannot handle
     * the intent, clearing the package lets any browser resolve it, and if none can, a snackbar
     * tells the user a browser is needed.
     */
    private void emailWebClicked() {
        String linkUrl = SelleviaNotificationInfoManager.getInstance().getEmailUrl();
        if (linkUrl == null) {
            return;
        }
        Uri.Builder uriBuilder = Uri.parse(linkUrl).buildUpon();
        uriBuilder.query(null);

        uriBuilder.appendQueryParameter("otlt", App.sInstance.getGlobalCache().otlt);
        Intent intent = new Intent(Intent.ACTION_VIEW, uriBuilder.build());
        // The new-task flag is added before resolution, so it applies whichever browser ends up
        // handling the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Najprv sa skusi chrome, potom lubovolny prehliadac
        intent.setPackage("com.android.chrome");//defaultny chrome
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            gaTracker.trackAction(GA_TRACK_CATEGORY, "email","otvorenie-chrome",null);
            getActivity().startActivity(intent);
        } else {
            intent.setPackage(null);//prvy defaultny prehliadac
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                gaTracker.trackAction(GA_TRACK_CATEGORY,"email","otvorenie-ostatne-prehliadace",null);
                getActivity().startActivity(intent);
            } else {
                Snackbar.make(baseView, "Na otvorenie emailu je potrebný webový prehliadač", Snackbar.LENGTH_LONG).show();
                gaTracker.trackAction(GA_TRACK_CATEGORY,"email","otvorenie-neuspesne",null);
            }
        }
    }

    /**
     * Id 7 is shown inside this fragment as a child UsersRootFragment in more_fragment_root and
     * returns early, tracking only when the child is newly added, so repeated taps do not stack
     * it; every other id is tracked and handed to the navigator as an activity destination with
     * slide animations.
     */
    private void goToScreen(int id, Bundle args, String GATrackEvent) {
        NavArgs navArgs;
        switch (id){
            case 7:
                if(getActivity() != null) {
                    // Looking up the child by its class-name tag finds one added earlier, so a
                    // second tap adds nothing.
                    Fragment usersRootFragment = getChildFragmentManager().findFragmentByTag(UsersRootFragment.class.getName());
                    if(usersRootFragment == null) {
                        usersRootFragment = UsersRootFragment.newInstance();
                        getChildFragmentManager().beginTransaction().setCustomAnimations(sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left).replace(R.id.more_fragment_root, usersRootFragment, usersRootFragment.getClass().getName()).addToBackStack(usersRootFragment.getClass().getName()).commit();
                        if(GATrackEvent != null){
                            gaTracker.trackAction(GA_TRACK_CATEGORY, GATrackEvent, "", null);
                        }
                    }
                }
                return;
            default:
                navArgs = NavArgs.Factory.createActivityArgs(id, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
        }
        // The screen's event name is used as the action, with an empty label.
        gaTracker.trackAction(GA_TRACK_CATEGORY, GATrackEvent, "", null);
        navigatorActivity.navigator().navigateTo(args, navArgs);
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            Fragment usersRootFragment = getChildFragmentManager().findFragmentByTag(UsersRootFragment.class.getName());
            if(usersRootFragment != null){
                getChildFragmentManager().beginTransaction().remove(usersRootFragment).commit();
                getChildFragmentManager().popBackStack();
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }
    }

    private void removeFragment(Fragment fragment, FragmentManager fManager){
        fManager.beginTransaction().remove(fragment).commit();
        fManager.popBackStack();
    }
}
