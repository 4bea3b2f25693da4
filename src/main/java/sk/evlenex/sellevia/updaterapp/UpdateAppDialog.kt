/*
 * Shows a full-screen dialog asking the user to update the app, in one of two modes chosen by a
 * boolean argument. newInstance stores the boolean, onCreate uses it to set whether the dialog is
 * cancelable and logs a screen view, and onCreateView copies it into cancel. onViewCreated uses
 * cancel to pick the button and description texts. The update button logs an action, opens the
 * store listing and finishes the activity. When cancel is true, the close button logs a skip and
 * dismisses the dialog; when it is false, it logs a close and finishes the activity.
 */
package sk.evlenex.sellevia.updaterapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import kotlin.jvm.JvmStatic

import sk.evlenex.sellevia.common_api.GATracker

class UpdateAppDialog : DialogFragment() {

    var cancel: Boolean = false
    lateinit var tracker: GATracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Falls back to false when the arguments or the key are missing, so back presses and
        // outside touches dismiss the dialog only when newInstance(true) was used.
        isCancelable = arguments?.getBoolean(BUNDLE_CANCELABLE, false) ?: false

        // Requires the activity's Application to implement GATracker; otherwise this cast throws
        // ClassCastException.
        tracker = activity!!.application as GATracker
        tracker.trackScreenView(getString(R.string.ga_screenView_update_application))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.update_version, container, false)

        // Unlike onCreate, this throws when there are no arguments, because !! applies to the
        // whole safe-call result.
        cancel = arguments?.getBoolean(BUNDLE_CANCELABLE, false)!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (cancel) {
            requireView().findViewById<Button>(R.id.btn_close).text = getText(R.string.update_version_skip)
            requireView().findViewById<TextView>(R.id.description).text = getString(R.string.update_version_description_soft)
        } else {
            requireView().findViewById<Button>(R.id.btn_close).text = getText(R.string.update_version_close)
            requireView().findViewById<TextView>(R.id.description).text = getString(R.string.update_version_description_force)
        }

        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener(mBtnExitListener)
        requireView().findViewById<Button>(R.id.btn_update).setOnClickListener(mBtnUpdateListener)
    }

    /**
     * The lambda reads cancel at click time, so it sees the value set in onCreateView rather than
     * the value at construction.
     */
    private val mBtnUpdateListener = View.OnClickListener {
        if (cancel) {
            tracker.trackAction(getString(R.string.ga_update_app),
                    getString(R.string.ga_soft_update_application),
                    getString(R.string.ga_update_app))
        } else {
            tracker.trackAction(getString(R.string.ga_update_app),
                    getString(R.string.ga_force_update_application),
                    getString(R.string.ga_update_app))
        }
        openGooglePlayLink(context!!)
        exitApplication()
    }

    private val mBtnExitListener = View.OnClickListener {
        if (cancel) {
            tracker.trackAction(getString(R.string.ga_update_app),
                    getString(R.string.ga_soft_update_application),
                    getString(R.string.ga_update_skip))
            dismiss()
        } else {
            tracker.trackAction(getString(R.string.ga_update_app),
                    getString(R.string.ga_force_update_application),
                    getString(R.string.ga_update_close))
            exitApplication()
        }
    }

    private fun exitApplication() {
        if (activity != null) {
            activity!!.finish()
        }
    }

    private fun openGooglePlayLink(context: Context) {
        val appPackageName = context.applicationContext.packageName
        try {
            // Tries the market: scheme first and falls back to the web listing if no app handles
            // it; an ActivityNotFoundException from the fallback is not caught.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: android.content.ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    companion object {
        const val TAG_UPDATE_DIALOG = "TAG_UPDATE_DIALOG"

        private const val BUNDLE_CANCELABLE = "CANCELABLE"

        @JvmStatic
        fun newInstance(cancel: Boolean): UpdateAppDialog {

            val args = Bundle()
            // Stored as a Serializable but read back with getBoolean; the boxed Boolean still
            // reads back as the same value.
            args.putSerializable(BUNDLE_CANCELABLE, cancel)
            val log = UpdateAppDialog()
            log.arguments = args
            return log
        }
    }
}
