/*
 * Holds top-level helpers for the blocking screens: showing and hiding the soft keyboard, copying
 * a UserSimpleLite into a Profile, checking a nick's characters and sorting users by nick.
 */
package sk.evlenex.sellevia.blocking.presentation.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.regex.Pattern
import sk.evlenex.sellevia.android.core.model.Photo
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.profile.Profile

fun hideSoftKeyboard(activity: Activity?) {
    activity?.let {
        val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus, the token is null and nothing is hidden; a null activity makes the
        // call a no-op.
        inputMethodManager.hideSoftInputFromWindow(it.currentFocus?.windowToken, 0)
    }
}

fun showSoftKeyboard(activity: Activity?, view: View) {
    activity?.let {
        val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        view.requestFocus()
    }
}

fun createProfileModel(user: UserSimpleLite): Profile {
    val profileModel = Profile()
    profileModel.age = user.age
    profileModel.nick = user.nick
    profileModel.sex = user.sex
    profileModel.userId = user.idUser
    profileModel.theme = user.skin
    // Place stays null when the user has no location.
    profileModel.place = user.location?.cityName

    val photo = Photo()
    val photoLink = Photo.Link()
    // Only the l link is set; other Photo links keep their defaults.
    photoLink.l = user.profilePhotoUrl
    photo.links = photoLink

    profileModel.profilePicture = photo
    return profileModel
}

fun isNickValid(input: String): Boolean {
    // At least one character is needed, so "" fails; "jan.k_1" passes, while "ján" fails on the
    // accented letter.
    val pattern = Pattern.compile("^[a-zA-Z0-9_\\-.]+\$")
    return pattern.matcher(input).matches()
}

fun sortUsersByName(users: List<UserSimpleLite>): MutableList<UserSimpleLite> =
    users.sortedBy { it.nick?.toLowerCase() }.toMutableList()
