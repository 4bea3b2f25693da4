/*
 * A full-screen loader that CardPaymentFragment shows while a payment request runs and dismisses
 * when the request ends. It inflates the loader_screen layout from the plusinfo module, but takes
 * its style from a different module's resources.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import sk.evlenex.sellevia.pokecui.R

class LoadingDialog : DialogFragment() {

    companion object {
        var TAG: String = "LoadingDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(sellevia.azet.sk.plusinfo.module.R.layout.loader_screen, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, once the dialog window exists, so the loader fills the
        // parent.
        val dialog: Dialog = dialog!!
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
