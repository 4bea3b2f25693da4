/*
 * Turns home-page actions into screen changes. Each method builds its destination from
 * SelleviaNavigation through NavArgs.Factory, using the same slide-in-from-right and
 * slide-out-to-left animations every time. It pairs that destination with a Bundle of arguments
 * and hands both to the navigator of the wrapped NavigatorActivity. Most destinations get an empty
 * Bundle, while the profile, verification, room, email and Plus screens carry arguments. The
 * helper keeps no state between calls, so the methods can be called in any order.
 */
package sk.evlenex.sellevia.homepage.module

import android.os.Bundle
import sk.evlenex.sellevia.android.core.model.Photo
import sk.evlenex.sellevia.android.core.model.profile.Profile
import sk.evlenex.sellevia.android.core.navigation.BundleArgs
import sk.evlenex.sellevia.android.core.navigation.NavArgs
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.pokecui.R

class NavigationHelper(private val navigatorActivity: NavigatorActivity) {

    /**
     * Picks one of two destinations. A signed-in user who is not editing goes to the MORE screen
     * with an empty Bundle, and user is ignored. Every other case goes to PROFILE_VIEWING with a
     * Profile built from user, or with a null profile when user is null.
     */
    fun navigateToProfile(user: HomePageUser? = null, isSigned: Boolean, editProfile: Boolean = false) {
        val navArgs: NavArgs
        val args: Bundle
        if (isSigned && !editProfile) {
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MORE, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            args = Bundle()
        } else {
            // Copies the home-page user's fields into a fresh Profile. The age string goes through
            // getAgeInt, so an age that cannot be parsed becomes 0. The profile photo URL is
            // wrapped in a new Photo with a new link.
            val profile: Profile? = user?.let {
                Profile().apply {
                    userId = it.idUser
                    nick = it.nick
                    age = it.age.getAgeInt()
                    profilePicture = Photo().also { ph -> ph.links = Photo.Link().apply { l = it.profilePhotoUrl } }
                    theme =  it.skin
                    place = it.location.cityName
                }
            }
            navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            // The third argument is always false here, while isSigned and editProfile are passed
            // through as given.
            args = BundleArgs.ProfileNewArgs(profile, isSigned, false, editProfile)
        }

        navigatorActivity.navigator().navigateTo(args, navArgs)
    }

    fun navigateToMeeting() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_VOTING, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), navArgs
        )
    }

    fun navigateToVerification(analyticsLabel: String, title: String? = null, description: String? = null, closeMessage: String? = null) {
        // The optional texts pass through unchanged, nulls included. The fourth argument is a
        // fixed empty string, and the analytics label goes last.
        val args = BundleArgs.VerificationPhoneCustomArgs(title, description, closeMessage, "", analyticsLabel)
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.VERIFICATION_PHONE, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            args, navArgs
        )
    }

    fun navigateToProfilePhotoUpload() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.TAKE_PHOTO, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), navArgs
        )
    }

    fun navigateToBrowser(url: String) {
        // Unlike the other methods, the URL travels inside the custom-tabs navigation arguments
        // rather than in the Bundle, which stays empty.
        val args = NavArgs.Factory.createCustomTabsArgs(SelleviaNavigation.IN_APP_WEB_CUSTOM_TAB, url, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), args
        )
    }

    fun navigateToFriends() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.USERS_FRIENDS, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), navArgs
        )
    }

    fun navigateToEmail() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.EMAIL, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        // The only argument is a ROOT flag set to true for the email screen.
        navigatorActivity.navigator().navigateTo(
            Bundle().apply { putBoolean("ROOT", true) }, navArgs
        )
    }

    fun navigateToUsers() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.USERS_ALL, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), navArgs
        )
    }

    fun navigateToRoom(idChat: Int, name: String, idTopic: Int) {
        val args = BundleArgs.RoomArgs(idChat, name, idTopic)
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOM, R.anim.slide_in_from_right, R.anim.slide_out_to_left)

        navigatorActivity.navigator().navigateTo(
            args, navArgs
        )
    }

    fun navigateToRooms() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), navArgs
        )
    }

    fun navigateToVisitors() {
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.INTERESTED, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            Bundle(), navArgs
        )
    }

    fun navigateToActivatePlus(promoPage: Int) {
        // promoPage is handed unchanged to plusPromoArgs, which builds the Bundle for the Plus
        // activation screen.
        val args = BundleArgs.plusPromoArgs(promoPage)
        val navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_ACTIVATE, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        navigatorActivity.navigator().navigateTo(
            args, navArgs
        )
    }
}

/**
 * Parses the age text as a decimal Int. On NumberFormatException it prints the stack trace and
 * returns 0, so "25" gives 25 while "25 years" gives 0. Digits beyond the Int range also fail and
 * give 0.
 */
fun String.getAgeInt(): Int {
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        0
    }
}
