/*
 * Shows the final screen of a phone or email verification, reports a screen view and a click to
 * the analytics tracker, and ends the hosting activity with a result carrying the user data. The
 * verification type and user data come from the fragment arguments in onCreate. The host activity
 * supplies navigation and back-press handling in onActivityCreated. The confirm button, back and
 * cancel all go through successConfirmClick, so each way out of this screen reports the same click
 * and returns the same result.
 */
package sk.evlenex.sellevia.verification.screen.success;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.helper.navigation.NavigationButtonListener;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.model.request.common.UserData;

public class SuccessFragment extends Fragment implements NavigationButtonListener.ButtonClickConsumer {

    /**
     * newInstance expects the bundle to hold a UserData parcelable under BUNDLE_USER_DATA and an
     * int under BUNDLE_VERIFICATION_TYPE; onCreate reads both from the arguments.
     */
    public static final String BUNDLE_USER_DATA = "BUNDLE_USER_DATA";
    public static final String BUNDLE_VERIFICATION_TYPE = "BUNDLE_VERIFICATION_TYPE";
    private UserData userData;
    private GATracker analytics;
    private VerifyNavigator screetRootNavigation;
    View successButton;
    /**
     * When the type key is absent, getInt yields 0, which takes the email branches below.
     */
    private int codeType;

    public static Fragment newInstance(Bundle bundle) {
        Fragment successFragment = new SuccessFragment();
        successFragment.setArguments(bundle);
        return successFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must implement GATracker, or this cast throws ClassCastException.
        analytics = (GATracker) getActivity().getApplication();
        userData = getArguments().getParcelable(BUNDLE_USER_DATA);
        codeType = getArguments().getInt(BUNDLE_VERIFICATION_TYPE);
        // 1 = phone (SMS) verification
        if (codeType == 1) {
            analytics.trackScreenView("Medzistranka-overenie-cisla-uspesne");
        } else {
            analytics.trackScreenView("Medzistranka-overenie-emailu-uspesne");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.success_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        successButton = view.findViewById(R.id.success_finish_button);
        successButton.setOnClickListener(v -> successConfirmClick());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NavigationButtonListener) getActivity()).registerBackPressListener(this);
        screetRootNavigation = (VerifyNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the cancel icon is hidden again whenever this screen returns to
        // the foreground.
        screetRootNavigation.setCancelIconVisibility(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void successConfirmClick() {
        //tracking
        if (codeType == 1) {
            analytics.trackClick("Medzistranka-overenie-cisla", "uspesne-overenie-pokracovat", null);
        } else {
            analytics.trackClick("Medzistranka-overenie-emailu", "uspesne-overenie-pokracovat", null);
        }

        Intent intent = new Intent();
        intent.putExtra("userData", userData);
        // The result is set before finish so the calling activity receives it together with the
        // userData extra.
        getActivity().setResult(404, intent);
        getActivity().finish();
    }

    @Override
    public boolean backPressed() {
        successConfirmClick();
        return true;
    }

    @Override
    public boolean cancelPressed() {
        return backPressed();
    }
}
