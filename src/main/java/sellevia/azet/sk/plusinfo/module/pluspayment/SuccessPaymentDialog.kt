/*
 * Shows a full-screen result dialog after a payment and switches between a success layout and a
 * failure layout based on one boolean argument. onCreate reads that flag and sets the style.
 * onCreateView inflates and binds the layout, and onViewCreated fills it and wires the close
 * button. onStart then stretches the dialog window over the whole screen. On failure, the error
 * text ends in a tappable link that opens a web page, and every display logs a success or failure
 * screen view to the GA tracker.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import sellevia.azet.sk.plusinfo.module.databinding.EndPaymentBinding

import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.pokecui.R

class SuccessPaymentDialog : DialogFragment() {
    /**
     * Set once in onCreate from the arguments and read by both the screen setup and the close
     * button.
     */
    private var success: Boolean = false
    private var _binding: EndPaymentBinding? = null
    private val binding get() = _binding!!

    companion object {
        var TAG: String = "SuccessPaymentDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // A missing argument is treated as a failed payment.
        success = requireArguments().getBoolean("successPayment", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout comes from this module's R, while the style set in onCreate comes from the
        // imported pokecui R.
        val view = inflater.inflate(sellevia.azet.sk.plusinfo.module.R.layout.end_payment, container, false)
        _binding = EndPaymentBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSuccessScreen()

        binding.btnClose.setOnClickListener {
            dismiss()
            // After a success, the host activity also goes back, so the payment screen closes
            // along with the dialog; after a failure, only the dialog closes and the user stays on
            // the payment screen.
            if (success)
                requireActivity().onBackPressed()
        }
    }

    private fun showSuccessScreen() {
        val application = requireActivity().application
        // An application without GATracker is treated as a setup error: it stops with an
        // AssertionError instead of skipping the tracking.
        if (application !is GATracker) {
            throw AssertionError(
                "Main Application class \"" + application.javaClass.name + "\" is not implementing interface GATracker, so GATracker cannot be provided"
            )
        } else {
            val gaTracker = application as GATracker
            gaTracker.trackScreenView(if (success) getString(sellevia.azet.sk.plusinfo.module.R.string.ga_payment_screen_success) else getString(sellevia.azet.sk.plusinfo.module.R.string.ga_payment_screen_fail))
        }

        if (success) {
            binding.bgPayment.background = resources.getDrawable(sellevia.azet.sk.plusinfo.module.R.drawable.bg_payment_success)
            binding.paymentSuccessText.text = resources.getString(sellevia.azet.sk.plusinfo.module.R.string.pay_success_text)
            binding.paymentTitle.text = resources.getString(sellevia.azet.sk.plusinfo.module.R.string.pay_success_title)
        } else {
            binding.bgPayment.background = resources.getDrawable(sellevia.azet.sk.plusinfo.module.R.drawable.bg_payment_fail)
            val text = resources.getString(sellevia.azet.sk.plusinfo.module.R.string.pay_error_text)
            val spannable = SpannableStringBuilder(text)
            // The link covers the characters just before the last one of the error text.
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        try {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/podpora/"))
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Removes the default underline; the link color comes from the
                        // ForegroundColorSpan added next.
                        ds.isUnderlineText = false
                    }
                },
                text.length - 16,
                text.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Colors the same range as the link with the primary color, so the link stands out
            // from the rest of the error text.
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(sellevia.azet.sk.plusinfo.module.R.color.primary)),
                text.length - 16,
                text.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.paymentSuccessText.text = spannable
            // Needed so that taps on the ClickableSpan reach its onClick.
            binding.paymentSuccessText.movementMethod = LinkMovementMethod.getInstance()
            binding.paymentTitle.text = resources.getString(sellevia.azet.sk.plusinfo.module.R.string.pay_error_title)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // The dialog window exists once the dialog has started; setting both dimensions to
        // MATCH_PARENT makes it cover the whole screen.
        dialog!!.window!!.setLayout(width, height)
    }
}
