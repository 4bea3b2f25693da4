/*
 * Shows a bottom-anchored dialog that asks the signed user a series of profile questions and
 * passes each answer to a ProfileDemandPresenter. onCreate reads the demand, photo, user id, sex
 * and theme id from the arguments built by newInstance and builds the presenter. onViewCreated
 * attaches this fragment as the presenter's view, and only after that does onResume let the
 * presenter draw the question. The presenter then decides which of the loading, question, fail and
 * finish panels are visible through the ProfileDemandView methods. Clicks on the panel buttons
 * call back into the presenter.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;
import sk.evlenex.sellevia.profile.repository.ProfileDataRepository;
import sk.evlenex.sellevia.profile.utils.AnimatorUtil;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.evlenex.sellevia.profile.utils.PicassoTarget;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ProfileDemandDialogFragment extends DialogFragment implements ProfileDemandView {

    /**
     * Request code handed to NavArgs when openEditation starts the profile editing screen.
     */
    private final static int PROFILE_EDIT_CODE = 33;

    /**
     * Argument keys written by newInstance and read back in onCreate, so each value must use the
     * same key in both places.
     */
    private final static String BUNDLE_PHOTO = "BUNDLE_PHOTO";
    private final static String BUNDLE_USER_ID = "BUNDLE_USER_ID";
    private final static String BUNDLE_SEX = "BUNDLE_SEX";
    private final static String BUNDLE_DEMAND = "BUNDLE_DEMAND";
    private final static String BUNDLE_THEME_ID = "BUNDLE_THEME_ID";

    private ProfileDemandPresenter presenter;
    private SignedUserApi signedUserApi;
    private NavigatorActivity navigator;
    private ThemeFactory themeFactory;

    private int themeId;
    private Photo photo;
    private int sex;
    private int userId;
    private ProfileDemand actualDemand;

    //region -------  Views -----------
    ViewGroup loadingRoot;
    LottieAnimationView loadingLottieView;
    ViewGroup questionRoot;
    TextView questionText;
    ViewGroup finishRoot;
    ViewGroup failRoot;
    View yesView;
    View noView;
    View cancelView;
    View close;
    View openEditation;
    ImageView userPhoto;
    LottieAnimationView failLottieView;
    LottieAnimationView successLottieView;
    //endregion

    private boolean waitingForInitDemand;

    /**
     * Packs every value into the fragment arguments, which the platform keeps when it re-creates
     * the fragment. User id and sex are stored with putSerializable as boxed Integers, and getInt
     * in onCreate still reads them back because the Bundle looks values up by key and casts to
     * Integer.
     */
    public static ProfileDemandDialogFragment newInstance(ProfileDemand demand, Photo photo, int userId, int sex, int themeId) {
        ProfileDemandDialogFragment profileDemandDialogFragment = new ProfileDemandDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_PHOTO, photo);
        args.putSerializable(BUNDLE_USER_ID, userId);
        args.putSerializable(BUNDLE_SEX, sex);
        args.putSerializable(BUNDLE_DEMAND, demand);
        args.putInt(BUNDLE_THEME_ID, themeId);

        profileDemandDialogFragment.setArguments(args);
        return profileDemandDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog created in onCreateDialog uses the same transparent style.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialogFragment);
        // The hosting activity must be a NavigatorActivity and the application a
        // ComponentProvider, or these casts throw ClassCastException.
        navigator = (NavigatorActivity) getActivity();
        signedUserApi = ((ComponentProvider) getActivity().getApplication()).getSignedUserApi();
        SelleviaApi selleviaApi = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        ProfileDataRepository repository = new ProfileDataRepository(selleviaApi);
        themeFactory = ((ComponentProvider) getActivity().getApplication()).getThemeFactory();

        // The theme id defaults to 0 when it is absent; onViewCreated turns it into a Theme
        // through the factory.
        themeId = getArguments().getInt(BUNDLE_THEME_ID, 0);
        photo = (Photo) getArguments().getSerializable(BUNDLE_PHOTO);
        sex = getArguments().getInt(BUNDLE_SEX);
        userId = getArguments().getInt(BUNDLE_USER_ID);
        ProfileDemand demand = (ProfileDemand) getArguments().getSerializable(BUNDLE_DEMAND);

        // Only the first demand is passed in; the presenter fetches later demands itself for
        // userId.
        presenter = new ProfileDemandPresenter(repository, TaskExecutor.get(),
                new UIThread(), demand, userId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogFragment);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside the dialog does not close it, so the panel buttons stay the way to
        // leave it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the dialog fragment places the returned
        // view in its dialog.
        View view = inflater.inflate(R.layout.demand_question, container, false);

        loadingRoot = view.findViewById(R.id.demand_loading_root);
        questionRoot = view.findViewById(R.id.question_root);
        finishRoot = view.findViewById(R.id.demand_finish_root);
        failRoot = view.findViewById(R.id.demand_fail_root);
        yesView = view.findViewById(R.id.answer_yes);
        noView = view.findViewById(R.id.answer_no);
        cancelView = view.findViewById(R.id.demanding_cancel);
        questionText = view.findViewById(R.id.demand_text);
        close = view.findViewById(R.id.demand_close);
        openEditation = view.findViewById(R.id.demand_edit_profile);
        userPhoto = view.findViewById(R.id.avatar_image);
        failLottieView = view.findViewById(R.id.lottie_fail);
        successLottieView = view.findViewById(R.id.lottie_success);
        loadingLottieView = view.findViewById(R.id.lottie_loader);

        //region set listeners
        yesView.setOnClickListener((v) -> answerYes());
        noView.setOnClickListener((v) -> answerNo());
        cancelView.setOnClickListener((v) -> cancelDemanding());
        openEditation.setOnClickListener((v) -> openEditation());
        close.setOnClickListener((v) -> closeDemanding());
        // The fail panel has its own close button, wired to the same handler as the main close
        // button.
        view.findViewById(R.id.demand_fail_close).setOnClickListener((v) -> closeDemanding());
        //endregion

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must have its view before onResume calls presenter.resume, because resume
        // draws the question on it right away.
        presenter.setView(this);
        useTheme(themeFactory.getTheme(themeId));
        // A signed-user sex of 2 switches the finish label to its female wording; any other value
        // keeps the layout's default text.
        if (signedUserApi.getSignedUser().getmUserSex() == 2) {
            ((TextView) finishRoot.findViewById(R.id.finish_main_label)).setText(R.string.demand_label_finish_female);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Widens the window to full width once the dialog exists; getDialog returns null when the
        // fragment is not shown as a dialog.
        if (dialog != null)
            dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The photo is loaded again on every resume, before the presenter re-applies its state to
        // the panels.
        loadPhoto();
        presenter.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter.destroy disposes both the answer and the fetch use cases when the view goes
        // away.
        presenter.destroy();
    }

    //region -------- Theming ----------------

    private void useTheme(Theme theme) {
        // Only the yes button and the open-editing button take the theme colour. Both are cast to
        // TextView, so the layout must declare them as TextView or a subclass of it.
        setTintForDrawebles((TextView) yesView, theme);
        setTintForDrawebles((TextView) openEditation, theme);
    }

    private void setTintForDrawebles(TextView view, Theme theme) {
        Drawable buttonDrawable = view.getBackground();
        // Views without a background are left untinted.
        if (buttonDrawable != null) {
            buttonDrawable.setTint(theme.getComponentColor());
        }
    }
    //endregion

    //region ---------- User Photo Loading --------------

    private void loadPhoto() {
        // Takes the small-size link from the photo's links; with no photo or no links the URL
        // stays null.
        final String avatarUrl = (photo != null && photo.getLinks() != null) ?
                photo.getLinks().getS() : null;
        PicassoTarget photoTarget = new PicassoTarget(userPhoto, getAvatarResId(sex), null);
        photoTarget.setCrashEventTracker((CrashEventTracker) getActivity().getApplication(), avatarUrl);
        RequestCreator requestCreator = Picasso.with(getActivity()).load(avatarUrl);
        requestCreator.transform(new CircleTransformation());
        // Kept as the view's tag so the view holds a strong reference to the target while loading,
        // since Picasso keeps targets only weakly.
        userPhoto.setTag(photoTarget);
        requestCreator.into(photoTarget);
    }

    private int getAvatarResId(int userSex) {
        // 1 and 2 each get their own circular placeholder, and any other value, such as 0, falls
        // back to the small circle placeholder.
        switch (userSex) {
            case 1:
                return R.drawable.ic_placeholder_m_c;
            case 2:
                return R.drawable.ic_placeholder_w_c;
            default:
                return R.drawable.ic_placeholder_e_small_circle;
        }
    }
    //endregion

    //region ---------- Action Methods --------------
    void answerYes() {
        // Each button only forwards its answer; the presenter moves its state and sends the
        // request.
        presenter.sendAnswer(ProfileDemandPresenter.Answer.YES);
    }

    void answerNo() {
        presenter.sendAnswer(ProfileDemandPresenter.Answer.NO);
    }

    void cancelDemanding() {
        // Cancel is sent like any other answer, and the presenter dismisses the dialog whether
        // that request succeeds or fails.
        presenter.sendAnswer(ProfileDemandPresenter.Answer.CANCEL);
    }

    void openEditation() {
        Bundle b = new Bundle();
        // Editing always opens for the signed user, not for the userId taken from the arguments.
        b.putInt("USER_ID", signedUserApi.getSignedUser().getmUserId());
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_EDITATION, PROFILE_EDIT_CODE,
                sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.animator.slide_out_left);
        navigator.navigator().navigateTo(b, navArgs);
        // The dialog is closed right after the navigation request is made.
        closeDemanding();
    }

    void closeDemanding() {
        presenter.closeDemanding();
    }
    //endregion

    //region ---------- Dialog View Part --------------

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void drawNewQuestion(ProfileDemand actualDemand) {
        // The question arrives as HTML and is shown as styled text; this fromHtml overload needs
        // API level 24.
        Spanned textToSet = Html.fromHtml(actualDemand.question, Html.FROM_HTML_MODE_LEGACY);
        questionText.setText(textToSet);
    }

    @Override
    public void toggleQuestionVisibility(boolean show) {
        // INVISIBLE keeps the text's space in the layout, unlike GONE.
        if (show) questionText.setVisibility(View.VISIBLE);
        else questionText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void toggleLoadingVisibility(boolean show) {
        // The Lottie animation starts or stops at once, while the panel's visibility change is
        // posted and animated by AnimatorUtil.
        toggleLottieAnimation(loadingLottieView, show);
        toggleVisibility(loadingRoot, show);
    }

    @Override
    public void toggleFailVisibility(boolean show) {
        toggleLottieAnimation(failLottieView, show);
        toggleVisibility(failRoot, show);
    }

    @Override
    public void toggleSuccessVisibility(boolean show) {
        toggleLottieAnimation(successLottieView, show);
        toggleVisibility(finishRoot, show);
    }

    @Override
    public void togglePhotoVisibility(boolean show) {
        toggleVisibility(userPhoto, show);
    }

    private void toggleVisibility(View view, boolean show) {
        // Posting runs the show or hide after pending work on the view's queue, so a call made
        // before the view is attached is still carried out later.
        if (show) {
            view.post(() -> AnimatorUtil.showView(view));
        } else {
            view.post(() -> AnimatorUtil.hideView(view));
        }
    }

    private void toggleLottieAnimation(LottieAnimationView animationView, boolean show) {
        if (show) {
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
        }
    }

    /**
     * Synchronized so a flag written on one thread is seen by reads on another.
     */
    public synchronized boolean isWaitingForInitDemand() {
        return waitingForInitDemand;
    }

    public synchronized void setIsWaitingForInitDemand(boolean waitingState) {
        waitingForInitDemand = waitingState;
    }

    //endregion
}
