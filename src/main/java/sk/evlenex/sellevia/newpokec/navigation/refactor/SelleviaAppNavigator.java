/*
 * Maps a NavArgs destination path to a concrete screen and opens it in one of three ways: as a
 * fragment through the activity's FragmentManager, as an activity intent, or as a custom tab.
 * navigateTo first picks a fragment instance, an Intent or a custom-tab builder in one switch. It
 * then acts on whichever of these matches argument.isFragment(). Overlay fragments go straight to
 * executeFragmentSwitch. Other fragments pass first through switchFragment, which may skip, delay
 * or re-argument the switch. lastKnownFragmentClassName carries the target's tag from
 * switchFragment into executeFragmentSwitch, so that order of calls must hold.
 */
package sk.evlenex.sellevia.newpokec.navigation.refactor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eu.inloop.azetlogin.Ids;

import sellevia.azet.sk.plusinfo.module.plusgift.view.PlusGiftFragment;
import sellevia.azet.sk.plusinfo.module.plusinfo.view.PlusInfoFragment;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.FriendsActivity;
import sk.evlenex.sellevia.activity.GalleriesActivity;
import sk.evlenex.sellevia.activity.InAppWebViewActivity;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.PlusConditionsActivity;
import sk.evlenex.sellevia.activity.PlusCouponCodeActivity;
import sk.evlenex.sellevia.activity.PlusInfoContentActivity;
import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.ProfileEditActivity;
import sk.evlenex.sellevia.activity.ProfileThemeActivity;
import sk.evlenex.sellevia.activity.RateActivity;
import sk.evlenex.sellevia.activity.RoomActivity;
import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.activity.ShareActivityRP;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.activity.base.UsersActivity;
import sk.evlenex.sellevia.activity.report.ReportActivity;
import sk.evlenex.sellevia.activity.rooms.CreateChatRoomActivity;
import sk.evlenex.sellevia.activity.rooms.SettingFavoriteRoomsActivity;
import sk.evlenex.sellevia.activity.rooms.SettingsPrivateRoomActivity;
import sk.evlenex.sellevia.activity.rooms.ShowUsersActivity;
import sk.evlenex.sellevia.android.core.customtabs.CustomTabActivityHelper;
import sk.evlenex.sellevia.android.core.customtabs.WebviewFallback;
import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.EmbeddedMailFragment;
import sk.evlenex.sellevia.fragments.GalleriesFragment;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.evlenex.sellevia.fragments.InterestedEmptyFragment;
import sk.evlenex.sellevia.fragments.InterestedFragment;
import sk.evlenex.sellevia.fragments.ProfilPhotoDetailFragment;
import sk.evlenex.sellevia.fragments.RpConversations;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.RpFromNewRootFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingMatchFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;
import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.sellevia.R;

public class SelleviaAppNavigator implements AppNavigator {

    /**
     * Gives access to the launching activity, its FragmentManager, the navigation guard and any
     * persisted arguments.
     */
    private NavigatorActivity navigatorActivity;
    /**
     * Tag, which is the class name, of the last non-overlay fragment requested. When the stack is
     * persisted, executeFragmentSwitch pops back to the back-stack entry with this name.
     */
    private String lastKnownFragmentClassName = null;
    /**
     * Built with the no-argument constructor, so delayed switches run on the looper of the thread
     * that created this navigator.
     */
    private Handler handler = new Handler();

    public SelleviaAppNavigator(NavigatorActivity navigatorActivity){
        this.navigatorActivity = navigatorActivity;
    }

