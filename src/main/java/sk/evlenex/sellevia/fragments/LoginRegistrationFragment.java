/*
 * Login screen without input fields that logs in automatically with the user name and password
 * passed at creation. When onlyLoginTextScreen is set, it shows a message for the current
 * create-login state. Every onResume hides the keyboard and calls the inherited login after one
 * second. The input and UI hooks are empty because there are no fields to read, clear, lock or
 * show.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class LoginRegistrationFragment extends LoginBaseFragment{

    private String userName;
    private String password;
    private View baseView;
    private TextView loginText;

    private static final String bundleUser = "bundleUser";
    private static final String bundlePassword = "bundlePassword";

    private static final String debugTag = LoginRegistrationFragment.class.getName();

    public static LoginRegistrationFragment createInstance(String user, String password){
        LoginRegistrationFragment registrationFragment = new LoginRegistrationFragment();
        Bundle args = new Bundle();
        args.putString(bundleUser, user);
        args.putString(bundlePassword, password);
        registrationFragment.setArguments(args);

        return registrationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(debugTag, "onCreateView");
        baseView = inflater.inflate(R.layout.login_registration, container, false);
        // Credentials are read from the arguments each time the view is created, so they stay
        // available after recreation.
        userName = getArguments().getString(bundleUser);
        password = getArguments().getString(bundlePassword);

        loginText = (TextView) baseView.findViewById(R.id.login);

        return baseView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the registration and verification states change the text. Any other state keeps the
        // layout's text.
        if (onlyLoginTextScreen != null) {
            switch (getCreateLoginState()) {
                case registration:
                    loginText.setText(getString(R.string.create_login_registration));
                    break;
                case verification:
                    loginText.setText(getString(R.string.create_login_verification));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing cancels this post, so every return to the foreground schedules another login
        // attempt one second later.
        loginText.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.hideKeyboard(getActivity(),loginText);
                login(userName,password);
            }
        }, 1000L);
    }

    @Override
    protected String getUserName() {
        return userName;
    }

    @Override
    protected String getUserPassword() {
        return password;
    }

    /**
     * Empty because the fragment has no views to show or hide, no input fields to clear and no
     * controls to lock.
     */
    @Override
    protected void handleViewsVisibility(Bundle arguments) {

    }

    @Override
    protected void clearNameInput() {

    }

    @Override
    protected void clearPasswordInput() {

    }

    @Override
    protected void disableUi() {

    }

    @Override
    protected void enableUi() {

    }
}
