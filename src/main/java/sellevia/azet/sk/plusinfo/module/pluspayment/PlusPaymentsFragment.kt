/*
 * Shows a two-tab pager for one plus button, with card payment at position 0 and SMS payment at 1.
 * onCreateView logs the screen view and reads plusInfo and plusButton from the arguments.
 * onViewCreated uses those values, so it depends on onCreateView running first. It then builds the
 * adapter, links the tabs to the pager and styles the tabs. Each tab change sets the selected
 * label bold, resets the other to normal and rewrites the header. The header shows the period and
 * the card or SMS price.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import java.text.DecimalFormat
import sellevia.azet.sk.plusinfo.module.R
import sellevia.azet.sk.plusinfo.module.databinding.PlusPaymentsBinding
import sellevia.azet.sk.plusinfo.module.model.PlusInfo
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton
import sellevia.azet.sk.plusinfo.module.pluspayment.adapter.PlusPaymentsAdapter
import sk.evlenex.sellevia.common_api.GATracker

class PlusPaymentsFragment : Fragment(), PlusPaymentPresenter {

    private var _binding: PlusPaymentsBinding? = null
    private val binding get() = _binding!!

    lateinit var plusInfo: PlusInfo
    lateinit var plusButton: PlusButton
    private var gaTracker: GATracker? = null
    private lateinit var plusPaymentsAdapter: PlusPaymentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PlusPaymentsBinding.inflate(inflater, container, false)
        // The application must implement GATracker, or this cast throws ClassCastException.
        gaTracker = requireActivity().application as GATracker
        gaTracker?.trackScreenView(getString(R.string.ga_payment_screen))
        // Both keys match PromoArg's strings. requireArguments throws when no arguments were
        // passed.
        plusInfo = requireArguments().getSerializable("plusInfo") as PlusInfo
        plusButton = requireArguments().getSerializable("plusButton") as PlusButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        plusPaymentsAdapter = PlusPaymentsAdapter(childFragmentManager, getString(R.string.card_payment), getString(R.string.sms_payment), plusButton, plusInfo)
        binding.pager.adapter = plusPaymentsAdapter
        // This creates the tabs from the adapter's titles. It must come before addTabSelector,
        // whose loop walks the tabs.
        binding.tabs.setupWithViewPager(binding.pager)
        showCardPayments()
        addTabSelector()
        showPaymentTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun addTabSelector(){
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // This relies on the tab view's second child being its label TextView.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ((tab?.view as ViewGroup).getChildAt(1) as TextView).apply {
                    setTypeface(this.typeface, Typeface.BOLD)
                }
                showPaymentTitle()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                ((tab?.view as ViewGroup).getChildAt(1) as TextView).apply {
                    setTypeface(null, Typeface.NORMAL)
                    this.invalidate()
                }
                Log.d("plus", "unselect")

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The listener fires only on later changes, so the starting bold state and backgrounds are
        // set here. ShapeUtil rounds the left corners for position 0 and the right corners for
        // position 1.
        for (i in 0 until binding.tabs.tabCount) {
            binding.tabs.getTabAt(i)!!.apply {
                ((this.view as ViewGroup).getChildAt(1) as TextView).setTypeface(null, if (i == binding.tabs.selectedTabPosition) Typeface.BOLD else Typeface.NORMAL)
                ViewCompat.setBackground(this.view, ShapeUtil.createStateListSelector(i, resources))
            }
        }
    }
    override fun showCardPayments() {
        binding.pager.setCurrentItem(0)
    }

    override fun showSmsPayment() {
        binding.pager.setCurrentItem(1)
    }

    override fun showPaymentTitle() {
        // Tab 0 shows the card price, and any other tab shows priceSms. The period lines are the
        // same for both.
        if (binding.tabs.selectedTabPosition == 0){
            binding.days.text = plusButton.period.toString()
            binding.daysText.text = getString(R.string.title_payment_period, plusButton.period)
            // "#0.00" always gives two decimals, so 4.5 becomes "4.50". Every dot in the formatted
            // string then becomes a comma, giving "4,50".
            binding.price.text = getString(R.string.plus_price, DecimalFormat("#0.00").format(plusButton.price)).replace(".", ",")
        } else {
            binding.days.text = plusButton.period.toString()
            binding.daysText.text = getString(R.string.title_payment_period, plusButton.period)
            binding.price.text = getString(R.string.plus_price, DecimalFormat("#0.00").format(plusButton.priceSms)).replace(".", ",")
        }
    }
}