    @Override
    public void navigateTo(Bundle arguments, NavArgs argument) {
        Intent activityIntent = null;
        CustomTabsIntent.Builder customTabBuilder = null;
        Fragment fragmentToLaunch = null;

        // bundle is an alias, not a copy. The EMAIL branch's remove and put calls change the
        // caller's arguments, and those changes reach the intent again through the putExtras after
        // the switch.
        Bundle bundle = arguments;

        // Each case fills at most one of the three targets. RP_ARCHIVE, RP_FROM_NEW, PLUS_INFO,
        // PLUS_INFO_GIFT and PHOTO_FULLSCREEN build only a fragment, so with activity NavArgs they
        // open nothing. INTERESTED_EMTPY and the default case build nothing for activity NavArgs.
        switch(argument.getDstPath()){
            case SelleviaNavigation.IN_APP_WEB:
                activityIntent = createActivityIntent(InAppWebViewActivity.class, bundle);
                break;
            case SelleviaNavigation.RP:
                if(argument.isFragment()){
                    fragmentToLaunch = new RpCurrentFragment();
                }else{
                    activityIntent = createActivityIntent(RpCurrentActivity.class, bundle);
                }
                break;
            case SelleviaNavigation.INTERESTED:
                if(argument.isFragment()){
                    fragmentToLaunch = new InterestedFragment();
                }else{
                    activityIntent = createActivityIntent(HomePageActivity.class, bundle);
                }

                break;
            case SelleviaNavigation.INTERESTED_EMTPY:
                if(argument.isFragment()){
                    fragmentToLaunch = new InterestedEmptyFragment();
                }

                break;
            case SelleviaNavigation.EMAIL:
                if(argument.isFragment()){
                    fragmentToLaunch = new EmbeddedMailFragment();
                } else{
                    // ROOT is removed so SinglePageActivity does not receive it. Without ROOT, the
                    // email destination opens HomePageActivity with the unchanged bundle.
                    if(bundle.getBoolean("ROOT", false) == true) {
                        bundle.remove("ROOT");

                        String originalUrl = SelleviaNotificationInfoManager.getInstance().getEmailUrl();
                        // With no stored email URL the method returns before any screen is opened.
                        if(originalUrl == null)
                            return;
                        Uri.Builder emailUri = Uri.parse(originalUrl).buildUpon();
                        emailUri.query(null);
                        // The token comes from the app's global cache and is passed as
                        // EXTRA_INTENT_OTLT, next to the stored URL as EXTRA_WEBLINK_INTENT.
                        String otlt = App.sInstance.getGlobalCache().otlt;
                        emailUri.appendQueryParameter("otlt", otlt);
                        bundle.putParcelable("EXTRA_PARCEABLE_URI_PUSH_INTENT", Uri.parse("sellevia://sellevia/email"));
                        bundle.putString("EXTRA_WEBLINK_INTENT", originalUrl);
                        bundle.putString("EXTRA_INTENT_OTLT", otlt);
                        activityIntent = createActivityIntent(SinglePageActivity.class, bundle);

                    } else {
                        activityIntent = createActivityIntent(HomePageActivity.class, bundle);
                    }
                }

                break;
            case SelleviaNavigation.RP_ARCHIVE:
                fragmentToLaunch = new RpConversations();
                break;
            case SelleviaNavigation.RP_CONVERSATIONS:
                if(argument.isFragment()){
                    fragmentToLaunch = new RpRootFragment();
                } else{
                    activityIntent = createActivityIntent(HomePageActivity.class, bundle);
                }
                break;
            case SelleviaNavigation.RP_FROM_NEW:
                fragmentToLaunch = new RpFromNewRootFragment();
                break;
            case SelleviaNavigation.PLUS_INFO:
                fragmentToLaunch = new PlusInfoFragment();
                break;
            case SelleviaNavigation.PLUS_INFO_GIFT:
                fragmentToLaunch = new PlusGiftFragment();
                break;
            case SelleviaNavigation.SHARE_RP:
                activityIntent = createActivityIntent(ShareActivityRP.class, bundle);
                break;
            case SelleviaNavigation.SHARE_ALBUM:
                activityIntent = createActivityIntent(ShareActivityAlbums.class, bundle);
                break;
            case SelleviaNavigation.PROFILE_ROOM_INFO:
                activityIntent = createActivityIntent(RoomActivity.class, bundle);
                break;
            case SelleviaNavigation.ROOM:
                activityIntent = createActivityIntent(RoomActivity.class, bundle);
                break;
            case SelleviaNavigation.ROOMS_CREATE_NEW:
                activityIntent = createActivityIntent(CreateChatRoomActivity.class, bundle);
                break;
            case SelleviaNavigation.ROOMS_USERS:
                activityIntent = createActivityIntent(ShowUsersActivity.class, bundle);
                break;
            case SelleviaNavigation.ROOMS_SETTING_FAVORITE:
                activityIntent = createActivityIntent(SettingFavoriteRoomsActivity.class, bundle);
                break;
            case SelleviaNavigation.ROOMS_SETTING_PRIVATE:
                activityIntent = createActivityIntent(SettingsPrivateRoomActivity.class, bundle);
                break;
            case SelleviaNavigation.PLUS_CONTENT_INFO:
                activityIntent = createActivityIntent(PlusInfoContentActivity.class, bundle);
                break;
            case SelleviaNavigation.PLUS_COUPON_CODE:
                activityIntent = createActivityIntent(PlusCouponCodeActivity.class, bundle);
                break;
            case SelleviaNavigation.PLUS_ACTIVATE:
                activityIntent = createActivityIntent(PlusPromoActivity.class, bundle);
                break;
            case SelleviaNavigation.PLUS_CONDITIONS:
                activityIntent = createActivityIntent(PlusConditionsActivity.class, bundle);
                break;
            case SelleviaNavigation.PROFILE_VIEWING:
                // No bundle is passed here, yet the arguments still reach ProfilActivity through
                // the putExtras after the switch.
                activityIntent = createActivityIntent(ProfilActivity.class);
                break;
            case SelleviaNavigation.PROFILE_RECOMMEND_VIEWING:
                activityIntent = createActivityIntent(ProfilActivity.class);
                break;
            case SelleviaNavigation.MORE:
                // The signed-in user's own profile.
                activityIntent = createActivityIntent(ProfilActivity.class, BundleArgs.ProfileNewArgs(null, true, false, false));
                break;
            case SelleviaNavigation.PROFILE_EDITATION:
                activityIntent = createActivityIntent(ProfileEditActivity.class);
                break;
            case SelleviaNavigation.PHOTO_ALBUM:
                if(argument.isFragment()){
                    fragmentToLaunch = new GalleryPhotosFragment();
                }else{
                    activityIntent = createActivityIntent(GalleriesActivity.class, bundle);
                }

                break;
            case SelleviaNavigation.SETTINGS:
                activityIntent = createActivityIntent(SettingsActivity.class);
                break;
            case SelleviaNavigation.MEET_VOTING:
                activityIntent = createActivityIntent(MeetingActivity.class, bundle);
                break;
            case SelleviaNavigation.MEET_INTERESTED:
                activityIntent = createActivityIntent(MeetingActivity.class, bundle);
                break;
            case SelleviaNavigation.THEMES:
                activityIntent = createActivityIntent(ProfileThemeActivity.class);
                break;
            case SelleviaNavigation.PHOTO_ALBUMS:
                if(argument.isFragment()){
                    fragmentToLaunch = new GalleriesFragment();
                }else{
                    activityIntent = createActivityIntent(GalleriesActivity.class, bundle);
                }

                break;
            case SelleviaNavigation.PHOTO_FULLSCREEN:
                fragmentToLaunch = new ProfilPhotoDetailFragment();
                break;
            case SelleviaNavigation.MEET_MATCH:
                if(argument.isFragment()){
                    fragmentToLaunch = new MeetingMatchFragment();
                }else{
                    activityIntent = createActivityIntent(MeetingActivity.class, bundle);
                }
                break;
            case SelleviaNavigation.USERS_FRIENDS:
                if(argument.isFragment()){
                    fragmentToLaunch = UserHomeListFragment.newInstance();
                }else{
                    activityIntent = createActivityIntent(FriendsActivity.class, bundle);
                }
                break;
            case SelleviaNavigation.USERS_ALL:
                activityIntent = createActivityIntent(UsersActivity.class, bundle);
                break;
            case SelleviaNavigation.USERS_NEW:
                activityIntent = createActivityIntent(UsersActivity.class, bundle);
                break;
            case SelleviaNavigation.HOME:
                activityIntent = createActivityIntent(HomePageActivity.class, bundle);
                break;
            case SelleviaNavigation.ROOMS:
                // Implicit intent with no component: the system resolves it by action and MIME
                // type.
                activityIntent = new Intent();
                activityIntent.setAction("sk.sellevia.miestnost.GATE");
                activityIntent.setType("text/plain");
                break;
            case SelleviaNavigation.RATING_MESSAGE:
                activityIntent = createActivityIntent(RateActivity.class, bundle);
                break;
            case SelleviaNavigation.REPORT:
                activityIntent = createActivityIntent(ReportActivity.class);
                // Forces the request code to REPORT_REQUEST_CODE by rebuilding the NavArgs with
                // the same destination and animations. As a result, startActivityForResult is
                // always used and the result comes back under that code.
                if(argument.getRequestCode() != ReportActivity.REPORT_REQUEST_CODE) {
                    argument = NavArgs.Factory.createActivityArgs(argument.getDstPath(), ReportActivity.REPORT_REQUEST_CODE,
                            argument.getEnterAnim(),  argument.getExitAnim());
                }
                break;
            case SelleviaNavigation.TAKE_PHOTO:
                activityIntent = createCameraIntent();
                break;
            case SelleviaNavigation.VERIFICATION_PHONE:
                activityIntent = createActivityIntent(VerifyActivity.class, bundle);
                // The phone number is read from the BUNDLE_NUMBER key and is null when the bundle
                // has none.
                addVerificationDataToBundle(activityIntent, bundle.getString("BUNDLE_NUMBER"));
                break;
            case SelleviaNavigation.IN_APP_WEB_CUSTOM_TAB:
                // Only a builder is made here. The URI comes from argument.getUriPath() later on.
                customTabBuilder = new CustomTabsIntent.Builder();
                break;
            case SelleviaNavigation.LOGOUT:
                activityIntent = createActivityIntent(LoginActivity.class, bundle);
                // These task flags are replaced, not merged, when the NavArgs carry flags of their
                // own.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            default:
                break;

        }



        // Fragment NavArgs with no fragment built end the call. Otherwise the arguments are
        // attached and the class name becomes the tag that switchFragment records, and persisted
        // arguments may still replace them.
        if(argument.isFragment()){
            if(fragmentToLaunch == null)
                return;
            fragmentToLaunch.setArguments(arguments);
            argument.setTag(fragmentToLaunch.getClass().getName());
            if(argument.isOverlay()){
                executeFragmentSwitch(navigatorActivity, fragmentToLaunch, argument);
            }else{
                switchFragment(navigatorActivity, fragmentToLaunch, argument);
            }
        }else{
            // Extras are merged a second time here. Keys from arguments overwrite equal keys
            // already on the intent, such as those from BundleArgs.ProfileNewArgs for MORE.
            if(activityIntent != null){
                if(arguments != null) {
                    activityIntent.putExtras(arguments);
                }
                // -1 means no flags were asked for. Any other value replaces every flag set in the
                // switch, including LOGOUT's task flags and the camera intent's CLEAR_TOP.
                if(argument.getFlags() != -1){
                    activityIntent.setFlags(argument.getFlags());
                }

                // -1 means no result is expected. REPORT always carries its code by this point, so
                // it takes startActivityForResult.
                if(argument.getRequestCode() == -1) {
                    navigatorActivity.activity().startActivity(activityIntent);
                }else{
                    navigatorActivity.activity().startActivityForResult(activityIntent, argument.getRequestCode());
                }
                // Called right after the start, so the NavArgs enter and exit animations replace
                // the default transition.
                navigatorActivity.activity().overridePendingTransition(argument.getEnterAnim(), argument.getExitAnim());
            }else if(customTabBuilder != null){
                // A custom tab needs a URI; a null path ends the call without opening anything.
                if(argument.getUriPath() == null)
                    return;
                // The opening animations use the enter/exit pair, and the closing ones use the pop
                // pair.
                customTabBuilder.setStartAnimations(navigatorActivity.activity(), argument.getEnterAnim(), argument.getExitAnim());
                customTabBuilder.setExitAnimations(navigatorActivity.activity(), argument.getEnterPopAnim(), argument.getExitPopAnim());
                customTabBuilder.build();
                CustomTabActivityHelper.openCustomTab(navigatorActivity.activity(), customTabBuilder.build(), Uri.parse(argument.getUriPath()), new WebviewFallback());
            }
        }

    }


