/*
 * Compares whether PinHandler holds a PIN with the PIN flag stored in Prefs, only for home,
 * profile and meeting activities. When the two agree, a pending PIN state change in Prefs is reset
 * to no change. When they disagree, a RestartAppInfoDialog is shown, with true when only the
 * handler has a PIN. destroyRestartAppDialog dismisses and forgets that dialog, but only for the
 * home and profile activities.
 */
package sk.evlenex.sellevia.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.fragments.dialogs.RestartAppInfoDialog;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.sellevia.library.pin.handlers.PinHandler;

public class RestartDialogHandler {

    private PinHandler pinHandler;
    /**
     * Kept so the next check can dismiss the previous dialog before it shows a new one.
     */
    private RestartAppInfoDialog restartDialog = null;


    public RestartDialogHandler(PinHandler pinHandler){
        this.pinHandler = pinHandler;
    }

    public void checkRestartAppDialog(AppCompatActivity context){
        // instanceof also matches subclasses of these three activities.
        if(context instanceof HomePageActivity || context instanceof ProfilActivity || context instanceof MeetingActivity){
            int pinStateChange = Prefs.getPinStateChange(context);

            // Both sources agreeing, whether both with a PIN or both without, clears a pending
            // state change.
            if(pinHandler.isPinExist() && Prefs.isExistPin(context) && pinStateChange != AppConstants.PinStateChange.PIN_NO_CHANGE){
                Prefs.savePinStateChange(context,AppConstants.PinStateChange.PIN_NO_CHANGE);
            }else if (!pinHandler.isPinExist() && !Prefs.isExistPin(context) && pinStateChange != AppConstants.PinStateChange.PIN_NO_CHANGE){
                Prefs.savePinStateChange(context,AppConstants.PinStateChange.PIN_NO_CHANGE);
            }

            // The previous dialog is dismissed first, so at most one instance from this handler
            // stays visible.
            if (restartDialog != null && restartDialog.isVisible()) {
                restartDialog.dismissAllowingStateLoss();
            }

            // Handler has a PIN but Prefs does not: the dialog gets true; the opposite mismatch
            // gets false.
            if(pinHandler.isPinExist() && !Prefs.isExistPin(context)){
                restartDialog = RestartAppInfoDialog.newInstance(true);
                restartDialog.show(context.getSupportFragmentManager(), RestartAppInfoDialog.class.getName());
            }else if(Prefs.isExistPin(context) && !pinHandler.isPinExist()){
                restartDialog = RestartAppInfoDialog.newInstance(false);
                restartDialog.show(context.getSupportFragmentManager(), RestartAppInfoDialog.class.getName());
            }

        }
    }

    public void destroyRestartAppDialog(AppCompatActivity activity){
        // Compares exact class names, so subclasses and MeetingActivity do not clear the dialog
        // here.
        if (activity.getClass().getName().equals(HomePageActivity.class.getName()) ||
                activity.getClass().getName().equals(ProfilActivity.class.getName())) {

            if (restartDialog != null && restartDialog.isVisible()) {
                restartDialog.dismissAllowingStateLoss();
            }
            restartDialog = null;
        }
    }
}
