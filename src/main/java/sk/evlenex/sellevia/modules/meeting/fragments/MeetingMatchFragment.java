/*
 * Shows a matched user's nick, a sex / age / city line and a circular photo, and lets the viewer
 * send that user one text message before the screen removes itself. The user arrives serialized in
 * the arguments through newInstance, is read back in onCreateView, and onViewCreated fills the
 * views and wires the text watcher. Sending disables the input and calls the service with an
 * observer that reports to onRpSendSuccess or onRpSendError. An OK result or the continue button
 * leads to destroyFragment, which hides the root, removes this fragment and pops the back stack.
 * While resumed, the host's toolbar is hidden and the status bar recolored, and onPause restores
 * both.
 */
package sk.evlenex.sellevia.modules.meeting.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Callback;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.evlenex.sellevia.fragments.BaseFragment;
import sk.evlenex.sellevia.rest.rp.SendRpRequest;
import sk.evlenex.sellevia.restobserver.rp.RpMessageSendObserver;
import sk.evlenex.sellevia.roomcore.util.KeyboardHandler;
import sk.sellevia.R;

public class MeetingMatchFragment extends BaseFragment implements TextWatcher, RpMessageSendObserver.RpSendResultHandler, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String BUNDLE_USER_DATA = "BUNDLE_USER_DATA";

    private UserFull usersData;
    private View rootView;
    private ScrollView scrollableRoot;

    private View continueButton;

    /**
     * Holds the host's status bar color captured in onResume, so onPause can put it back.
     */
    private int statusbarColor;
    private ImageView photo;
    private TextView nick;
    private TextView asl;
    private EditText textInput;
    private ImageButton sendButton;
    private View animatedCircle;

    /**
     * The user must be Serializable to go into the Bundle. A fragment built without these
     * arguments makes getArguments() return null, and onCreateView then throws when it reads them.
     */
    public static MeetingMatchFragment newInstance(UserFull usersData) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_USER_DATA, usersData);
        MeetingMatchFragment fragment = new MeetingMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view gets a new
        // layout. That layout pass lets onGlobalLayout scroll the input back into view. The mode
        // is set on the whole activity window and is not reset here.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.meeting_match_fragment, container, false);
        scrollableRoot = rootView.findViewById(R.id.meeting_match_scrollable_root);
        scrollableRoot.setSmoothScrollingEnabled(true);

        usersData = (UserFull) getArguments().getSerializable(BUNDLE_USER_DATA);


        photo = rootView.findViewById(R.id.photo);

        nick = rootView.findViewById(R.id.nick);
        asl = rootView.findViewById(R.id.asl);

        textInput = rootView.findViewById(R.id.text_input);
        sendButton = rootView.findViewById(R.id.send_button);
        continueButton = rootView.findViewById(R.id.meeting_match_continue);
        animatedCircle = rootView.findViewById(R.id.finishing_animated_circle);

        sendButton.setOnClickListener(this);

        continueButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every layout pass of the scroll view, including the one caused by the keyboard resize,
        // calls onGlobalLayout.
        scrollableRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);


        setUsersInfo(usersData.getNick(), Util.buildUserSexString(usersData.getSex()), usersData.getAge(), usersData.getCity());
        // The sex-based placeholder goes in first. It stays when there is no valid medium photo to
        // load.
        setUsersAvatar(usersData.getSex());

        if (PhotoUtil.isValid(usersData.getPhoto(), Photo.Size.Medium)) {
            loadUsersPhoto(usersData.getPhoto().getLinks().getM());
        }

        // Only sex == 1 picks the male hint. Every other value, including unknown, gets the female
        // hint.
        int sex = usersData.getSex();
        String hint = getResources().getString(sex == 1 ? R.string.hint_rp_write_male : R.string.hint_rp_write_female);
        textInput.setHint(hint);
        textInput.addTextChangedListener(this);
        // The input starts empty, so sending starts disabled until afterTextChanged sees text.
        sendButton.setEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof BaseViewActivity) {

            ((BaseViewActivity) getActivity()).setToolbarVisibility(false);

            // Read before setStatusbarColor overwrites it, otherwise the original color would be
            // lost.
            statusbarColor = getActivity().getWindow().getStatusBarColor();
            ((BaseViewActivity) getActivity()).setStatusbarColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary_dark));
        }
    }

    @Override
    public void onPause() {
        if (getActivity() instanceof BaseViewActivity) {
            ((BaseViewActivity) getActivity()).setToolbarVisibility(true);
            if (statusbarColor != -1) {
                ((BaseViewActivity) getActivity()).setStatusbarColor(statusbarColor);
            }
        }
        // Closes the keyboard so it does not stay open over whatever screen comes next.
        KeyboardHandler.hideKeyboard(getActivity());
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.meeting_match_continue) {
            animateEndFragment();
        } else if (id == R.id.send_button) {
            sendRpMessage();
        }
    }

    private void loadUsersPhoto(String url) {
        // The view stays invisible while the request runs and becomes visible only in onSuccess.
        // onError leaves it invisible.
        photo.setVisibility(View.INVISIBLE);
        PicassoUtils.with(getActivity())
                .load(url)
                .transform(new CircleTransformation())
                .into(photo, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Picasso calls back asynchronously, so the fragment may no longer be
                        // showing when the image arrives.
                        if (!isVisible()) {
                            return;
                        }
                        photo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Picks the placeholder by the UserFull sex constants. Any other value gets the neutral
     * small-circle drawable from the roomcore resources.
     */
    private void setUsersAvatar(int sex) {
        switch (sex) {
            case UserFull.SEX_MALE:
                photo.setImageResource(R.drawable.ic_placeholder_m_c);
                break;
            case UserFull.SEX_FEMALE:
                photo.setImageResource(R.drawable.ic_placeholder_w_c);
                break;
            default:
                photo.setImageResource(sk.evlenex.sellevia.roomcore.R.drawable.ic_placeholder_e_small_circle);
        }
    }

    private void setUsersInfo(String nick, String sex, Integer age, String city) {
        this.nick.setText(nick);

        StringBuilder info = new StringBuilder();
        // Null, zero or negative ages print as "-". For example, age 25 with a null city gives
        // "<sex> / 25 / -".
        String usersAge = age != null && age > 0 ? age.toString() : "-";

        info.append(sex)
                .append(" / " + usersAge)
                .append(city != null ? " / " + city : " / -");
        asl.setText(info.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Ties the send button's enabled state to whether the field holds at least one character.
        if (s.length() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    private void sendRpMessage() {
        // The disabled button normally blocks empty sends. This branch still answers an empty
        // field with an alert snackbar instead of calling the service.
        if (textInput.getText().length() > 0) {
            String text = textInput.getText().toString();
            // Both controls are disabled while the request is in flight so the same text cannot be
            // sent twice. onRpSendError turns them back on.
            textInput.setEnabled(false);
            sendButton.setEnabled(false);
            App.getSelleviaService(getActivity()).sendRp(usersData.getIdUser(), text, new RpMessageSendObserver(this));
        } else {
            Util.createSnackBar(getActivity(), R.string.rp_send_empty, SnackBarReply.ColorSnackBarReply.ALERT, SnackBarReply.ActionsSnackBarReply.NONE)
                    .showSnackBar(getView());
        }
    }

    /**
     * Android's Animator.cancel fires onAnimationCancel and then onAnimationEnd. Removing all
     * listeners on the first callback keeps destroyFragment from running twice.
     */
    private UtilAnim.AnimListener finishAnimationListener = new UtilAnim.AnimListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            finishAnimation(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            finishAnimation(animation);
        }

        private void finishAnimation(Animator animation) {
            animation.removeAllListeners();
            destroyFragment();
        }
    };

    public final void animateEndFragment() {
        // Acts only while the fragment is attached, has a view and is not already being removed,
        // otherwise it does nothing. The exit happens directly through destroyFragment, without an
        // animation.
        if (getView() != null && getActivity() != null && isAdded() && !isRemoving() && rootView != null) {
            destroyFragment();
        }
    }

    private void animateFinishPreLollipop() {

        final float offsetY;

        // The offset is half the root height minus the toolbar-with-tab height. For example, a
        // 1600 px root with a 112 px toolbar gives 800 - 112 = 688, so the root moves up 688 px
        // while scaling to 0 over 400 ms.
        offsetY = rootView.getHeight() / 2 - getResources().getDimensionPixelSize(sk.evlenex.sellevia.pokecui.R.dimen.height_toolbar_with_tab);

        UtilAnim.animateMoveByY(rootView, -offsetY, 400, null);

        UtilAnim.animateToScale(rootView, 0, 400, finishAnimationListener);
    }


    @Override
    public void onRpSendSuccess(SendRpRequest.Result result) {
        // The send completes asynchronously, so the fragment may already be detached when the
        // result arrives.
        if (getView() == null || getActivity() == null || !isAdded())
            return; //Activity destroyed

        // When Util.isResultOk rejects the result, this returns early and the controls stay as
        // sendRpMessage left them.
        if (!Util.isResultOk(getBaseActivity(), getContext(), result))
            return;
        textInput.setEnabled(true);
        animateEndFragment();
    }

    @Override
    public void onRpSendError(Throwable e) {
        if (getView() == null || getActivity() == null || !isAdded())
            return; //Activity destroyed

        // Shows the exception's own message and re-enables both controls so the user can try
        // again.
        Util.createSnackBar(getActivity(), e.getMessage(), SnackBarReply.ColorSnackBarReply.ALERT, SnackBarReply.ActionsSnackBarReply.NONE)
                .showSnackBar(getView());
        textInput.setEnabled(true);
        sendButton.setEnabled(true);
    }

    private void destroyFragment() {
        // Hiding the root first means nothing stays drawn while the commit and the pop, both
        // asynchronous, are pending.
        rootView.setVisibility(View.GONE);
        FragmentManager manager = getParentFragmentManager();
        manager.beginTransaction().remove(this).commit();
        manager.popBackStack();
    }

    @Override
    public void onGlobalLayout() {
        // Waits 200 ms so the keyboard resize can settle, then scrolls to the bottom where the
        // input sits. This runs on every layout pass.
        scrollableRoot.postDelayed(() -> scrollableRoot.fullScroll(ScrollView.FOCUS_DOWN), 200);
    }
}