    /**
     * Returns intent to open camera for photo upload
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent();
        // Resolved by action and type, like the ROOMS gate. CLEAR_TOP is added here but is lost
        // when navigateTo applies NavArgs flags.
        intent.setAction("sk.evlenex.sellevia.CAMERA2");
        intent.putExtra("UploadPhoto", true);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    /**
     * Builds the verification payload from the Ids singleton's free access token, app id, instance
     * id and device id, plus the given phone. Both objects are put on the intent as the appData
     * and userData extras.
     */
    private void addVerificationDataToBundle(Intent intent, String phone) {
        Ids pixyIDs = Ids.getInstance();
        VerifyAppData appData = new VerifyAppData(pixyIDs.getFreeAccessToken(), pixyIDs.getAppId(), pixyIDs.getInstanceID(), pixyIDs.getDeviceID(), "");
        UserData userData = new UserData(null, null, phone, "");
        intent.putExtra("appData", appData);
        intent.putExtra("userData", userData);
    }


    private Intent createActivityIntent(Class targetActivity){
        return createActivityIntent(targetActivity, null);
    }

    /**
     * Explicit intent started from the navigator's activity. A null bundle gives an intent with no
     * extras.
     */
    private Intent createActivityIntent(Class targetActivity, Bundle bundle){
        Intent intent = new Intent(navigatorActivity.activity(), targetActivity);
        if(bundle != null) {
            intent.putExtras(bundle);
        }

        return intent;
    }


