/*
 * Shows the SMS payment option for a plus purchase: the number and code to send, a conditions text
 * with a tappable link, and a button that opens the SMS editor already filled in. newInstance
 * stores a PlusInfo and a PlusButton in the arguments. onCreateView reads them back together with
 * the GA tracker. onViewCreated then fills the views through the SmsPaymentPresenter methods. The
 * view binding exists only between onCreateView and onDestroyView, so all view access must happen
 * inside that window.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import java.text.DecimalFormat
import java.text.NumberFormat

import sellevia.azet.sk.plusinfo.module.R
import sellevia.azet.sk.plusinfo.module.common.utils.TextParser
import sellevia.azet.sk.plusinfo.module.common.utils.Util
import sellevia.azet.sk.plusinfo.module.databinding.PlusSmsPaymentsBinding
import sellevia.azet.sk.plusinfo.module.model.PlusInfo
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions

import sk.evlenex.sellevia.common_api.GATracker

class SmsPaymentFragment : Fragment(), SmsPaymentPresenter {

    private var _binding: PlusSmsPaymentsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    lateinit var plusButton: PlusButton
    lateinit var plusInfo: PlusInfo
    private var gaTracker: GATracker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PlusSmsPaymentsBinding.inflate(inflater, container, false)

        // The application object must implement GATracker, or this cast throws a
        // ClassCastException.
        gaTracker = requireActivity().application as GATracker
        // These keys must match the ones written in newInstance; if a key is missing, the value is
        // null and the cast fails.
        plusInfo = requireArguments().getSerializable("plusInfo") as PlusInfo
        plusButton = requireArguments().getSerializable("plusButton") as PlusButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.smsGroup.visibility = View.VISIBLE
        binding.missError.visibility = View.GONE

        // Both calls read plusButton and plusInfo, so they depend on onCreateView having set those
        // fields first.
        showSmsTitle()
        showCondition()
        binding.btnBg.setOnClickListener { openSMSEditor() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not keep them after its view is destroyed; binding
        // throws from here on.
        _binding = null
    }

    override fun openSMSEditor() {
        gaTracker!!.trackAction(getString(R.string.ga_payment_screen), getString(R.string.ga_payment_pay_sms), "")

        Util.openSmsEditor(activity, plusButton.smsNumber, plusButton.smsCode)
    }

    override fun showCondition() {
        // Only the first template entry is used, with a space appended, before its placeholders
        // are replaced.
        var text: String = plusInfo.smsConditions.textTemplate.get(0).toString() + " "
        val plusAction: PlusInfoConditions? = plusInfo.smsConditions

        plusAction?.let {
            // The lambda runs when the conditions link is tapped: it logs the tap first, then
            // opens the conditions text it receives.
            binding.smsHintTop.text = TextParser.parseConditionsText({ conditionsText ->
                gaTracker!!.trackAction(
                    getString(R.string.ga_payment_screen),
                    getString(R.string.ga_payment_link_sms),
                    ""
                )
                Util.openConditions(requireActivity(), requireView(), conditionsText)
            }, StringBuilder().append(changeTexts(text)), plusAction.button.text, plusAction.button.link, "#2b8de7")
            // Without a LinkMovementMethod, clickable spans in the TextView do not respond to
            // taps.
            binding.smsHintTop.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun showSmsTitle() {
        // The resource string is formatted with the SMS number and parsed as HTML, so any markup
        // in it shows as styled text.
        binding.smsFillHintTop.setText(Html.fromHtml(getString(R.string.title_sms_top, plusButton.smsNumber)), TextView.BufferType.SPANNABLE)
        binding.smsFillHintBottom.setText(plusButton.smsCode)
    }

    // Replaces the template placeholders with the SMS payment details.
    private fun changeTexts(_condition: String): String {
        // Each @ placeholder is replaced in turn. For example, with smsCode "PLUS 123", priceSms
        // 2.5 and period 30, @plusname becomes the bold code, @price becomes "2.50 €" in an
        // English locale, @day becomes "30" and @plusstop becomes a bold "PLUS STOP 123".
        var condition = _condition
        val f: NumberFormat = DecimalFormat("#0.00")
        val smsCode = "<b><font color=\"#25272a\">" + plusButton.smsCode + "</font></b>"
        // Keeps the code after its first space, so "PLUS 123" gives "PLUS STOP 123"; a code with
        // no space is kept whole.
        val smsStopCode = "<b><font color=\"#25272a\">PLUS STOP " + plusButton.smsCode.substringAfter(" ") + "</font></b>"
        val number = plusButton.smsNumber
        val price = f.format(plusButton.priceSms)
        val period = plusButton.period

        condition = Regex("@plusname").replace(condition, smsCode)
        condition = Regex("@number").replace(condition, number)
        condition = Regex("@price").replace(condition, "$price €")
        condition = Regex("@day").replace(condition, period.toString())
        condition = Regex("@plusstop").replace(condition, smsStopCode)

        return condition
    }


    /**
     * Creates the fragment with the two arguments under the exact keys that onCreateView reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(plusInfo: PlusInfo, plusButton: PlusButton): SmsPaymentFragment {
            val fragment = SmsPaymentFragment()
            val args = Bundle()
            args.putSerializable("plusInfo", plusInfo)
            args.putSerializable("plusButton", plusButton)
            fragment.arguments = args

            return fragment
        }
    }
}
