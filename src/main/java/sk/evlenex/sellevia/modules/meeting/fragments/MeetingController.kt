/*
 * Calls that meeting code makes on its host: reading and updating a photo state, deciding whether
 * voting is possible, opening a user detail Intent with view and transition-name pairs, handling a
 * matched UserFull, and showing filter and upload-photo dialogs.
 */
package sk.evlenex.sellevia.modules.meeting.fragments

import android.content.Intent
import android.view.View

import androidx.core.util.Pair

import sk.evlenex.sellevia.android.core.model.profile.UserFull

interface MeetingController {

    fun getUserPhotoState(): Int

    fun isVotingPossible(userPhotoState: Int, showCaptureDialog: Boolean): Boolean

    fun openUserDetail(
        detailIntent: Intent,
        vararg transitionPairs: Pair<View, String>
    )

    fun handleMeetingMatch(user: UserFull)

    fun showMeetingFilter()

    fun showUploadPhotoDialog(description: Int)

    fun updateSignedUserPhotoState(state: Int)
}