    /**
     * navigateTo sends overlays to executeFragmentSwitch directly, so the early return only guards
     * other callers.
     */
    private void switchFragment(final NavigatorActivity navActivity, final Fragment f, NavArgs navigationModel) {
        if (navigationModel.isOverlay()) {
            return;
        }

        IBaseFragment baseFragment = extractIBaseFragment(navActivity);

        /**
         * Only little optimalization. If current displayed fragment is same as pressed menu item just return
         * and no unnecessary actions.
         */
        if (baseFragment != null) {
            // onFragmentSwitched is evaluated first, so it runs on the current fragment even when
            // the classes differ. The switch is skipped only when it returns true and the class
            // matches.
            if (baseFragment.onFragmentSwitched() && baseFragment.getClass().equals(f.getClass())) {
                return;
            }
        }

        // Persisted arguments, when the activity has any, replace the ones navigateTo set.
        if(navigationModel.isPersistArgs() && navActivity.persistedArguments() != null){
            f.setArguments(navActivity.persistedArguments());
        }

        // Must be written before executeFragmentSwitch runs, even in the delayed case, because its
        // persisted-stack branch pops back to this name.
        lastKnownFragmentClassName = navigationModel.getTag();

        // Delayed switches run DELAY_SWITCH_LEFT_NAVIGATION (250 ms) later on the handler. The
        // navigation guard is checked only when they run.
        if (navigationModel.isDelay()) {
            handler.postDelayed(() -> executeFragmentSwitch(navActivity, f, navigationModel), DELAY_SWITCH_LEFT_NAVIGATION);
        } else {
            executeFragmentSwitch(navActivity, f, navigationModel);
        }


    }

