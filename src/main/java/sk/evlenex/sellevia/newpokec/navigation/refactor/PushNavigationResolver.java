/*
 * Turns a push notification's type and sender into a navigation request and passes it to the
 * navigator of the NavigatorActivity given at construction. handlePushNavigation picks two values
 * for each type. The first is a Bundle of screen arguments, built by the target screen's own
 * factory. The second is a NavArgs that says whether a fragment or an activity is shown. It then
 * calls navigator().navigateTo with both, so every screen change from a push goes through
 * SelleviaAppNavigator.
 */
package sk.evlenex.sellevia.newpokec.navigation.refactor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.EmbeddedMailFragment;
import sk.evlenex.sellevia.fragments.InterestedFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;

public class PushNavigationResolver {

    /**
     * Supplies the navigator that performs each move, and the activity used for alerts and for
     * building meeting intents.
     */
    private final NavigatorActivity navActivity;
    private String debugTag = PushNavigationResolver.class.getName();


    public PushNavigationResolver(NavigatorActivity activity){
        this.navActivity = activity;
    }


    /**
     * type is compared against the SelleviaPushBuilder constants. senderId matters only for RP,
     * where -1 means the push names no sender.
     */
    public void handlePushNavigation(BaseViewActivity baseViewActivity, int senderId, int type, String action){
        Log.d(debugTag, "type "+type);
        Bundle args = null;
        NavArgs navArgs = null;

        switch (type){
            case SelleviaPushBuilder.RP:
                // With -1 the no-argument factory is used; any other id goes to
                // RpRootFragment.newArgs as the sender.
                if(senderId == -1) {
                    args = RpRootFragment.newArgs();
                }else{
                    args = RpRootFragment.newArgs(senderId, null);
                }
                // Destination 12 resolves to RpRootFragment, which opens the sender's conversation.
                navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.RP_CONVERSATIONS, false, false, false);
                break;
            case SelleviaPushBuilder.RP_NEW:
                // Uses ConversationType.FromNew whatever the sender, and passes true as the first
                // NavArgs flag where RP passes false.
                args = RpRootFragment.newArgs(RpRootFragment.ConversationType.FromNew, true);
                navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.RP_CONVERSATIONS, true, false, false);
                break;

            case SelleviaPushBuilder.FRIEND:
                args = UserHomeListFragment.newArgs(2, false);
                navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.USERS_FRIENDS, true, false, false);
                break;
            case SelleviaPushBuilder.VISITOR:
                args = InterestedFragment.newArgs(true);
                navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.INTERESTED, true, false, false);
                break;
            case SelleviaPushBuilder.EMAIL:
                Log.d("SelleviaPushBuilder",  "Email");
                Log.d("EmailUrl", ""+SelleviaNotificationInfoManager.getInstance().getEmailUrl());
                // With no stored email URL the mail fragment still gets arguments, with an empty
                // string in place of the URL, so the push always opens the email destination.
                if(SelleviaNotificationInfoManager.getInstance().getEmailUrl() == null){
                    args = EmbeddedMailFragment.newArgs("", true);
                    navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.EMAIL, false, false, false);
                }else {
                    // If building the arguments throws ActivityNotFoundException, an alert crouton
                    // is shown on the navigator's activity. The method then returns before
                    // navigateTo, so no screen changes.
                    try {
                        args = EmbeddedMailFragment.newArgs(SelleviaNotificationInfoManager.getInstance().getEmailUrl(),true);
                        navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.EMAIL, false, false, false);
                    }
                    catch (ActivityNotFoundException e) {
                        Util.makeCrouton(navActivity.activity(), "Nepodarilo sa otvoriť email!", Style.ALERT).show();
                        return;
                    }
                }
                break;
            case SelleviaPushBuilder.MEETING_MATCH:
                Log.d(debugTag, "type MEETING_MATCH");
                Intent intent = MeetingActivity.createIntent(navActivity.activity(), null, MeetingActivity.TYPE_MATCH);
                // Only the extras of the MeetingActivity intent are used; SelleviaAppNavigator puts
                // them on its own intent for destination 62.
                args = intent.getExtras();
                // Activity NavArgs carry the left and right slide animations, which navigateTo
                // hands to overridePendingTransition after starting the activity.
                navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_MATCH, R.animator.anim_activity_left, R.animator.anim_activity_right);
                break;
            case SelleviaPushBuilder.MEETING_INTEREST:
                Intent intent_conv = MeetingActivity.createIntent(navActivity.activity(), null, MeetingActivity.TYPE_INTERESTED);
                args = intent_conv.getExtras();
                // Same as type 6 but with mode 2 and destination 61, so MeetingActivity opens on
                // the interested tab.
                navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_INTERESTED, R.animator.anim_activity_left, R.animator.anim_activity_right);
                break;
        }

        // Both values must be set. A type the switch does not match leaves them null, so an
        // unknown push type is ignored without error.
        if(args != null && navArgs != null){
            navActivity.navigator().navigateTo(args, navArgs);
        }

    }
}
