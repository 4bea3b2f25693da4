/*
 * Shows a one-button alert with a title and a message from resources. The OK button has no
 * listener, so pressing it only dismisses the dialog.
 */
package sk.evlenex.sellevia.components.trial

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import sk.evlenex.sellevia.components.R

/**
 * Tells the user that the Plus trial is now active.
 */
class TrialSuccessDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trial_success_title)
            .setMessage(R.string.trial_success_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