    /**
     * Delay in milliseconds for switches whose NavArgs report isDelay.
     */
    private static final long DELAY_SWITCH_LEFT_NAVIGATION = 250;

    private void executeFragmentSwitch(NavigatorActivity navActivity, final Fragment f, NavArgs navigationModel) {
        // When the activity reports that navigation cannot be done, the request is dropped
        // silently, and no retry is scheduled.
        if(navActivity.canPerformNavigtion()) {
            FragmentManager manager = navActivity.fragmentManager();

            if(navigationModel.isOverlay()){
                // The overlay is added on top under its class name, so Back removes it and reveals
                // the fragment beneath; without a destination it goes into the content, as
                // Util.switchToFragment does.
                int container = navigationModel.getLayoutDstId() != -1 ? navigationModel.getLayoutDstId() : R.id.content;
                manager.beginTransaction().setCustomAnimations(navigationModel.getEnterAnim(), navigationModel.getExitAnim(), navigationModel.getEnterPopAnim(), navigationModel.getExitPopAnim())
                        .add(container, f, f.getClass().getName()).addToBackStack(f.getClass().getName()).commit();
            }else {
                boolean fragmentPopped = false;
                // popBackStack only enqueues a pop, so the entry count stays the same during the
                // loop. With 3 entries, 3 pops are queued and the whole stack is cleared before
                // the new fragment is shown.
                if (!navigationModel.isPersistSatck()) {
                    for(int i = 0; i < manager.getBackStackEntryCount(); i++)
                        manager.popBackStack();

                } else {
                    // Pops synchronously down to the newest entry named lastKnownFragmentClassName
                    // and keeps that entry, since flag 0 is used. It returns true only if such an
                    // entry existed.
                    fragmentPopped = navActivity.fragmentManager().popBackStackImmediate(lastKnownFragmentClassName, 0);
                }

                // f is added only when no existing back-stack entry for its class was reached.
                // Otherwise the fragment already on the stack is shown instead.
                if (!fragmentPopped) {
                    Util.switchToFragment(navActivity.fragmentManager(), f, navigationModel);
                }
            }


        }
    }

    /**
     * Returns null when the content container is empty or holds a fragment that does not implement
     * IBaseFragment.
     */
    private IBaseFragment extractIBaseFragment(NavigatorActivity activity) {
        final Fragment fragment = getCurrentFragment(activity);
        if (fragment instanceof IBaseFragment) {
            return (IBaseFragment) fragment;
        }
        return null;
    }

    /**
     * Looks only in R.id.content, so a fragment in another container, such as an overlay with its
     * own layoutDstId, is not seen.
     */
    private Fragment getCurrentFragment(NavigatorActivity activity) {
        return activity.fragmentManager().findFragmentById(R.id.content);
    }
}
