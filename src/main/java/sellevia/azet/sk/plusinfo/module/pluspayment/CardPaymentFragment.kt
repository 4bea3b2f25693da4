/*
 * Shows the card payment screen. It reads PlusInfo and PlusButton from the fragment arguments and
 * lists the known card payment methods, with icons, in a two-column grid. The user must accept a
 * conditions checkbox before paying. onCreateView gets SelleviaApi and GATracker from the
 * Application and builds the repository, which onViewCreated then hands to PlusPaymentUseCase, so
 * the two must run in that order. Paying shows a LoadingDialog while the use case runs on the task
 * executor and posts back on the UI thread. A result opens a web view with the payment URL, and a
 * failed result shows its error in a reused snackbar.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar

import sellevia.azet.sk.plusinfo.module.R
import sellevia.azet.sk.plusinfo.module.common.utils.TextParser
import sellevia.azet.sk.plusinfo.module.common.utils.Util
import sellevia.azet.sk.plusinfo.module.databinding.PlusCardPaymentsBinding
import sellevia.azet.sk.plusinfo.module.model.PlusInfo
import sellevia.azet.sk.plusinfo.module.model.content.Payment
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton
import sellevia.azet.sk.plusinfo.module.model.content.PlusPayment
import sellevia.azet.sk.plusinfo.module.model.content.PlusPaymentsTypes
import sellevia.azet.sk.plusinfo.module.pluspayment.adapter.CardPaymentAdapter
import sellevia.azet.sk.plusinfo.module.pluspayment.adapter.SpaceItemDecoration
import sellevia.azet.sk.plusinfo.module.repository.PlusDataRepository
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository
import sellevia.azet.sk.plusinfo.module.usecase.PlusPaymentUseCase

import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread
import sk.evlenex.sellevia.android.core.executor.TaskExecutor
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor
import sk.evlenex.sellevia.android.core.executor.UIThread
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver
import sk.evlenex.sellevia.common_api.GATracker

class CardPaymentFragment : Fragment(), CardPaymentPresenter {

    var repository: PlusRepository? = null
    var manager: SelleviaApi? = null
    private lateinit var cardPaymentAdapter: CardPaymentAdapter
    lateinit var iconList: List<Pair<String, Drawable>>
    lateinit var plusInfo: PlusInfo
    lateinit var plusButton: PlusButton
    private var plusPaymentCase: PlusPaymentUseCase? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    private var _binding: PlusCardPaymentsBinding? = null
    private var gaTracker: GATracker? = null

    /**
     * Reset to null in onCreateView so that a new view never reuses a snackbar attached to an old
     * root.
     */
    private var errorSnackBar: Snackbar? = null
    private val gridColumns = 2

    companion object {
        var TAG = "CardPaymentFragment"

        @JvmStatic
        fun newInstance(plusInfo: PlusInfo, plusButton: PlusButton) = CardPaymentFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("plusInfo", plusInfo)
            bundle.putSerializable("plusButton", plusButton)
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlusCardPaymentsBinding.inflate(inflater, container, false)
        errorSnackBar = null
        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected way to create it.
        plusInfo = requireArguments().getSerializable("plusInfo") as PlusInfo
        plusButton = requireArguments().getSerializable("plusButton") as PlusButton
        iconList = createIconList()
        // Must come before the repository is built, since the repository takes the manager it
        // sets.
        initDependencies()
        repository = PlusDataRepository(manager)
        return binding.root
    }

    private fun initDependencies() {
        // Throws AssertionError instead of continuing when the Application lacks either interface,
        // so a misconfigured app fails as soon as the view is created.
        if (requireActivity().application is ComponentProvider) {
            manager = (requireActivity().application as ComponentProvider).selleviaApi
        } else {
            throw AssertionError(
                "Main Application class \"" + requireActivity().application.javaClass.name +
                        "\" is not implementing interface ApiInjectionApp, so SelleviaApi cannot be provided"
            )
        }
        if (requireActivity().application is GATracker) {
            gaTracker = requireActivity().application as GATracker
        } else {
            throw AssertionError(
                "Main Application class \"" + requireActivity().application.javaClass.name +
                        "\" is not implementing interface gaTracker, so gaTracker cannot be provided"
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on the repository built in onCreateView; the use case posts its results through
        // UIThread.
        plusPaymentCase =
            PlusPaymentUseCase(
                repository,
                TaskExecutor.get() as ThreadExecutor,
                UIThread() as PostExecutionThread
            )
        binding.payButton.setOnClickListener {
            confirmPayment()
        }
        initCardAdapter()
        initCheckConditionButton()
        // Starts with the conditions text in blue, the accepted-state colour also used in
        // handleCheck.
        showCondition("#2b8de7")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold views that have been destroyed.
        _binding = null
    }

    private fun initCardAdapter() {
        val manager = GridLayoutManager(context, gridColumns)

        // When there are no card payments, no adapter is created, and confirmPayment returns early
        // through its isInitialized check.
        if (plusInfo.cardPayments != null) {
            val cardPayments = plusInfo.cardPayments
            // Sorting replaces the list before the next line reads it, so the adapter receives the
            // reordered list.
            sortPaymentsList(cardPayments)
            val list = plusInfo.cardPayments.list
            val iconList = this.iconList
            cardPaymentAdapter = CardPaymentAdapter(list, iconList, object : CardPaymentAdapter.ClickListener {
                override fun onItemClick(position: Int, v: View) {
                    // Keeps exactly one selection: the tapped row is selected and every other row
                    // is cleared before the redraw.
                    for (i in cardPaymentAdapter.payments.indices) {
                        cardPaymentAdapter.payments[i].setSelected(i == position)
                    }
                    createGaEvent(cardPaymentAdapter.payments[position].id)
                    cardPaymentAdapter.notifyDataSetChanged()
                }
            })
            binding.cardPayments.layoutManager = manager
            binding.cardPayments.adapter = cardPaymentAdapter
            val space = resources.getDimensionPixelSize(R.dimen.payment_space)
            binding.cardPayments.addItemDecoration(
                SpaceItemDecoration(
                    space
                )
            )
            // ComfortPay is preselected; if it is not in the list, nothing starts selected.
            for (payment in cardPaymentAdapter.payments) {
                payment.setSelected(payment.getId() == "ComfortPay")
            }
        }
    }

    // Rebuilds the list in a fixed order, keeping only the known payment ids
    private fun sortPaymentsList(cardPayments: PlusPaymentsTypes) {
        // Example: an input of VUB, Other, ComfortPay becomes ComfortPay, VUB. Only the id is
        // copied to each new Payment, and an id that appears twice is kept twice.
        val types = mutableListOf("ComfortPay", "Sporo", "VUB", "TatraPay")
        val newTypes: MutableList<Payment> = ArrayList()
        for (type in types) {
            for (payment in cardPayments.list) {
                if (payment.id == type) {
                    val newPayment = Payment()
                    newPayment.id = type
                    newTypes.add(newPayment)
                }
            }
        }
        cardPayments.list = newTypes
    }

    private fun initCheckConditionButton() {
        binding.checkCondition.setOnCheckedChangeListener { _, isChecked ->
            handleCheck(isChecked)
        }
        // Tapping the surrounding area toggles the checkbox, which in turn fires the listener set
        // above.
        binding.checkErrorBg.setOnClickListener {
            binding.checkCondition.isChecked = !binding.checkCondition.isChecked
        }
    }

    private fun handleCheck(isChecked: Boolean) {
        // Unchecking does nothing here, so the red error state set by showErrorCondition is
        // cleared only when the box is checked again.
        if (isChecked) {
            binding.checkErrorBg.background = null
            showCondition("#2b8de7")
            // Both states get the same colour, so the tint does not change with the checked state.
            val states = arrayOf(
                intArrayOf(
                    -android.R.attr.state_checked
                ),
                intArrayOf(
                    android.R.attr.state_checked
                )
            )
            val colors = intArrayOf(
                resources.getColor(R.color.primary),
                resources.getColor(R.color.primary)
            )
            CompoundButtonCompat.setButtonTintList(binding.checkCondition, ColorStateList(states, colors))
        }
    }

    private fun createGaEvent(id: String) {
        // An id not listed below sends an empty action label.
        var payment = ""

        when (id) {
            "ComfortPay" -> payment = getString(R.string.ga_payment_cardpay)
            "Sporo" -> payment = getString(R.string.ga_payment_sporopay)
            "VUB" -> payment = getString(R.string.ga_payment_vub)
            "TatraPay" -> payment = getString(R.string.ga_payment_tatra)
        }
        gaTracker!!.trackAction(getString(R.string.ga_payment_screen), payment, "")
    }

    override fun confirmPayment() {
        // An unchecked box shows the error state instead of starting the request.
        if (binding.checkCondition.isChecked) {
            // Returns silently when there were no card payments to build the adapter from.
            if (!::cardPaymentAdapter.isInitialized) return
            val dialog = LoadingDialog()
            val transaction = requireFragmentManager().beginTransaction()
            dialog.show(transaction, LoadingDialog.TAG)
            gaTracker!!.trackAction(
                getString(R.string.ga_payment_screen),
                getString(R.string.ga_payment_pay_card),
                ""
            )
            plusPaymentCase!!
                .execute(
                    object : DefaultObserver<PlusPayment>() {
                        // The dialog is dismissed before branching, so it closes whether the
                        // result succeeded or failed.
                        override fun onNext(plusPayment: PlusPayment) {
                            Log.d(TAG, "onNext")
                            dialog.dismiss()
                            if (plusPayment.isResult) {
                                showPayment(plusPayment.getPaymentUrl())
                            } else {
                                showError(plusPayment.getError())
                            }
                        }

                        // A failed request only closes the dialog and logs; nothing is shown to
                        // the user.
                        override fun onError(e: Throwable) {
                            dialog.dismiss()
                            Log.d(TAG, "error payment request")
                        }
                    },
                    PlusPaymentUseCase.Params.create(
                        cardPaymentAdapter.selectPayment,
                        plusButton.periodId
                    )
                )
        } else {
            showErrorCondition()
        }
    }

    fun showError(errorMessage: String?) {
        // A null message, or one arriving once the view is gone, shows nothing.
        if (errorMessage != null && _binding != null) {
            prepareSnackbar()
            errorSnackBar!!.setText(errorMessage)
            errorSnackBar!!.show()
        }
    }

    private fun prepareSnackbar() {
        // The snackbar is created once per view, with its error background, and reused for later
        // messages.
        if (errorSnackBar == null) {
            errorSnackBar = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG)
            errorSnackBar!!.getView()
                .setBackgroundColor(resources.getColor(R.color.error, null))
        }
    }

    override fun showErrorCondition() {
        // Marks the checkbox area with the error background and tints the box and the conditions
        // link red.
        binding.checkErrorBg.background =
            resources.getDrawable(R.drawable.plus_condition_error_bg)
        showCondition("#d54a34")
        val states = arrayOf(
            intArrayOf(
                -android.R.attr.state_checked
            ),
            intArrayOf(
                android.R.attr.state_checked
            )
        )
        val colors = intArrayOf(
            resources.getColor(R.color.error),
            resources.getColor(R.color.error)
        )
        CompoundButtonCompat.setButtonTintList(binding.checkCondition, ColorStateList(states, colors))
    }

    override fun showPayment(paymentUrl: String?) {
        val navController = Navigation.findNavController(requireView())
        val bundle = Bundle()
        // Passed under the key "paymentUrl" to the web view destination.
        bundle.putSerializable("paymentUrl", paymentUrl)
        navController.navigate(
            R.id.action_plusPaymentsFragment_to_paymentWebView,
            bundle
        )
    }

    /**
     * Pairs each payment id used in sortPaymentsList with its icon.
     */
    private fun createIconList(): MutableList<Pair<String, Drawable>> {
        val iconMap: MutableList<Pair<String, Drawable>> = ArrayList()
        iconMap.add(Pair("ComfortPay", resources.getDrawable(R.drawable.ic_card_payment)))
        iconMap.add(Pair("VUB", resources.getDrawable(R.drawable.ic_vubplatby)))
        iconMap.add(Pair("Sporo", resources.getDrawable(R.drawable.ic_sporopay)))
        iconMap.add(Pair("TatraPay", resources.getDrawable(R.drawable.ic_tatrapay)))
        return iconMap
    }

    override fun showCondition(color: String) {
        // Cleared first so that a null cardConditions leaves empty text rather than old text.
        binding.checkConditionText.text = ""
        if (plusInfo.cardConditions != null) {
            // Only the first template entry is used. A tap on the link is tracked in GA, then
            // opens the conditions with that link.
            binding.checkConditionText.text = TextParser.parseConditionsText(
                { link: String? ->
                    gaTracker!!.trackAction(
                        getString(R.string.ga_payment_screen),
                        getString(R.string.ga_payment_link_card),
                        ""
                    )
                    Util.openConditions(requireActivity(), requireView(), link)
                },
                StringBuilder(
                    "" + plusInfo.cardConditions.textTemplate[0] + " "
                ),
                plusInfo.cardConditions.button.text,
                plusInfo.cardConditions.button.link,
                color
            )
        }
        // Without LinkMovementMethod, the link spans in the text would not respond to taps.
        binding.checkConditionText.movementMethod = LinkMovementMethod.getInstance()
    }

}
