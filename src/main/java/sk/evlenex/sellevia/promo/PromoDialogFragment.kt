/*
 * Shows a full-screen promo dialog built from a PromoModel stored in the fragment arguments, with
 * an optional PromoAnalyticsModel and an optional hidden cancel button. newInstance packs the
 * arguments, onCreate unpacks them and onViewCreated fills the layout. Clicking confirm or cancel
 * first sends an analytics event through the application's GATracker, if analytics were given. It
 * then runs the callback set with setConfirmAction or setCancelAction.
 */
package sk.evlenex.sellevia.promo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import sk.evlenex.sellevia.common_api.GATracker

class PromoDialogFragment : DialogFragment() {

    private var hideCancelButton: Boolean = false
    private lateinit var model: PromoModel
    private lateinit var gaTracker: GATracker

    private var analytics: PromoAnalyticsModel? = null

    /**
     * Receives the fragment so the caller can dismiss it, because the confirm click never
     * dismisses on its own; until it is set, a click only logs an error.
     */
    private var confirmAction: (PromoDialogFragment) -> Unit = {
        Log.e(PromoDialogFragment::class.java.name, "confirmAction not set")
    }

    private var cancelAction: () -> Unit = {
        Log.i(PromoDialogFragment::class.java.name, "cancelAction not set")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // model has no other assignment, so arguments without this key leave it unset and
            // setContentView throws; newInstance always stores it.
            model = this["BUNDLE_PROMO_MODEL"] as PromoModel
            // When this key is absent, analytics stays null and neither button sends an event.
            if (containsKey(BUNDLE_ANALYTICS_MODEL))
                analytics = this["BUNDLE_ANALYTICS_MODEL"] as PromoAnalyticsModel
            hideCancelButton = getBoolean(BUNDLE_HIDE_CANCEL_BTN, false)
        }
    }

    override fun onStart() {
        super.onStart()

        // super.onStart shows the dialog, so the window can now be sized to fill the screen and
        // given a transparent background.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.promo_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContentView(model, hideCancelButton)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The hosting application must implement GATracker or this cast throws; sendGA reads it
        // only from click handlers.
        gaTracker = activity?.application as GATracker
    }

    fun setConfirmAction(action: (PromoDialogFragment) -> Unit) {
        this.confirmAction = action
    }

    fun setCancelAction(action: () -> Unit) {
        this.cancelAction = action
    }

    private fun setContentView(model: PromoModel, hideCancelButton: Boolean) {
        requireView().findViewById<ImageView>(R.id.promoImage).clipToOutline = true
        requireView().findViewById<ImageView>(R.id.promoImage).setImageResource(model.coverImg)
        requireView().findViewById<TextView>(R.id.promoTitle).text = model.title
        requireView().findViewById<TextView>(R.id.promoDescription).text = model.desc
        requireView().findViewById<TextView>(R.id.actionConfirm).text = model.action
        requireView().findViewById<TextView>(R.id.actionCancel).text = model.closeAction

        // -1 marks a model without an action icon, and then the icon view is set to GONE.
        if (model.actionIcon != -1) {
            requireView().findViewById<ImageView>(R.id.actionIcon).setImageResource(model.actionIcon)
            requireView().findViewById<ImageView>(R.id.actionIcon).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.actionIcon).visibility = View.GONE
        }

        // Any touch event on the background dismisses without cancelAction or analytics; returning
        // true consumes the event.
        requireView().findViewById<FrameLayout>(R.id.promoBackground).setOnTouchListener { _, _ ->
            dismiss()
            true
        }

        requireView().findViewById<TextView>(R.id.actionConfirm).setOnClickListener {
            analytics?.apply {
                sendGA(category, actionConfirm)
            }
            confirmAction(this@PromoDialogFragment)
        }

        // A hidden cancel button gets no listener, so cancelAction never runs in that mode.
        if (hideCancelButton) {
            requireView().findViewById<TextView>(R.id.actionCancel).apply {
                visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.actionCancel).apply {
                visibility = View.VISIBLE
            }

            requireView().findViewById<TextView>(R.id.actionCancel).apply {
                setOnClickListener {
                    analytics?.apply {
                        sendGA(category, actionCancel)
                    }
                    // Cancel dismisses before running its callback.
                    dismiss()
                    cancelAction()
                }
            }
        }
    }

    private fun sendGA(promoName: String, action: String) {
        // The category is the analytics_promo_categoty string formatted with the promo category,
        // and the label is always an empty string.
        gaTracker.trackAction(
            getString(R.string.analytics_promo_categoty, promoName),
            action, ""
        )
    }

    companion object {

        private const val BUNDLE_PROMO_MODEL = "BUNDLE_PROMO_MODEL"
        private const val BUNDLE_ANALYTICS_MODEL = "BUNDLE_ANALYTICS_MODEL"
        private const val BUNDLE_HIDE_CANCEL_BTN = "BUNDLE_HIDE_CANCEL_BTN"

        /**
         * Stores analytics only when it is non-null, which lets onCreate tell the two cases apart
         * with containsKey.
         */
        fun newInstance(
            promoModel: PromoModel,
            analytics: PromoAnalyticsModel? = null,
            hideCancelButton: Boolean = false
        ): PromoDialogFragment {
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_PROMO_MODEL, promoModel)
                analytics?.let { putParcelable(BUNDLE_ANALYTICS_MODEL, it) }
                putBoolean(BUNDLE_HIDE_CANCEL_BTN, hideCancelButton)
            }

            return PromoDialogFragment().apply {
                arguments = bundle
            }
        }

    }
}
