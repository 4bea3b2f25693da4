/*
 * Turns each tap on the trial card into a tracking event plus either a TrialComponent call or a
 * screen change. All state is fixed at construction. nick64 keys the TrialComponent calls.
 * gaCategory and the labels read from TrialNamesWrapper make up every tracking event. AppNavigator
 * opens the target activity with the same slide-in/slide-out animation pair each time. Only the
 * close tap also asks UsersView to refresh.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.os.Bundle;

import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.pokecui.view.trial.TrialNamesWrapper;
import sk.evlenex.sellevia.users.fragment.UsersView;

public class TrialClickHandler implements TrialClickListener {

    private String nick64;
    private TrialComponent trialComponent;
    private UsersView usersView;
    private GATracker gaTracker;
    private String gaCategory;
    private AppNavigator appNavigator;
    private TrialNamesWrapper trialNamesWrapper;

    public TrialClickHandler(String nick64,
                             TrialComponent trialComponent,
                             UsersView usersView,
                             GATracker gaTracker,
                             String gaCategory,
                             AppNavigator appNavigator,
                             TrialNamesWrapper trialNamesWrapper) {
        this.nick64 = nick64;
        this.trialComponent = trialComponent;
        this.usersView = usersView;
        this.gaTracker = gaTracker;
        this.gaCategory = gaCategory;
        this.appNavigator = appNavigator;
        this.trialNamesWrapper = trialNamesWrapper;
    }

    @Override
    public void closeClick() {
        // The trial is marked closed for nick64 first and the screen refresh comes last, so the
        // refresh runs after the component has recorded the close.
        trialComponent.setCloseTrial(nick64);
        gaTracker.trackAction(gaCategory, trialNamesWrapper.getGaClose(), "", null);
        usersView.refreshScreen();
    }

    @Override
    public void activateClick() {
        // The event is tracked before the activation request is posted, so it is sent whatever
        // that request does.
        gaTracker.trackAction(gaCategory, trialNamesWrapper.getGaActive(), "", null);
        trialComponent.postActivateTrial(nick64);
    }

    @Override
    public void phoneCardClick() {
        // Builds the phone verification screen's arguments from the wrapper's texts, with an empty
        // string passed as the fourth value.
        Bundle args = BundleArgs.VerificationPhoneCustomArgs(
                trialNamesWrapper.getVerificationTitle(),
                trialNamesWrapper.getVerificationDescription(),
                trialNamesWrapper.getVerificationClose(),
                "",
                trialNamesWrapper.getVerificationActionLabel()

        );
        // Every navigation in this class uses this animation pair: slide in from the right, slide
        // out to the left.
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.VERIFICATION_PHONE,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
        gaTracker.trackAction(gaCategory, trialNamesWrapper.getGaPhoneCard(), "", null);
        appNavigator.navigateTo(args, navArgs);

    }

    @Override
    public void photoCardClick() {
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.TAKE_PHOTO,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
        gaTracker.trackAction(gaCategory, trialNamesWrapper.getGaPhotoCard(), "", null);
        // The photo screen gets no argument bundle, so null is passed where the other taps pass a
        // Bundle.
        appNavigator.navigateTo(null, navArgs);

    }

    @Override
    public void profileCardClick() {
        // Opens profile viewing with no profile object and flags true, false, true.
        // UserClickHandler passes a profile and three false flags to the same builder.
        Bundle args = BundleArgs.ProfileNewArgs(null, true, false, true);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
        gaTracker.trackAction(gaCategory, trialNamesWrapper.getGaProfileCard(), "", null);
        appNavigator.navigateTo(args, navArgs);
    }
}
