/*
 * Maps an incoming app-scheme Uri to an in-app screen and hands it to the host's navigator.
 * handleUriScheme removes one trailing slash from the path and picks a branch by exact path match.
 * Each branch fills two locals: a Bundle of screen arguments, and NavArgs saying whether the
 * target opens as an activity with enter and exit animations or as a fragment. A missing required
 * id, no signed user or no email URL ends the call early without navigating. A path that matches
 * no branch leaves both locals null, so nothing happens.
 */
package sk.evlenex.sellevia.newpokec.navigation.refactor;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Bundle;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.activity.base.SignedUserHandler;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.ActivatePlusFragment;
import sk.evlenex.sellevia.fragments.EmbeddedMailFragment;
import sk.evlenex.sellevia.fragments.InterestedFragment;
import sk.evlenex.sellevia.fragments.PlusConditionsFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.fragments.SettingsFragment;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.pokecui.R;

public class UriSchemeNavigationResolver {

    /**
     * Host that supplies the Context (activity()) used by helper calls and the navigator() that
     * receives the final navigation request.
     */
    NavigatorActivity activity;

    public UriSchemeNavigationResolver(NavigatorActivity activity) {
        this.activity = activity;
    }

    /**
     * baseViewActivity is used only by the /email branch to reset the email badge, and
     * signedActivity only by /profile with an idUser to build the Profile; other paths ignore
     * both.
     */
    public void handleUriScheme(BaseViewActivity baseViewActivity, SignedUserHandler signedActivity, Uri uri) {
        NavArgs navArgs = null;
        Bundle arguments = null;

        // The regex is anchored at the end, so only one trailing slash is removed: "/room/"
        // matches "/room", but "/room//" becomes "/room/" and matches nothing. The matching below
        // is exact and case-sensitive.
        String path = uri.getPath().replaceAll("/$", "");
        if(path.equals("/room")) {
            String roomName = uri.getQueryParameter("roomName");
            // parseIntNoThrow yields null instead of throwing for a missing or non-numeric
            // parameter, which the null check below relies on; roomName is not checked and may be
            // passed on as null.
            Integer roomId = Util.parseIntNoThrow(uri.getQueryParameter("roomId"));
            Integer topic = Util.parseIntNoThrow(uri.getQueryParameter("topicId"));

            if (roomId == null || topic == null) {
                LogManager.e("wrong usage of scheme, missing roomId or topicId - " + path);
                return;
            }

            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOM, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            arguments = BundleArgs.RoomArgs(roomId, roomName, topic);
        } else if (path.equals("/rp/context")) {
            // Only idOponent is required; text may be null and is passed through to the
            // conversation arguments as is.
            Integer idOponent = Util.parseIntNoThrow(uri.getQueryParameter("idOponent"));
            String text = uri.getQueryParameter("text");

            if(idOponent == null){
                LogManager.e("wrong usage of scheme, missing idOponent - " + path);
                return;
            }

            arguments = RpRootFragment.newArgs(idOponent, text);
            navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.RP_CONVERSATIONS, false, false, false);

        } else if (path.equals("/rp/contactList")) {
            // /rp/contactList and /rp/context share the RP_CONVERSATIONS destination and differ
            // only in the argument bundle.
            arguments = RpRootFragment.newArgs();
            navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.RP_CONVERSATIONS, false, false, false);
        } else if (path.equals("/rp/archive")) {
            arguments = RpRootFragment.newArgs(RpRootFragment.ConversationType.Archive);
            navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.RP_ARCHIVE, false, false, false);
        } else if (path.equals("/profile")) {
            // With idUser the screen shows that user's profile parsed from the Uri. Without it the
            // signed user's own profile is opened with the second flag true, and if nobody is
            // signed in the call returns without navigating.
            Integer idUser = Util.parseIntNoThrow(uri.getQueryParameter("idUser"));

            if (idUser != null) {
                Profile profile = signedActivity.parserProfile(idUser, uri);
                arguments = BundleArgs.ProfileNewArgs(profile,false, false, false);
                navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, R.animator.anim_activity_left, R.animator.anim_activity_right);
            } else {
                SignedSelleviaUser user = SignedSelleviaUser.get(activity.activity());
                if (user == null) {
                   return;
                }
                Profile profile = new Profile();
                profile.setUserId(user.getUserId());

                arguments = BundleArgs.ProfileNewArgs(profile,true, false, false);
                navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, R.animator.anim_activity_left, R.animator.anim_activity_right);
            }

        }else if (path.equals("/friends")) {
            // Zero animation ids are passed, so this activity opens without the custom transitions
            // used by the other branches.
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.USERS_FRIENDS, 0 , 0);
            arguments = new Bundle();
        } else if (path.equals("/plus/slider")) {
            String page = uri.getQueryParameter("page");

            // A missing or unrecognised page value keeps the Home default; "intro" maps to Home
            // explicitly.
            ActivatePlusFragment.ActivationType selectedType = ActivatePlusFragment.ActivationType.Home;
            if (page != null) {
                if (page.equals("intro")) {
                    selectedType = ActivatePlusFragment.ActivationType.Home;
                } else if (page.equals("interested")) {
                    selectedType = ActivatePlusFragment.ActivationType.Interested;
                } else if (page.equals("archive")) {
                    selectedType = ActivatePlusFragment.ActivationType.Archive;
                } else if (page.equals("smiles")) {
                    selectedType = ActivatePlusFragment.ActivationType.NoAds;
                } else if (page.equals("meeting")) {
                    selectedType = ActivatePlusFragment.ActivationType.Meeting;
                }
            }

            // The promo's cards: 0 who was interested, 2 the message archive, 3 the meeting; the
            // no-ads card 5 otherwise.
            int promoPosition = 5;
            // Home and NoAds have no case, so they keep 5. For example, page=meeting gives Meeting
            // and position 3, and page=xyz gives Home and position 5.
            switch (selectedType) {
                case Interested:
                    promoPosition = 0;
                    break;
                case Archive:
                    promoPosition = 2;
                    break;
                case Meeting:
                    promoPosition = 3;
                    break;
            }

            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_ACTIVATE, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            arguments = BundleArgs.plusPromoArgs(promoPosition);
        }else if(path.equals("/interested")){
        	arguments = InterestedFragment.newArgs();
            navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.INTERESTED, true, false, false);
        } else if(path.equals("/settings")) {
        	// The four /settings paths all open the SETTINGS activity; they differ only in which
        	// extra, if any, goes into the bundle to preselect a section or a contact subject.
        	navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.SETTINGS, R.animator.anim_activity_left, R.animator.anim_activity_right);
        	arguments = new Bundle();
        } else if(path.equals("/settings/contact")) {
        	navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.SETTINGS, R.animator.anim_activity_left, R.animator.anim_activity_right);
        	
        	arguments = new Bundle();
        	arguments.putInt("BUNDLE_SETTINGS_OPEN", SettingsFragment.SettingsType.Contact.getId());
        } else if(path.equals("/profile/edit")) {
        	// Unlike the own-profile branch, no Profile object is passed and the fourth flag is
        	// true.
        	arguments = BundleArgs.ProfileNewArgs(null, true, false, true);
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, R.animator.anim_activity_left, R.animator.anim_activity_right);
        } else if(path.equals("/settings/contact/message")) {
        	// subject stays 0 when the parameter is absent, "none" or unrecognised. help, suggest,
        	// bug and other map to 1 through 4, so subject=bug stores 3 under
        	// BUNDLE_SETTINGS_CONTACT.
        	int subject = 0;
        	String desired = uri.getQueryParameter("subject");
        	if(desired != null && !desired.equals("none")) {
                if(desired.equals("help")) {
                    subject = 1;
                } else if(desired.equals("suggest")) {
                    subject = 2;
                } else if (desired.equals("bug")) {
                    subject = 3;
                } else if (desired.equals("other")) {
                    subject = 4;
                }
            }
        	navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.SETTINGS, R.animator.anim_activity_left, R.animator.anim_activity_right);
        	
        	arguments = new Bundle();
        	arguments.putInt("BUNDLE_SETTINGS_CONTACT", subject);
        } else if(path.equals("/settings/notifications")) {
        	navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.SETTINGS, R.animator.anim_activity_left, R.animator.anim_activity_right);
        	
        	arguments = new Bundle();
        	arguments.putInt("BUNDLE_SETTINGS_OPEN", SettingsFragment.SettingsType.Notifications.getId());
        } else if (path.equals("/meeting")) {
            // idUser is not checked and may be null. The bundle is taken from the extras of the
            // Intent that MeetingActivity builds, so this screen gets the same keys as when that
            // Intent is launched directly.
            Integer idUser = Util.parseIntNoThrow(uri.getQueryParameter("idUser"));
            arguments = MeetingActivity.createIntent(activity.activity(), idUser, MeetingActivity.TYPE_MEET).getExtras();
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_VOTING, R.animator.anim_activity_left, R.animator.anim_activity_right);
        } else if (path.equals("/meeting/match")) {
            // /meeting/match and /meeting/interest both target MEET_MATCH and differ only in the
            // type placed in the intent extras.
            arguments = MeetingActivity.createIntent(activity.activity(), null, MeetingActivity.TYPE_MATCH).getExtras();
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_MATCH, R.animator.anim_activity_left, R.animator.anim_activity_right);
        } else if (path.equals("/meeting/interest")) {
            arguments = MeetingActivity.createIntent(activity.activity(), null, MeetingActivity.TYPE_INTERESTED).getExtras();
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_MATCH, R.animator.anim_activity_left, R.animator.anim_activity_right);
        } else if(path.equals("/userSearch")) {
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.USERS_ALL, R.animator.anim_activity_left, R.animator.anim_activity_right);
            arguments = new Bundle();

        } else if (path.equals("/email")) {
            // Without an email URL the user sees an alert crouton and no navigation takes place.
            if(SelleviaNotificationInfoManager.getInstance().getEmailUrl() == null) {
                Util.makeCrouton(activity.activity(), "Email nie je dostupný v tomto momente,\nskúste to neskôr!", Style.ALERT).show();
                return;
            }

            try {
                arguments = EmbeddedMailFragment.newArgs(SelleviaNotificationInfoManager.getInstance().getEmailUrl(),false);
                navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.EMAIL, false, true, true);
                // The email badge count is zeroed as soon as the arguments are built, before
                // navigateTo runs.
                baseViewActivity.updateNotificationsCount(NotificationUpdater.NotificationUpdate.Email, 0);
            } catch (ActivityNotFoundException e) {
                Util.makeCrouton(activity.activity(), "Nepodarilo sa otvoriť email!", Style.ALERT).show();
                return;
            }
        } else if (path.equals("/plus/conditions")) {
            // The uri parameter is not checked and may reach PlusConditionsFragment as null.
            String webUri = uri.getQueryParameter("uri");
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_CONDITIONS, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            arguments = PlusConditionsFragment.newArgs(webUri);
        }

        // Both locals are still null when no path matched, which makes an unknown path a silent
        // no-op.
        if(arguments == null || navArgs == null) {
            return;
        }

        activity.navigator().navigateTo(arguments, navArgs);
    }

}
