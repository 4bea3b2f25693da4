/*
 * Asks the user to restart the app after the PIN setting changes, and records the pending change
 * as soon as the dialog is built. The confirm button stores the new PIN flag, clears the pending
 * change and restarts into HomePageActivity. The other button only closes the dialog, so the
 * pending change stays saved.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.avast.android.dialogs.core.BaseDialogFragment;

import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.sellevia.R;

public class RestartAppInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String BUNDLE_PIN_ENABLED = "BUNDLE_PIN_ENABLED";
    private View restartAppView;
    private View restartAppLateView;

    public static RestartAppInfoDialog newInstance(boolean pinExist) {
        RestartAppInfoDialog f = new RestartAppInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_PIN_ENABLED, pinExist);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder initialBuilder) {
        // The user must pick one of the two buttons, because Back and outside touches do nothing.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View inflated = layoutInflater.inflate(R.layout.restart_app_dialog, null);
        restartAppView = inflated.findViewById(R.id.restart_app_confirm);
        restartAppView.setOnClickListener(this);
        restartAppLateView = inflated.findViewById(R.id.restart_app_late);
        restartAppLateView.setOnClickListener(this);
        initialBuilder.setView(inflated);
        boolean pinExist = getArguments().getBoolean(BUNDLE_PIN_ENABLED);
        // Saved while the dialog is built, before any click, so the pending change is kept even if
        // the user picks the later option.
        Prefs.savePinStateChange(getActivity(), pinExist ? AppConstants.PinStateChange.PIN_ENABLED : AppConstants.PinStateChange.PIN_DISABLED);
        return initialBuilder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops the listeners and view references so the views no longer call back into this
        // fragment.
        restartAppView.setOnClickListener(null);
        restartAppLateView.setOnClickListener(null);
        restartAppView = null;
        restartAppLateView = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        getActivity();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        boolean pinExist = getArguments().getBoolean(BUNDLE_PIN_ENABLED);
        // The confirm button is matched by its id; any other clicked view takes the else branch.
        if (view.getId() == R.id.restart_app_confirm) {
            Prefs.saveExistPin(getActivity(), pinExist);
            Prefs.savePinStateChange(getActivity(), AppConstants.PinStateChange.PIN_NO_CHANGE);
            // dismissAllowingStateLoss avoids an exception if the state is already saved, and the
            // explicit remove transaction also takes the fragment out of the manager.
            dismissAllowingStateLoss();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
            // The new HomePageActivity is started before the current activity, still attached to
            // this fragment, is finished.
            startActivity(new Intent(getActivity(), HomePageActivity.class));
            getActivity().finish();
        } else {
            dismissAllowingStateLoss();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }
}
